/*
 * Pins the output of the Number2CN and LecoUtil helpers under Robolectric. One test runs the click
 * throttle against the shadowed system clock, so the one-second window is checked to the
 * millisecond. The other tests check exact strings and booleans for fixed inputs.
 */
package com.talnemex.qingshijie.utils;

import com.talnemex.qingshijie.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /** MyContractActivity shows the price in capital numerals. */
    @Test
    public void number2CNReadsZerosAndFractions() {
        // Built from a double, but 9000.00 is exact in binary, so the value has no fraction digits
        // and the text ends in 整.
        assertEquals("玖仟元整", Number2CN.number2CNMontrayUnit(new BigDecimal(9000.00)));
        // A single fraction digit reads as 伍角, and 整 still follows because the fen digit is
        // absent.
        assertEquals("壹仟贰佰叁拾肆元伍角整", Number2CN.number2CNMontrayUnit(new BigDecimal("1234.5")));
        // The zero hundreds and tens collapse to one 零, and the zero jiao gives a 零 before 伍分,
        // with no 整 after a fen digit.
        assertEquals("壹仟零壹元零伍分", Number2CN.number2CNMontrayUnit(new BigDecimal("1001.05")));
        // The run of zeros between the yi and wan groups still gives a single 零.
        assertEquals("壹亿零壹拾万元整", Number2CN.number2CNMontrayUnit(new BigDecimal("100100000")));
        assertEquals("零元整", Number2CN.number2CNMontrayUnit(BigDecimal.ZERO));
    }

    /** Buttons guarded by noDoubleClick pass once per second. */
    @Test
    public void noDoubleClickPassesOncePerSecond() throws Exception {
        AppHost.freshProcess();
        assertTrue(LecoUtil.noDoubleClick());
        assertFalse(LecoUtil.noDoubleClick());
        // 999 ms after the passing call is still inside the window. One more millisecond reaches
        // exactly 1000 ms, which passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertFalse(LecoUtil.noDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(LecoUtil.noDoubleClick());
    }

    /** Identity binding checks the 18th character against the checksum. */
    @Test
    public void inputChecks() {
        // The trailing X stands for a checksum value of 10. The same 17 digits with 1 in its place
        // fail.
        assertTrue(LecoUtil.isLegalId("11010519491231002X"));
        assertFalse(LecoUtil.isLegalId("110105194912310021"));
        assertTrue(LecoUtil.isMobileNO("13812345678"));
        // Ten digits are rejected, because a mobile number needs eleven.
        assertFalse(LecoUtil.isMobileNO("1381234567"));
        // The number is padded to two places, giving 12.50 rather than 12.5.
        assertEquals("12.50", LecoUtil.formatDouble2decimals(12.5));
        // The first three and last four digits are kept, and the middle four are masked.
        assertEquals("138****5678", LecoUtil.replacePhoneWithStar("13812345678"));
    }
}
