/*
 * Checks the path from launch to the home screen: the first-run guide, the splash ad and its
 * timing, the start with the server down, and switching home tabs. Each test runs in a fresh
 * process against a new ShopServer. AppHost.seenBefore stores local state so that a start takes
 * the splash path instead of the guide. AppHost.follow returns the activity started since the last
 * call, or null when none was, which several assertions rely on.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.ui.GuideActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.HomeActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.LecoUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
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

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensHomeAndASecondStartGoesHome() throws Exception {
        Activity guide = AppHost.open();
        assertTrue(guide instanceof GuideActivity);
        BGABanner banner = guide.findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());
        // Taps pages 0 to 2 in turn; only the tap on page 2 finishes the guide, and the earlier
        // taps start no screen.
        for (int page = 0; page < 3; page++) {
            banner.setCurrentItem(page);
            AppHost.settle();
            banner.getItemView(page).performClick();
            AppHost.settle();
            assertEquals(page == 2, guide.isFinishing());
            if (page < 2) {
                assertNull(AppHost.follow());
            }
        }
        // The last tap opened home, which has five tabs with 主页 first and 我的 last; opening the app
        // again goes straight home without the guide.
        Activity home = AppHost.follow();
        assertTrue(home instanceof HomeActivity);
        RecyclerView tabs = home.findViewById(R.id.recyclerView);
        assertEquals(5, tabs.getChildCount());
        assertEquals("主页", ((TextView) tabs.getChildAt(0).findViewById(R.id.text_tv)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(4).findViewById(R.id.text_tv)).getText().toString());
        assertTrue(AppHost.open() instanceof HomeActivity);
    }

    @Test
    public void theAdsShowTimeSetsTheWait() throws Exception {
        AppHost.seenBefore(null, null);
        // With ad 6's show_time set to 1, the splash is still open at 500 ms and finished by 1100
        // ms, then home follows.
        server.find("ads", "id", 6).addProperty("show_time", 1);
        Activity splash = AppHost.launch();
        AppHost.waitFor(500);
        assertFalse(splash.isFinishing());
        AppHost.waitFor(600);
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.follow() instanceof HomeActivity);
    }

    @Test
    public void aTapOnTheAdOpensItsGoodsAndNoTimerFollows() throws Exception {
        AppHost.seenBefore(null, null);
        Activity splash = AppHost.launch();
        // Tapping the ad finishes the splash and opens goods id 1; after a further 3000 ms nothing
        // else follows, so the splash timer did not start another screen.
        splash.findViewById(R.id.img).performClick();
        AppHost.settle();
        assertTrue(splash.isFinishing());
        Activity goods = AppHost.follow();
        assertTrue(goods instanceof GoodsDetailActivity);
        assertEquals("1", goods.getIntent().getStringExtra("id"));
        AppHost.waitFor(3000);
        assertNull(AppHost.follow());
    }

    @Test
    public void withTheServerDownANewVersionGoesToTheGuideAtOnce() throws Exception {
        AppHost.seenBefore(null, null);
        LocalInfo info = LocalDao.queryById(1L);
        // A stored version code one below the installed one makes this start count as a new
        // version; with the server stopped, the splash finishes at once and opens the guide.
        info.setApp_version_code((LecoUtil.getCurrentVersion(RuntimeEnvironment.getApplication()) - 1) + "");
        LocalDao.updateLocal(info);
        server.stop();
        Activity splash = AppHost.launch();
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.follow() instanceof GuideActivity);
    }

    @Test
    public void tabsSwitchPagesAndTheCartAsksAGuestToSignIn() throws Exception {
        AppHost.seenBefore(null, null);
        Activity home = AppHost.open();
        RecyclerView tabs = home.findViewById(R.id.recyclerView);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Tab 1 moves the pager to page 1 and shows category1; tab 3 leaves a guest on page 1 and
        // opens login instead; tab 4 moves to page 4.
        tabs.getChildAt(1).performClick();
        AppHost.settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.category1).isShown());
        tabs.getChildAt(3).performClick();
        AppHost.settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.follow() instanceof LoginActivity);
        tabs.getChildAt(4).performClick();
        AppHost.settle();
        assertEquals(4, pager.getCurrentItem());
    }
}
