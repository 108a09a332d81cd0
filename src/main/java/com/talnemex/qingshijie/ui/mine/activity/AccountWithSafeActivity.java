/*
 * Runs the account and security page. It shows the bound phone, opens the screens for changing the
 * phone or the pay password, and sends a login password change. Each action checks UserCache login
 * state and sends logged-out users to LoginActivity. The password change validates three fields
 * locally, posts them with the session's user id and token, and on code 200 logs out, opens login
 * and closes this page.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 账号与安全: the bound phone, changing it, the pay password and the login password.
 */
public class AccountWithSafeActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.account_tv)
    TextView mAccount;
    @Bind(R.id.old_pwd)
    EditText mOldPwd;
    @Bind(R.id.pwd_et)
    EditText mPwd;
    @Bind(R.id.pwd2_et)
    EditText mPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache must be set before onResume and the click handlers read it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_account_with_safe);
        // Binding has to follow setContentView so the views can be found.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("账号与安全");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone may have changed in ChangePhoneActivity.
        if (mUserCache.isLogined()) {
            // Nothing is set while logged out, so the text keeps its layout value.
            mAccount.setText(mUserCache.getmUserSession().getUser().getUser_phone());
        }
    }

    @OnClick(R.id.change_phone)
    void toChangePhone() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                startActivity(new Intent(getBaseContext(), ChangePhoneActivity.class));
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Without a pay password it is set through ForgetPayPwdActivity, as the pay screens do.
     */
    @OnClick(R.id.pay_pwd)
    void toPayPwd() {
        if (LecoUtil.noDoubleClick()) {
            if (!mUserCache.isLogined()) {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            } else if (TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getPayPwd())) {
                Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
                intent.putExtra("haspwd", 0);
                startActivity(intent);
            } else {
                // A stored pay password exists, so the user goes to the screen for changing it.
                startActivity(new Intent(getBaseContext(), ModifyPayPwdActivity.class));
            }
        }
    }

    @OnClick(R.id.submit_btn)
    void changeLoginPwd() {
        // Thanks to && short-circuiting, check and its toasts only run once the double-click guard
        // passes.
        if (LecoUtil.noDoubleClick() && check()) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
            // Validation happens before the login check, so a logged-out user sees field errors
            // before being sent to login.
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                userChangePassword(userSession.getUser().getId(), userSession.getToken(),
                        mOldPwd.getText().toString(), mPwd.getText().toString(), mPwd2.getText().toString());
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Checks old, new, then match, and stops at the first failure with one toast. The old password
     * is only checked for emptiness. The match is exact and case-sensitive: "abc" against "abc "
     * fails, and an empty confirmation fails whenever a new password was typed.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mOldPwd.getText().toString())) {
            ToastUtils.showShort("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入新密码");
            return false;
        }
        if (!mPwd.getText().toString().equals(mPwd2.getText().toString())) {
            ToastUtils.showShort("两次密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Empty: this page does nothing when user info update events arrive.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
        }
        // The base activity closes the page on the back arrow.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 用户修改密码. On success the stored password is stale, so the user signs in again.
     */
    private void userChangePassword(int user_id, String token, String oldPwd, String pwd, String pwd2) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.userChangePassword, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("old_pwd", oldPwd);
        request.add("login_pwd", pwd);
        // The confirmation is sent as well, although it already matched login_pwd locally.
        request.add("second_pwd", pwd2);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd userChangePassword onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed, and codes outside the three cases change
                // nothing.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            ToastUtils.showShort("密码修改成功，请重新登录");
                            // The cache is cleared, then login opens, then this page finishes, so
                            // Back from login does not return to a page of a logged-out user.
                            mUserCache.logout();
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            finish();
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                        case -200:
                            // The page stays open with its fields filled, so the user can correct
                            // them and retry.
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure is only logged; the fields and the session are kept.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
