/*
 * Walks the settings area under Robolectric. setUp resets the process, starts a ShopServer, calls
 * AppHost.seenBefore for 13800000001, grants storage, sets the public directory and opens home,
 * then clicks child 4 of its recyclerView so that the settings entries can be reached. One test
 * covers the version label, cache clearing, about, help and feedback, the banner web page with its
 * copied share link, and sign-out. The other drives the version check, a failed and then a
 * successful download through DownloadManager shadows, and the install intent.
 */
package com.talnemex.qingshijie.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.utils.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.tapAndFollow;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: settings, about us, help and feedback, the web pages, the version check and sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private ShopServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
        // the user allowed storage on an earlier run; on a device the public Download folder lies in external storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The public directory is set to the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns to the first tab, waits 100 ms for the banner, selects page 0, taps its image and
     * returns the screen that opens.
     */
    private static Activity banner(Activity home) throws ClassNotFoundException {
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHost.waitFor(100);
        BGABanner banner = home.findViewById(R.id.banner);
        banner.setCurrentItem(0);
        banner.getItemImageView(0).performClick();
        AppHost.settle();
        return AppHost.follow();
    }

    /**
     * Opens the share menu and returns the view with the given id from the share dialog.
     */
    private static View shareButton(Activity screen, int id) {
        shadowOf(screen).clickMenuItem(R.id.share);
        AppHost.settle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void settingsHelpFeedbackAndSignOut() throws Exception {
        Activity settings = tapAndFollow(home.findViewById(R.id.sys_setting));
        assertEquals("已是最新版", text(settings, R.id.version));
        // 300000 zero bytes are written to the cache so that clearing has something to remove;
        // afterwards the size reads 0K.
        new FileOutputStream(new File(settings.getCacheDir(), "old.bin")).write(new byte[300000]);
        tapAndFollow(settings.findViewById(R.id.clear_cache));
        assertEquals("0K", text(settings, R.id.cache_data));

        Activity about = tapAndFollow(settings.findViewById(R.id.about_us));
        assertEquals("当前版本号：1.0", text(about, R.id.version));
        // The about screen loads help page 2 in its WebView.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/mobile/help/2.htm"));

        Activity help = tapAndFollow(settings.findViewById(R.id.help_with_feedback));
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The help list shows seven entries; the last one opens the member service agreement.
        assertEquals(7, list.getChildCount());
        assertEquals("会员服务协议", text(tapAndFollow(list.getChildAt(6)), R.id.title_tv));
        shadowOf(help).clickMenuItem(R.id.feedback);
        AppHost.settle();
        Activity feedback = AppHost.follow();
        // An empty submit is refused with a toast and saves nothing.
        tapAndFollow(feedback.findViewById(R.id.submit_btn));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.content_et)).setText("希望多上新品");
        tapAndFollow(feedback.findViewById(R.id.submit_btn));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The feedback is stored on the server under user_id 1.
        assertEquals("希望多上新品", server.find("feedbacks", "user_id", 1).get("content").getAsString());

        // the home banner's page opens in TBS, which falls back to the system WebView without its X5 core
        Activity page = banner(home);
        assertEquals("双十一", text(page, R.id.title_tv));
        WebView system = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        assertTrue(shadowOf(system).getLastLoadedUrl().endsWith("/mobile/weixin/activities/double_11.htm"));
        tapAndFollow(shareButton(page, R.id.fuzhi));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the page address with a higher_up_code query parameter added.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("double_11.htm?higher_up_code=QS1001"));

        tapAndFollow(home.findViewById(R.id.logout));
        assertFalse(UserCache.getInstance(home).isLogined());
        // Signing out also blanks the password stored in the local row with id 1.
        assertEquals("", LocalDao.queryById(1L).getPwd());
        assertEquals(View.VISIBLE, home.findViewById(R.id.to_login).getVisibility());
        // Once signed out, sharing from the banner page is refused with a toast.
        shadowOf(banner(home)).clickMenuItem(R.id.share);
        assertEquals("分享前，请先登陆！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        Activity settings = tapAndFollow(home.findViewById(R.id.sys_setting));
        tapAndFollow(settings.findViewById(R.id.update_version));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // Raising the server's version_code to 2 makes the next check offer an update instead of
        // the latest-version toast.
        server.data.getAsJsonObject("version").addProperty("version_code", 2);
        tapAndFollow(settings.findViewById(R.id.update_version));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the dialog's layout, child 1 holds the message and child 2 the button row; that row's
        // child 1 starts the download.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("有新的版本需要升级！", ((TextView) content.getChildAt(1)).getText().toString());
        tapAndFollow(((ViewGroup) content.getChildAt(2)).getChildAt(1));

        Context app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is read back from SharedPreUtil to find the request.
        long id = SharedPreUtil.getDownloadId(app);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString().endsWith("/upload/app.apk"));
        // The same request is first marked failed, which gives the failure toast, then successful,
        // which starts the install.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.settle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.settle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the package-archive type and a uri from the app's file
        // provider authority.
        assertEquals("com.talnemex.qingshijie.fileProvider", install.getData().getAuthority());
    }
}
