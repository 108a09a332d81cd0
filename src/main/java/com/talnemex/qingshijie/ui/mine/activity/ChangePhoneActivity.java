/*
 * Lets a logged-in user switch the account's phone number. The user enters the password, the new
 * phone number and an SMS code, requests the code with the get-code button, and submits from the
 * toolbar menu. Views are injected in onCreate, so the other methods rely on that having run
 * first. A Handler keyed on message 2 drives a per-second countdown on the code button and shares
 * the TIME counter with the SMS reply handler. Both network calls parse a ResultJson and act only
 * on codes 200 and -200.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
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
import com.talnemex.qingshijie.ui.login.ForgetPwdActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class ChangePhoneActivity extends UserInfoBasedActvity {

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.login_pwd)
    MClearEditText mPwd;

    @Bind(R.id.phone)
    MClearEditText mPhone;

    @Bind(R.id.auth_code_et)
    MClearEditText mCode;

    @Bind(R.id.get_auth_code)
    RoundTextView mGetCode;

    /**
     * Seconds left in the resend countdown; the handler decrements it each tick and resets it to
     * 60 at zero, and a -200 SMS reply also resets it.
     */
    private int TIME = 60;


    // Counts down the SMS resend button once per second
    private Handler handler = new Handler() {
        // Each message 2 either shows the remaining seconds and reposts itself one second later,
        // or re-enables the button once TIME reaches 0. Starting from 60, the ticks show 60 down
        // to 1 over 60 seconds, then the 61st tick re-enables the button and resets TIME to 60.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                if (TIME <= 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText("重新获取");
                    TIME = 60;
                    // Drops any other queued tick so no second countdown chain keeps running after
                    // the reset.
                    handler.removeMessages(2);
                } else {
                    mGetCode.setEnabled(false);
                    mGetCode.setText(TIME + "秒");
                    TIME --;
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The complete menu action later reads the login state and session from mUserCache.
        mUserCache = UserCache.getInstance(this);

        setContentView(R.layout.change_phone_layout);
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // until then every @Bind field is null.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("更换手机号");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // Once the toolbar is the action bar, its navigation icon reports clicks as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
    }

    /**
     * Checks run in order: password, phone present, phone format, code. Only the first failure is
     * reported. For example, with both password and phone empty, only the password toast appears
     * and the method returns false.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!LecoUtil.isMobileNO(mPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(mCode.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Validates only the phone number before requesting an SMS, so the code can be requested
     * before the password or code fields are filled.
     */
    @OnClick(R.id.get_auth_code)
    void getCode() {
        if (LecoUtil.noDoubleClick()) {
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                ToastUtils.showShort("请输入手机号");
                return;
            } else if (!LecoUtil.isMobileNO(mPhone.getText().toString())) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            sendSms(mPhone.getText().toString(), 0);
        }
    }

    @OnClick(R.id.forget_pwd)
    void forgetPwd() {
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), ForgetPwdActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                LecoUtil.hideInput(getBaseContext(), mPhone);
                finish();
                break;
            // Submits only when check passes and a session exists; without a login it opens
            // LoginActivity and leaves this screen open underneath.
            case R.id.complete:
                if (check()) {
                    if (mUserCache.isLogined()) {
                        MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                        changePhone(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mPwd.getText().toString(),
                                mPhone.getText().toString(), mCode.getText().toString());
                    } else {
                        startActivity(new Intent(getBaseContext(), LoginActivity.class));
                    }
                }
                break;
        }

        // super runs for every item, including after finish has been called for home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the handler does not update mGetCode after the activity is gone.
        handler.removeMessages(2);
    }

    /**
     * Posts the phone and type to the sendSms endpoint as request 0. Only an HTTP 200 whose body
     * has code 200 starts the countdown. Code -200 shows the server message and re-enables the
     * button. Any other code or HTTP status, and any failure, changes nothing on screen beyond
     * logging.
     */
    private void sendSms(String phone, int type) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/sendSms.htm",
                RequestMethod.POST);
        request.add("phone", phone);
        request.add("type", type);
        NoHttpUtil.getInstance(this)
                .sendRequest(0, request, new HttpListener<String>() {

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd sendSms onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            final ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                            switch (result.getCode()) {
                                case 200:
                                    // Removing queued ticks before sending a fresh one keeps a
                                    // single countdown chain, even if a reply arrives while one is
                                    // running.
                                    handler.removeMessages(2);
                                    handler.sendEmptyMessage(2);
                                    break;
                                case -200:
                                    ToastUtils.showShort(result.getMsg());
                                    mGetCode.setEnabled(true);
                                    mGetCode.setText("重新获取");
                                    TIME = 60;
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {

                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }

    /**
     * Sends the user id, token, password, new phone number and code as request 1, so its replies
     * can be told apart from the SMS request. Code 200 toasts success and closes the screen. Code
     * -200 shows the server message and keeps the form for correction. Other outcomes are only
     * logged.
     */
    private void changePhone(int userId, String token, String pwd, String phone, String code) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/changePhone.htm", RequestMethod.POST);

        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("login_pwd", pwd);
        request.add("user_phone", phone);
        request.add("code", code);

        NoHttpUtil.getInstance(this)
                .sendRequest(1, request, new HttpListener<String>() {

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd changePhone onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            final ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                            switch (result.getCode()) {
                                case 200:
                                    ToastUtils.showShort("修改手机号成功");
                                    finish();
                                    break;
                                case -200:
                                    ToastUtils.showShort(result.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }

                }, true);
    }

    /**
     * Required by the base class; this screen takes no action on user info events.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }
}
