/*
 * Drives the app's sign-in screens end to end under Robolectric against a ShopServer created for
 * each test. It covers password, SMS-code and QQ sign-in, sign-up with a scanned referrer code,
 * password reset by phone or email, sign-in from a stored account at start, and WeChat responses.
 * The static helpers find a view on either an Activity or a Dialog, tap it, and follow the screen
 * the tap started. Verification codes come from the server's codes map, keyed by phone or email.
 * Server rows are edited or read through find to set up or check state.
 */
package com.talnemex.qingshijie.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: sign in (password, SMS code, third party), sign up, a forgotten password, auto sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    /**
     * Created in setUp after the fresh process and stopped in tearDown; tests seed its rows and
     * read its issued codes.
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

    /** Starts the app with this stored account (nulls for none) and opens the mine tab. */
    static Activity mineTab(String phone, String pwd) throws Exception {
        // Null phone and password store no account, so the app starts signed out; a pair is stored
        // and used for sign-in at start.
        AppHost.seenBefore(phone, pwd);
        Activity home = AppHost.open();
        RecyclerView tabs = home.findViewById(R.id.recyclerView);
        // Adapter position 4 is the fifth tab, the mine tab; settle lets the click take effect
        // before the caller reads any view.
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppHost.settle();
        return home;
    }

    static View view(Object on, int id) {
        // Taking Object lets the same helpers work on a screen or on a dialog such as the QQ bind
        // dialogs; anything that is not a Dialog is cast to Activity, so any other type throws
        // ClassCastException.
        return on instanceof Dialog ? ((Dialog) on).findViewById(id) : ((Activity) on).findViewById(id);
    }

    static void tap(Object on, int id) {
        // Waits 1100 ms before every click, so successive taps are always more than a second
        // apart.
        AppHost.waitFor(1100);
        view(on, id).performClick();
        AppHost.settle();
    }

    /** Taps and returns the screen the tap opened. */
    static Activity open(Object on, int id) throws Exception {
        tap(on, id);
        // follow gives the activity the tap started; StartJobTest shows it returns null when
        // nothing was started.
        return AppHost.follow();
    }

    static void type(Object on, int id, String text) {
        ((EditText) view(on, id)).setText(text);
    }

    static String text(Object on, int id) {
        return ((TextView) view(on, id)).getText().toString();
    }

    /**
     * Only the newest toast is read, so each check must come right after the tap that raised it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordSignInFromTheMineTabAndSignOut() throws Exception {
        Activity home = mineTab(null, null);
        // While signed out, to_login is visible; a successful sign-in hides it and sign-out shows
        // it again.
        assertEquals(View.VISIBLE, view(home, R.id.to_login).getVisibility());
        Activity login = open(home, R.id.personal_item);
        type(login, R.id.account_et, "13800000001");
        // With an account but no password, the screen only toasts a prompt; a wrong password then
        // gets a rejection and the screen stays open.
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_et, "000000");
        tap(login, R.id.login_btn);
        assertEquals("密码错误", toast());
        type(login, R.id.password_et, "123456");
        tap(login, R.id.login_btn);
        // A correct password finishes the login screen; the 200 ms wait lets the mine tab refresh
        // before its name and phone are read.
        assertTrue(login.isFinishing());
        AppHost.waitFor(200);
        assertEquals("小张", text(home, R.id.nick_name));
        assertEquals("13800000001", text(home, R.id.phone));
        // Sign-in stores the password in local row 1 so the next start can sign in again; sign-out
        // blanks it.
        assertEquals("123456", LocalDao.queryById(1L).getPwd());

        tap(home, R.id.logout);
        AppHost.waitFor(200);
        assertEquals(View.VISIBLE, view(home, R.id.to_login).getVisibility());
        assertEquals("", text(home, R.id.nick_name));
        assertEquals("", LocalDao.queryById(1L).getPwd());
    }

    @Test
    public void storedAccountSignsInAtStart() throws Exception {
        // A stored account whose password still matches the server is signed in at start, with no
        // login screen opened.
        assertEquals("小李", text(mineTab("13800000002", "123456"), R.id.nick_name));
    }

    @Test
    public void storedAccountWithAnOldPasswordStaysSignedOut() throws Exception {
        // Changing user 1's login_pwd on the server makes the stored 123456 stale, so sign-in at
        // start fails, yet the login screen is pre-filled with the stored phone.
        server.find("users", "id", 1).addProperty("login_pwd", "changed");
        Activity home = mineTab("13800000001", "123456");
        assertEquals(View.VISIBLE, view(home, R.id.to_login).getVisibility());
        assertEquals("13800000001", text(open(home, R.id.personal_item), R.id.account_et));
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        Activity home = mineTab(null, null);
        Activity login = open(home, R.id.personal_item);
        Activity sms = open(login, R.id.sms_login);
        type(sms, R.id.email_et, "13900000000");
        // An unregistered number toasts and opens nothing; a registered one opens the code screen,
        // which shows that number.
        tap(sms, R.id.next_btn);
        assertEquals("该手机号未注册", toast());
        type(sms, R.id.email_et, "13800000002");
        Activity code = open(sms, R.id.next_btn);
        assertEquals("13800000002", text(code, R.id.email_tv));
        type(code, R.id.auth_code_et, "000000");
        tap(code, R.id.submit_btn);
        assertEquals("验证码错误", toast());
        // The server keeps the code it issued for each number in codes, so the test can type the
        // right one.
        type(code, R.id.auth_code_et, server.codes.get("13800000002"));
        tap(code, R.id.submit_btn);
        // The right code finishes the code, SMS and login screens together, leaving home on top.
        assertTrue(code.isFinishing() && sms.isFinishing() && login.isFinishing());
        AppHost.waitFor(200);
        assertEquals("小李", text(home, R.id.nick_name));
    }

    @Test
    public void signUpWithAScannedReferrerThenSignIn() throws Exception {
        Activity home = mineTab(null, null);
        Activity login = open(home, R.id.personal_item);
        Activity reg = open(login, R.id.new_user);
        type(reg, R.id.phone, "13800000001");
        // A registered number is refused before any code is sent; a new number starts the
        // countdown shown on the button.
        tap(reg, R.id.get_auth_code);
        assertEquals("该手机号已注册", toast());
        type(reg, R.id.phone, "13900000009");
        tap(reg, R.id.get_auth_code);
        assertEquals("60秒", text(reg, R.id.get_auth_code));

        // The scan screen is opened only after camera permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = open(reg, R.id.code);
        // Child 0 of the scan screen's root is a text field and child 1 a button; the URL typed
        // there carries the referrer after higher_up_code=.
        ViewGroup scanRoot = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) scanRoot.getChildAt(0)).setText("http://shop/mobile/reg/register.htm?higher_up_code=QS1002");
        scanRoot.getChildAt(1).performClick();
        // The scan screen's result code and intent are delivered to reg explicitly with
        // receiveResult, after which f_ma shows QS1002.
        shadowOf(reg).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("QS1002", text(reg, R.id.f_ma));

        type(reg, R.id.auth_code_et, server.codes.get("13900000009"));
        type(reg, R.id.pwd_et, "abc123");
        tap(reg, R.id.register_btn);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // Sign-up finishes only its own screen, so the login screen below is reused; the recommend
        // line then names 小李, the referrer behind QS1002.
        type(login, R.id.account_et, "13900000009");
        type(login, R.id.password_et, "abc123");
        tap(login, R.id.login_btn);
        AppHost.waitFor(200);
        assertEquals("您是由【小李】推荐", text(home, R.id.recommend));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        Activity login = open(mineTab(null, null), R.id.personal_item);
        Activity forget = open(login, R.id.forget_pwd);
        type(forget, R.id.email_et, "13800000003");
        Activity auth = open(forget, R.id.next_btn);
        // A one-digit code is wrong and keeps the code screen open.
        type(auth, R.id.auth_code_et, "1");
        tap(auth, R.id.submit_btn);
        assertEquals("验证码错误", toast());
        type(auth, R.id.auth_code_et, server.codes.get("13800000003"));
        Activity reset = open(auth, R.id.submit_btn);
        type(reset, R.id.pwd_et, "pw1");
        // Mismatched entries are refused with a toast and the reset screen stays open.
        type(reset, R.id.pwd2_et, "pw2");
        tap(reset, R.id.submit_btn);
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.pwd2_et, "pw1");
        tap(reset, R.id.submit_btn);
        assertEquals("密码重置成功", toast());
        // Success finishes the reset, code and forgot-password screens but keeps login; user 3's
        // server row then holds pw1.
        assertTrue(reset.isFinishing() && auth.isFinishing() && forget.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("pw1", ShopServer.text(server.find("users", "id", 3), "login_pwd"));
    }

    @Test
    public void aForgottenPasswordIsResetByEmail() throws Exception {
        Activity forget = open(open(mineTab(null, null), R.id.personal_item), R.id.forget_pwd);
        // The same screens accept an email address; its code is keyed by the address in codes, and
        // user 1's row is the one reset.
        type(forget, R.id.email_et, "user1@example.com");
        Activity auth = open(forget, R.id.next_btn);
        type(auth, R.id.auth_code_et, server.codes.get("user1@example.com"));
        Activity reset = open(auth, R.id.submit_btn);
        type(reset, R.id.pwd_et, "pw1");
        type(reset, R.id.pwd2_et, "pw1");
        tap(reset, R.id.submit_btn);
        assertEquals("密码重置成功", toast());
        assertEquals("pw1", ShopServer.text(server.find("users", "id", 1), "login_pwd"));
    }

    @Test
    public void thirdPartySignInBindsAPhoneOnce() throws Exception {
        Activity home = mineTab(null, null);
        Activity login = open(home, R.id.personal_item);
        // With no WeChat client the WeChat button only toasts; QQ sign-in shows a dialog whose
        // bind button opens a second dialog for phone and code.
        tap(login, R.id.weixin_login);
        assertEquals("请先安装微信客户端", toast());
        tap(login, R.id.qq_login);
        tap(ShadowDialog.getLatestDialog(), R.id.bind);
        Dialog bind = ShadowDialog.getLatestDialog();
        type(bind, R.id.phone_met, "13800000002");
        tap(bind, R.id.get_auth_code);
        // Requesting a code starts the countdown shown on the dialog's button.
        assertEquals("60s后重发", text(bind, R.id.get_auth_code));
        type(bind, R.id.yanzenma, "000000");
        tap(bind, R.id.submit);
        assertEquals("验证码错误", toast());
        type(bind, R.id.yanzenma, server.codes.get("13800000002"));
        tap(bind, R.id.submit);
        // The right code finishes login and signs in as the user owning the bound phone, 小李.
        assertTrue(login.isFinishing());
        AppHost.waitFor(200);
        assertEquals("小李", text(home, R.id.nick_name));

        tap(home, R.id.logout);
        login = open(home, R.id.personal_item);
        // Once the phone is bound, a second QQ sign-in finishes login at once with no bind dialog.
        tap(login, R.id.qq_login);
        assertTrue(login.isFinishing());
        AppHost.waitFor(200);
        assertEquals("小李", text(home, R.id.nick_name));
    }

    @Test
    public void weChatEntryHandlesWhatItIsHanded() throws Exception {
        // A cancelled and a denied SendAuth response and a successful SendMessageToWX response
        // each yield their own toast.
        assertEquals("您取消了授权", handToWeChatEntry(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("授权被拒绝", handToWeChatEntry(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("分享成功", handToWeChatEntry(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
    }

    /** Starts WXEntryActivity with a response as the WeChat app sends it; returns the toast it shows. */
    private static String handToWeChatEntry(BaseResp resp, int errCode) throws Exception {
        // errCode is set before toBundle so the bundle carries it.
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // Besides the response bundle, the intent carries the content, SDK version and sender
        // package, plus the result of com.tencent.mm.opensdk.channel.a.a.a over those same three
        // values.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // Clears earlier toasts so the returned text comes only from this start.
        ShadowToast.reset();
        // The entry activity must finish itself once it has handled the intent.
        assertTrue(AppHost.start(intent).isFinishing());
        return toast();
    }
}
