/*
 * Drives the home screen against a shop server that is started for each test and stopped after it.
 * The tests check the banners, the two product rows, the message and coupon marks, the dialogs
 * shown at start, and the screen each tap opens. A signed-in user is compared with a guest. In the
 * scan test, a link is typed into the scanner screen and its result is handed back to home by
 * hand. The helpers `names` and `tap` read row labels and make timed taps that return the next
 * screen.
 */
package com.talnemex.qingshijie.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.ui.home.activity.AllQsGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.login.RegisterActivity;
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.activity.MyShareCodeActivity;
import com.talnemex.qingshijie.view.MyAdDialog;
import com.talnemex.qingshijie.view.PopUpDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a server of its own.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Because this runs in @After, the server is stopped even when an assertion fails partway
        // through a test.
        server.stop();
    }

    /**
     * Reads only the rows that are laid out (getChildCount), not the adapter's full count. Each
     * row's goods_name is followed by ';', so a blank filler cell adds a bare ';'. For example,
     * one product plus one empty cell gives "保湿面霜;;".
     */
    private static String names(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.append(((TextView) view.getChildAt(i).findViewById(R.id.goods_name)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Waits 1100 ms before each click, so two taps made through this helper are never closer
     * together than that. It returns whatever screen the click started, which is null when nothing
     * was started.
     */
    private static Activity tap(Activity screen, int id) throws Exception {
        AppHost.waitFor(1100);
        screen.findViewById(id).performClick();
        AppHost.settle();
        return AppHost.follow();
    }

    @Test
    public void homeShowsItsSectionsAndOpensWhatTheUserTaps() throws Exception {
        // With credentials the user is signed in; the other tests pass nulls to run as a guest.
        AppHost.seenBefore("13800000001", "123456");
        Activity home = AppHost.open();
        // The first banner holds two slides and the second holds one; these counts come from the
        // server's seeded data.
        assertEquals(2, ((BGABanner) home.findViewById(R.id.banner)).getItemCount());
        assertEquals(1, ((BGABanner) home.findViewById(R.id.banner_3)).getItemCount());
        assertEquals("羊毛外套;纯棉T恤;", names(home, R.id.recyclerView1));
        // One product and a blank cell that fills out the row, so two children are laid out.
        assertEquals("保湿面霜;;", names(home, R.id.recyclerView2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.msg_tip).getVisibility());
        // The message mark is visible but carries no count text.
        assertEquals("", ((TextView) home.findViewById(R.id.msg_tip)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.youhui_tip).getVisibility());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The ad dialog is shown first and the popup second, so index 1 is the popup that is
        // tapped next.
        assertTrue(dialogs.get(0) instanceof MyAdDialog && dialogs.get(1) instanceof PopUpDialog);
        dialogs.get(1).findViewById(R.id.img).performClick();
        AppHost.settle();
        Activity goods = AppHost.follow();
        assertTrue(goods instanceof GoodsDetailActivity);
        // Tapping the popup image opens the detail screen of goods "1".
        assertEquals("1", goods.getIntent().getStringExtra("id"));

        ((RecyclerView) home.findViewById(R.id.recyclerView2)).getChildAt(0).performClick();
        AppHost.settle();
        // The first cell of the second row opens goods "3".
        assertEquals("3", AppHost.follow().getIntent().getStringExtra("id"));
        Activity all = tap(home, R.id.all_waifu);
        // The short wait lets the list screen load its rows before `names` reads them.
        AppHost.waitFor(200);
        assertTrue(all instanceof AllQsGoodsActivity);
        assertEquals("新品首发", ((TextView) all.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("羊毛外套;纯棉T恤;", names(all, R.id.recyclerView));
        // one product and the blank cell that fills its row, which opens nothing
        Activity neifu = tap(home, R.id.all_neifu);
        AppHost.waitFor(200);
        assertEquals("保湿面霜;;", names(neifu, R.id.recyclerView));
        ((RecyclerView) neifu.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        AppHost.settle();
        // The blank cell has no goods behind it, so no screen starts.
        assertNull(AppHost.follow());
        assertTrue(tap(home, R.id.msg) instanceof MsgActivity);
        // After the message screen is opened, the message mark is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.msg_tip).getVisibility());
        assertTrue(tap(home, R.id.my_yaoqingma) instanceof MyShareCodeActivity);
    }

    @Test
    public void aScannedInviteLinkOpensSignUpWithItsCodeAndACancelledScanSaysSo() throws Exception {
        AppHost.seenBefore(null, null);
        // The permissions are granted up front so the scan entry opens the scanner without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppHost.open();
        Activity scanner = tap(home, R.id.scan);
        // The scanner screen's content holds a form: child 0 is the text field for the scanned
        // value and child 1 submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(UrlConstant.SERVER_BASE_URL + "mobile/reg/register.htm?higher_up_code=QS1001");
        form.getChildAt(1).performClick();
        // Robolectric does not deliver activity results by itself, so the scanner's result code
        // and intent are passed to home here.
        shadowOf(home).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppHost.settle();
        Activity register = AppHost.follow();
        assertTrue(register instanceof RegisterActivity);
        // The higher_up_code query value of the link arrives as the "code" extra.
        assertEquals("QS1001", register.getIntent().getStringExtra("code"));

        scanner = tap(home, R.id.scan);
        // Backing out of the scanner counts as a cancelled scan: a toast appears and nothing
        // opens.
        scanner.onBackPressed();
        shadowOf(home).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppHost.settle();
        assertEquals("取消扫码", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.follow());
    }

    @Test
    public void aGuestSeesNoMessageDotIsAskedToSignInAndSeesTheFirstBootPopupOnce() throws Exception {
        AppHost.seenBefore(null, null);
        Activity home = AppHost.open();
        // A guest has no message mark at all.
        assertEquals(View.GONE, home.findViewById(R.id.msg_tip).getVisibility());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // For a guest, the first dialog's image leads to sign-in instead of goods.
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.img).performClick();
        AppHost.settle();
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertTrue(tap(home, R.id.youhuiquan) instanceof LoginActivity);
        // Clearing the shown-dialog list means the count below covers only the second start.
        ShadowDialog.reset();
        // the user leaves the app and starts it again
        home.finish();
        AppHost.open();
        // One dialog fewer on the second start: the first-boot popup is not shown again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
