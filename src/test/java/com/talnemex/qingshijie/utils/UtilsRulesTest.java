package com.talnemex.qingshijie.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /** MyContractActivity shows the price in capital numerals. */
    @Test
    public void number2CNReadsZerosAndFractions() {
        assertEquals("玖仟元整", Number2CN.number2CNMontrayUnit(new BigDecimal(9000.00)));
        assertEquals("壹仟贰佰叁拾肆元伍角整", Number2CN.number2CNMontrayUnit(new BigDecimal("1234.5")));
        assertEquals("壹仟零壹元零伍分", Number2CN.number2CNMontrayUnit(new BigDecimal("1001.05")));
        assertEquals("壹亿零壹拾万元整", Number2CN.number2CNMontrayUnit(new BigDecimal("100100000")));
        assertEquals("零元整", Number2CN.number2CNMontrayUnit(BigDecimal.ZERO));
    }

    /** Buttons guarded by noDoubleClick pass once per second. */
    @Test
    public void noDoubleClickPassesOncePerSecond() {
        assertTrue(LecoUtil.noDoubleClick());
        assertFalse(LecoUtil.noDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertFalse(LecoUtil.noDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(LecoUtil.noDoubleClick());
    }

    /** Identity binding checks the 18th character against the checksum. */
    @Test
    public void inputChecks() {
        assertTrue(LecoUtil.isLegalId("11010519491231002X"));
        assertFalse(LecoUtil.isLegalId("110105194912310021"));
        assertTrue(LecoUtil.isMobileNO("13812345678"));
        assertFalse(LecoUtil.isMobileNO("1381234567"));
        assertEquals("12.50", LecoUtil.formatDouble2decimals(12.5));
        assertEquals("138****5678", LecoUtil.replacePhoneWithStar("13812345678"));
    }

    /** The stored login session survives in ACache until logout removes it. */
    @Test
    public void aCacheKeepsObjectsUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ACache.get(context).put("mobileUserSessionKey", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), ACache.get(context).getAsObject("mobileUserSessionKey"));
        ACache.get(context).remove("mobileUserSessionKey");
        assertNull(ACache.get(context).getAsObject("mobileUserSessionKey"));
    }

    /** Settings shows the cache size, and clearing brings it back to nothing. */
    @Test
    public void clearingCacheEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a"))) {
            out.write(new byte[1536]);
        }
        assertEquals("1.50KB", DataCleanManager.getTotalCacheSize(context));
        DataCleanManager.clearAllCache(context);
        assertEquals("0K", DataCleanManager.getTotalCacheSize(context));
    }
}
