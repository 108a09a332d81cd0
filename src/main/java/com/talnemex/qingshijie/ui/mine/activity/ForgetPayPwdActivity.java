/*
 * Lets a logged-in user set or reset a payment password after confirming an SMS code sent to the
 * account's bound phone. The integer extra "haspwd" picks the mode: 1 means reset (its own title,
 * SMS type 7, forgetPayPassword), any other value means first-time setup (SMS type 6,
 * setPayPassword). Tapping the code button requests an SMS; when the server accepts, a Handler
 * counts down on that button once per second using messages with what 2 and the shared TIME field.
 * The complete menu item runs check and then posts the user id, token, code and both passwords; a
 * success code calls mUserCache.login, shows a toast and closes the screen.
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
 * 修改支付密碼
 */
public class ForgetPayPwdActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.phone)
    MClearEditText mPhone;
    @Bind(R.id.auth_code_et)
    MClearEditText mAuthCode;
    @Bind(R.id.get_auth_code)
    RoundTextView mGetCode;
    @Bind(R.id.pwd_et)
    MClearEditText mPwd;
    @Bind(R.id.pwd2_et)
    MClearEditText mPwd2;

    /**
     * Seconds left on the resend countdown; the handler decrements it, and it is reset to 60 when
     * the countdown ends or a new code is sent.
     */
    private int TIME = 60;
    /**
     * Mode flag read from the "haspwd" extra, defaulting to 0; only the value 1 selects reset
     * mode.
     */
    private int hasPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before initToolBar, which reads the session from it to fill the phone
        // field.
        mUserCache = UserCache.getInstance(this);

        setContentView(R.layout.forget_pay_pwd_layout);
        // Binding has to follow setContentView and precede initToolBar, which uses mToolbar,
        // mTitle and mPhone.
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        // The extra is read before initToolBar because the title text depends on hasPayPwd.
        Intent intent = getIntent();
        if (intent != null){
            hasPayPwd = intent.getIntExtra("haspwd",0);
        }

        initToolBar();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        if (hasPayPwd == 1){
            mTitle.setText("忘记支付密码");
        }else {
            mTitle.setText("支付密码管理");
        }
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

        // The phone is prefilled from the session and disabled, so check and getCode validate the
        // stored number rather than user input.
        mPhone.setText(mUserCache.getmUserSession().getUser().getUser_phone()); //默认填入账号绑定的手机
        mPhone.setEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home hides the keyboard and closes; complete hides the keyboard and submits only when
        // check passes and the user is logged in.
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                LecoUtil.hideInput(getBaseContext(),mTitle);
                finish();
                break;
            case R.id.complete:
                LecoUtil.hideInput(getBaseContext(),mTitle);
                if (check()){
                    // When the cache reports no login, the login screen opens and nothing is
                    // submitted.
                    if (mUserCache.isLogined()){//已登录
                        String code = mAuthCode.getText().toString();
                        String pwd = mPwd.getText().toString();
                        String pwd2 = mPwd2.getText().toString();

                        MobileUserSession sessionBean = mUserCache.getmUserSession();
                        // hasPayPwd selects the endpoint: 1 calls forgetPayPassword, any other
                        // value calls setPayPassword, both with the same five arguments.
                        if (hasPayPwd == 1){//忘记支付密碼（已设置支付密码）
                            forgetPayPassword(sessionBean.getUser().getId(),sessionBean.getToken(),code,pwd,pwd2);
                        }else {
                            setPayPassword(sessionBean.getUser().getId(),sessionBean.getToken(),code,pwd,pwd2);
                        }
                    }else {//未登录或者用户信息为空
                        startActivity(new Intent(getBaseContext(),LoginActivity.class));
                    }
                }
                break;
        }
        // The superclass result is returned even for items already handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. For example,
     * passwords "123456" and "123465" pass every emptiness check but fail the final equality test.
     * Only emptiness and equality are checked for the passwords, not length or format.
     */
    private boolean check(){
        if (TextUtils.isEmpty(mPhone.getText().toString())){
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!LecoUtil.isMobileNO(mPhone.getText().toString())){
            ToastUtils.showShort("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(mAuthCode.getText().toString())){
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd.getText().toString())){
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd2.getText().toString())){
            ToastUtils.showShort("请输入再次输入密码");
            return false;
        }
        if (!mPwd.getText().toString().equals(mPwd2.getText().toString())){
            ToastUtils.showShort("两次输入密码不一致");
            return false;
        }
        return true;
    }

    @OnClick(R.id.get_auth_code)
    void getCode(){
        if (LecoUtil.noDoubleClick()){
            if (TextUtils.isEmpty(mPhone.getText().toString())){
                ToastUtils.showShort("请输入手机号");
            }else if (!LecoUtil.isMobileNO(mPhone.getText().toString())){
                ToastUtils.showShort("手机号格式不正确");
            }else {
                if (hasPayPwd == 1){
                    sendSms(mPhone.getText().toString(),7);
                }else {

                    sendSms(mPhone.getText().toString(),6);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending countdown messages stops the handler from updating mGetCode after the
        // activity is destroyed.
        handler.removeMessages(2);
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    /**
     * The handler is created when the activity is constructed and drives the countdown. Trace:
     * with TIME 60 the first message shows "60秒", sets TIME to 59 and reposts itself after 1000
     * ms; the button shows 60 down to 1, and the message after TIME reaches 0 re-enables it with
     * the retry text roughly 60 seconds after the first.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (TIME <= 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText("重新获取");
                    // Resetting TIME here lets the next countdown start from 60 even without the
                    // reset in sendSms.
                    TIME = 60;
                    handler.removeMessages(2);
                } else {
                    mGetCode.setEnabled(false);
                    mGetCode.setText(TIME + "秒");
                    TIME--;
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };

    /**
     * Requests an SMS code; only an HTTP 200 response whose parsed body is non-null is acted on,
     * and server codes other than 200 and -200 are ignored.
     */
    private void sendSms(String phone,int type){//type 6设置支付密码，7找回支付密码
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/sendSms.htm", RequestMethod.POST);
        request.add("phone",phone);
        request.add("type",type);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd sendSms onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if (response.responseCode() ==200 ){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                    if (resultJson == null){
                        return;
                    }
                    switch (resultJson.getCode()){
                        case 200:
                            // Pending messages are removed before restarting so that two countdown
                            // chains never run together, which would lower TIME twice per second.
                            handler.removeMessages(2);
                            TIME = 60;
                            handler.sendEmptyMessage(2);
                            break;
                        // On -200 the server message is shown and the button is re-enabled so the
                        // user can try again at once.
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            mGetCode.setEnabled(true);
                            mGetCode.setText("重新获取");
                            TIME = 60;
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the button's enabled state and text are left as
                // they were.
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
            }
        }, true);
    }

    /**
     * Submits a payment-password reset; the request uses what 2, and only an HTTP 200 response
     * with a non-null parsed body is handled.
     */
    private void forgetPayPassword(int userid,String token,String authcode,String pwd,String pwd2){
        Request<String> req = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/forgetPayPassword.htm", RequestMethod.POST);
        req.add("user_id",userid);
        req.add("client_type","android");
        req.add("token",token);
        req.add("code",authcode);
        req.add("payPwd",pwd);
        req.add("repeat_payPwd",pwd2);
        NoHttpUtil.getInstance(this).sendRequest(2, req, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd forgetPayPassword onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if (response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                    if (resultJson == null){
                        return;
                    }
                    switch (resultJson.getCode()){
                        case 200:
                            // On success the user cache's login is called before the toast and
                            // finish, so the screen closes only after the server confirms.
                            mUserCache.login();
                            ToastUtils.showShort("支付密码修改成功");
                            finish();
                            break;
                        // -300 and -200 share the same path, showing the server's message and
                        // keeping the screen open for correction.
                        case -300:
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        // -201 opens the login screen while leaving this screen on the back stack.
                        case -201:
                            //未登录
                            startActivity(new Intent(getBaseContext(),LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
            }
        }, true);
    }

    /**
     * Same flow as forgetPayPassword but for first-time setup: a different endpoint, request what
     * 1, and a different success toast; other server codes are ignored.
     */
    private void setPayPassword(int userid,String token,String authcode,String pwd,String pwd2){
        Request<String> req = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/setPayPassword.htm", RequestMethod.POST);
        req.add("user_id",userid);
        req.add("client_type","android");
        req.add("token",token);
        req.add("code",authcode);
        req.add("payPwd",pwd);
        req.add("repeat_payPwd",pwd2);
        NoHttpUtil.getInstance(this).sendRequest(1, req, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd setPayPassword onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if (response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                    if (resultJson == null){
                        return;
                    }
                    switch (resultJson.getCode()){
                        case 200:
                            mUserCache.login();
                            ToastUtils.showShort("支付密码设置成功");
                            finish();
                            break;
                        case -300:
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        case -201:
                            //未登录
                            startActivity(new Intent(getBaseContext(),LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== "+response.responseCode()+"  === "+response.get());
            }
        }, true);
    }
}
