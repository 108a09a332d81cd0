/*
 * Lets a logged-in user change the payment password. The toolbar's complete item hides the
 * keyboard and runs check on the three inputs. If the user is logged in, it posts the old, new and
 * repeated password, and a server code of 200 calls login on the cache, toasts success and closes
 * the screen. A separate link opens ForgetPayPwdActivity. onUserInfoUpdated ignores every EventMsg
 * it receives.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 修改支付密码
 */

public class ModifyPayPwdActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.old_paypwd)
    MClearEditText mOldPwd;
    @Bind(R.id.pwd_et)
    MClearEditText mPwd;
    @Bind(R.id.pwd2_et)
    MClearEditText mPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.modify_pay_pwd_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        initToolBar();
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("修改支付密码");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the R.id.complete item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden through the title view's window before leaving, so it
                // does not stay open over the next screen.
                LecoUtil.hideInput(getBaseContext(), mTitle);
                finish();
                break;

            case R.id.complete:
                LecoUtil.hideInput(getBaseContext(), mTitle);
                // Validation runs before the login check, so input errors are toasted even for a
                // logged-out user.
                if (check()) {
                    if (mUserCache.isLogined()) {
                        String old = mOldPwd.getText().toString();
                        String pwd = mPwd.getText().toString();
                        String pwd2 = mPwd2.getText().toString();
                        MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                        updatePayPassword(mobileUserSession.getUser().getId(),
                                mobileUserSession.getToken(), old, pwd, pwd2);
                    } else {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
        // The superclass is called for every item, including the two already handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.forget_pwd)
    void forgetPayPwd() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
            // The extra haspwd is set to 1 for the forget-password screen.
            intent.putExtra("haspwd", 1);
            startActivity(intent);
        }
    }

    /**
     * The checks run in order: old password empty, new password empty, repeat empty, then
     * mismatch. The first failure toasts and returns false. For example, "1234" and "1243" pass
     * the emptiness checks and stop at the mismatch. Only emptiness and equality are checked.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mOldPwd.getText().toString())) {
            ToastUtils.showShort("请输入原支付密码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入新支付密码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd2.getText().toString())) {
            ToastUtils.showShort("请输入再次输入新支付密码");
            return false;
        }
        // The comparison is an exact, case-sensitive String.equals on the two entered texts.
        if (!mPwd.getText().toString().equals(mPwd2.getText().toString())) {
            ToastUtils.showShort("两次输入密码不一致");
            return false;
        }
        return true;
    }

    // ========================================= 网络请求 =========================================

    /**
     * 修改支付密码
     *
     * @param userid  用户id
     * @param token   加密串
     * @param oldPwd  原密码
     * @param pwd     新密码
     * @param pwd2    再次输入新密码
     */
    private void updatePayPassword(int userid, String token, String oldPwd, String pwd, String pwd2) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updatePayPassword.htm";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // All three passwords are sent, including the repeat, alongside the user id, client type
        // and token.
        request.add("user_id", userid);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("old_payPwd", oldPwd);
        request.add("payPwd", pwd);
        request.add("repeat_payPwd", pwd2);
        // The request is sent with what set to 2, and the boolean argument differs from the income
        // query's false.
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updatePayPassword onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // A non-200 HTTP status is only logged and leaves the form open.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                mUserCache.login();
                                ToastUtils.showShort("支付密码修改成功");
                                finish();
                                break;

                            // On code -201 LoginActivity is opened on top, and this form stays in
                            // the back stack.
                            case -201:
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;

                            // Codes -300 and -200 show the server's message. Any other code gives
                            // no feedback.
                            case -300:
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On failure the response code and body are only logged, and the form stays open
                // unchanged.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
