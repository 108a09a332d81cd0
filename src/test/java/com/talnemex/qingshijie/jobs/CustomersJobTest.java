/*
 * Checks the customer and spokesman screens reached from the Mine tab, plus CustomerFragment
 * hosted in a bare activity, each against a fresh server. mineTab signs in the user of a given
 * phone, grants the storage permission and switches the home screen to its fifth tab. tapAndFollow
 * then steps through each screen, and row reads a screen's list child by position. Assertions read
 * text views, list counts, toasts and an image file the share writes into the cache directory.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.fragment.CustomerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.tapAndFollow;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: customers and spokesman, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own data.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as the phone's user (the storage permission granted on an earlier run) and opens the Mine tab. */
    private static Activity mineTab(String phone) throws Exception {
        // Signing in before open makes the home screen start as that user.
        AppHost.seenBefore(phone, "123456");
        // Robolectric's application shadow grants the permission before any activity starts, so
        // the app's check for it passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
        return home;
    }

    private static View row(Activity screen, int index) {
        // getChildAt counts laid-out child views, not adapter positions, so it returns null past
        // the last row on screen.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    @Test
    public void customersByTierAndLevel() throws Exception {
        Activity home = mineTab("13800000001");
        // tapAndFollow taps the view and returns the activity it started, or null when none
        // starts, as the next-button check below relies on.
        Activity customers = tapAndFollow(home.findViewById(R.id.my_daiyanren));
        View page = customers.getWindow().getDecorView();
        // User 1 has one customer, 19.90 in by_money, and 0 in zs_count.
        assertEquals("1人", text(page, R.id.all_count));
        assertEquals("19.90", text(page, R.id.by_money));
        assertEquals("0人", text(page, R.id.zs_count));

        Activity silver = tapAndFollow(customers.findViewById(R.id.baiyin_view));
        assertEquals("我的白银会员", text(silver.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("1", text(silver.getWindow().getDecorView(), R.id.count));
        // Opens the detail of the one silver member.
        Activity detail = tapAndFollow(row(silver, 0));
        assertEquals("小李", text(detail.getWindow().getDecorView(), R.id.nick_name));
        assertEquals("白银会员", text(detail.getWindow().getDecorView(), R.id.user_status));

        Activity gold = tapAndFollow(customers.findViewById(R.id.huangjin_view));
        // The gold tier has no members, so the empty tip shows.
        assertEquals(View.VISIBLE, gold.findViewById(R.id.no_data_tip).getVisibility());

        // The first and second level lists each show a different member in row 0.
        Activity first = tapAndFollow(customers.findViewById(R.id.custom_first));
        assertEquals("小李", text(row(first, 0), R.id.nick_name));
        Activity second = tapAndFollow(customers.findViewById(R.id.custom_second));
        assertEquals("小王", text(row(second, 0), R.id.nick_name));
    }

    @Test
    public void spokesmanAndShareCode() throws Exception {
        Activity home = mineTab("13800000001");
        Activity spokesman = tapAndFollow(home.findViewById(R.id.up_daiyanren));
        // The grade list has four entries; vip_intro shows the first one's text.
        assertEquals(4, ((RecyclerView) spokesman.findViewById(R.id.vipRecyclerView)).getAdapter().getItemCount());
        assertEquals("白银会员：购物九五折", text(spokesman.getWindow().getDecorView(), R.id.vip_intro));
        // With the agreement box unchecked, next starts nothing and shows a toast instead.
        assertNull(tapAndFollow(spokesman.findViewById(R.id.next)));
        assertEquals("需要您同意协议", ShadowToast.getTextOfLatestToast());
        Activity rights = tapAndFollow(spokesman.findViewById(R.id.tequan));
        assertEquals("会员特权", text(rights.getWindow().getDecorView(), R.id.title_tv));
        ((CheckBox) spokesman.findViewById(R.id.checkbox)).setChecked(true);
        // Once the box is checked, next opens the upgrade order screen, matched by simple class
        // name.
        assertEquals("UpdateVipOrderActivity", tapAndFollow(spokesman.findViewById(R.id.next)).getClass().getSimpleName());

        // my_code sits on the home screen still running underneath, so it can be tapped after the
        // other screens were opened.
        Activity code = tapAndFollow(home.findViewById(R.id.my_code));
        assertEquals("小张", text(code.getWindow().getDecorView(), R.id.real_name));
        assertEquals("普通会员", text(code.getWindow().getDecorView(), R.id.huiyuan));
        // The QR code view holds a drawable only once the code image has been built.
        assertNotNull(((ImageView) code.findViewById(R.id.qr_code_img)).getDrawable());
        // No messaging client is installed under Robolectric, so the share ends in a toast.
        tapAndFollow(code.findViewById(R.id.share_2weixin));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        tapAndFollow(code.findViewById(R.id.share_2qq));
        // This share leaves a non-empty image in the cache directory under the name the app
        // writes.
        assertTrue(new File(code.getCacheDir(), "1leco_share.png").length() > 0);
    }

    /** Nothing in the app hosts CustomerFragment (no tab or screen names it); a plain activity does here, for a user with no customers. */
    @Test
    public void customerFragmentOpensTheSearch() throws Exception {
        // User 3 has no customers, as the 0 count below shows.
        AppHost.seenBefore("13800000003", "123456");
        // Starts the app signed in; the returned home activity is not needed here.
        AppHost.open();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously into the activity's content view, so its views
        // exist for settle and findViewById.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomerFragment()).commitNow();
        AppHost.settle();
        assertEquals("0人", text(host.getWindow().getDecorView(), R.id.all_count));
        Activity search = tapAndFollow(host.findViewById(R.id.to_search));
        // The search screen starts with its clear button visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_search).getVisibility());
        // Tapping the first result shows its text in a toast and finishes the search screen.
        row(search, 0).performClick();
        assertEquals("sdf", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
    }
}
