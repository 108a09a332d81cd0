/*
 * End-to-end tests of the account and safety screens against a local shop server. Each test resets
 * process-wide state, starts a server, signs in and opens screens through helpers shared from
 * SignInJobTest, then types and taps as a user would and checks the toast. Verification codes are
 * read from the server's codes map by phone number rather than typed blind. Wrong input is tried
 * first on the same screen that then succeeds, and the server's users table is read at the end to
 * confirm what was stored.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.view.View;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.ModifyPayPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.SignInJobTest.mineTab;
import static com.talnemex.qingshijie.jobs.SignInJobTest.open;
import static com.talnemex.qingshijie.jobs.SignInJobTest.tap;
import static com.talnemex.qingshijie.jobs.SignInJobTest.text;
import static com.talnemex.qingshijie.jobs.SignInJobTest.toast;
import static com.talnemex.qingshijie.jobs.SignInJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: account and safety: the phone, the pay password and the login password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyJobTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Drops the singletons Robolectric keeps between tests and resets the click guard, so
        // nothing carries over from the previous test.
        AppHost.freshProcess();
        // A server on a free port, with the app's base URLs pointed at it.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Runs after each test, failed ones too, so the server does not outlive it.
        server.stop();
    }

    /**
     * The named column of the users row whose id is user, as text; used to check what the app
     * sent.
     */
    private String field(int user, String name) {
        return ShopServer.text(server.find("users", "id", user), name);
    }

    /** Taps the toolbar's 完成 item. */
    private static void complete(Activity screen) {
        // Waits 1100 ms on the device clock so this menu tap is not dropped by the app's
        // double-click guard after the tap just before it.
        AppHost.waitFor(1100);
        shadowOf(screen).clickMenuItem(R.id.complete);
        AppHost.settle();
    }

    @Test
    public void phoneIsChanged() throws Exception {
        Activity account = open(mineTab("13800000001", "123456"), R.id.account_with_safe);
        assertEquals("13800000001", text(account, R.id.account_tv));
        Activity change = open(account, R.id.change_phone);
        type(change, R.id.phone, "13900000001");
        tap(change, R.id.get_auth_code);
        // The button's countdown text is checked right after the code is requested.
        assertEquals("60秒", text(change, R.id.get_auth_code));
        type(change, R.id.auth_code_et, server.codes.get("13900000001"));
        complete(change);
        // Phone and code alone are refused; the login password is required as well.
        assertEquals("请输入密码", toast());
        type(change, R.id.login_pwd, "111111");
        complete(change);
        assertEquals("密码错误", toast());
        type(change, R.id.login_pwd, "123456");
        complete(change);
        assertEquals("修改手机号成功", toast());
        assertTrue(change.isFinishing());
        // User 1's phone has changed on the server, not just on screen.
        assertEquals("13900000001", field(1, "user_phone"));
    }

    @Test
    public void payPasswordIsChangedAndReset() throws Exception {
        Activity account = open(mineTab("13800000001", "123456"), R.id.account_with_safe);
        Activity modify = open(account, R.id.pay_pwd);
        // This user already has a pay password, so the entry opens the modify form.
        assertEquals("修改支付密码", text(modify, R.id.title_tv));
        type(modify, R.id.old_paypwd, "000000");
        type(modify, R.id.pwd_et, "111222");
        type(modify, R.id.pwd2_et, "111222");
        complete(modify);
        assertEquals("支付密码错误", toast());
        // Only the old password is retyped; the new ones typed before are still in their fields.
        type(modify, R.id.old_paypwd, "654321");
        complete(modify);
        assertEquals("支付密码修改成功", toast());
        assertEquals("111222", field(1, "payPwd"));

        // Opens the pay password screen again and goes on to its forgot-password form, which shows
        // the signed-in phone.
        Activity forget = open(open(account, R.id.pay_pwd), R.id.forget_pwd);
        assertEquals("忘记支付密码", text(forget, R.id.title_tv));
        assertEquals("13800000001", text(forget, R.id.phone));
        tap(forget, R.id.get_auth_code);
        type(forget, R.id.auth_code_et, server.codes.get("13800000001"));
        type(forget, R.id.pwd_et, "333444");
        // The confirmation differs by one digit, so the mismatch message must come before anything
        // is stored.
        type(forget, R.id.pwd2_et, "333445");
        complete(forget);
        assertEquals("两次输入密码不一致", toast());
        type(forget, R.id.pwd2_et, "333444");
        complete(forget);
        assertEquals("支付密码修改成功", toast());
        assertTrue(forget.isFinishing());
        assertEquals("333444", field(1, "payPwd"));
    }

    @Test
    public void payPasswordIsSetWhenThereIsNone() throws Exception {
        // User 2 has no pay password, so the same entry opens the set form instead.
        Activity account = open(mineTab("13800000002", "123456"), R.id.account_with_safe);
        Activity set = open(account, R.id.pay_pwd);
        assertEquals("支付密码管理", text(set, R.id.title_tv));
        tap(set, R.id.get_auth_code);
        // A wrong code is refused with 验证码错误 before the right one is tried.
        type(set, R.id.auth_code_et, "000000");
        type(set, R.id.pwd_et, "123123");
        type(set, R.id.pwd2_et, "123123");
        complete(set);
        assertEquals("验证码错误", toast());
        type(set, R.id.auth_code_et, server.codes.get("13800000002"));
        complete(set);
        assertEquals("支付密码设置成功", toast());
        assertEquals("123123", field(2, "payPwd"));
        // Once a pay password exists, the same entry leads to the modify screen.
        assertTrue(open(account, R.id.pay_pwd) instanceof ModifyPayPwdActivity);
    }

    @Test
    public void loginPasswordChangeSignsOut() throws Exception {
        // Kept so its to_login view can be checked after the sign-out.
        Activity home = mineTab("13800000001", "123456");
        Activity account = open(home, R.id.account_with_safe);
        type(account, R.id.old_pwd, "000000");
        type(account, R.id.pwd_et, "abcdef");
        type(account, R.id.pwd2_et, "abcdef");
        tap(account, R.id.submit_btn);
        assertEquals("原密码错误", toast());
        type(account, R.id.old_pwd, "123456");
        tap(account, R.id.submit_btn);
        assertEquals("密码修改成功，请重新登录", toast());
        // A changed login password ends the session and starts the login screen.
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertEquals("abcdef", field(1, "login_pwd"));
        // Lets the home screen react to the sign-out before its view is read.
        AppHost.waitFor(200);
        assertEquals(View.VISIBLE, home.findViewById(R.id.to_login).getVisibility());
    }

    @Test
    public void signedOutEntriesOpenSignIn() throws Exception {
        // With no account, the label is empty and both entries lead to login instead of their own
        // screens.
        Activity account = open(mineTab(null, null), R.id.account_with_safe);
        assertEquals("", text(account, R.id.account_tv));
        assertTrue(open(account, R.id.change_phone) instanceof LoginActivity);
        assertTrue(open(account, R.id.pay_pwd) instanceof LoginActivity);
    }
}
