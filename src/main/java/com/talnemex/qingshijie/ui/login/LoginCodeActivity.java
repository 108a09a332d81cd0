/*
 * Handles the second step of SMS login: it shows the phone number passed from LoginSmsActivity and
 * posts it with the typed verification code to userLoginSms.htm. The submit button is enabled only
 * while the code field holds text. On a server code of 200, the returned data becomes a
 * MobileUserSession in UserCache, EventMsg(1001) is posted, and Getui push is initialized. The
 * activity step chain and LoginActivity are then finished. On -200 the server's message is shown
 * as a toast.
 */
package com.talnemex.qingshijie.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.service.GetuiIntentService;
import com.talnemex.qingshijie.service.GetuiPushService;
import com.talnemex.qingshijie.utils.AppManager;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * ==============================================
 * <p>
 * Description: 登录验证码页面
 */

public class LoginCodeActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.email_tv)
    TextView mEmail;
    @Bind(R.id.auth_code_et)
    MClearEditText mCode;
    @Bind(R.id.submit_btn)
    RoundTextView mSubmit;

    /**
     * Holds a phone number despite its name. It is read from the "email" extra, so it stays null
     * if that extra is missing, and it serves both as display text and as user_phone.
     */
    private String E_mail;   // 手机号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_code_layout);
        ButterKnife.bind(this);

        // Adds this screen to APP's step list, on which finishStep() is later called once login
        // succeeds.
        APP.getInstance().addActivityStep(this);

        Intent intent = getIntent();
        // The guard leaves E_mail null when there is no intent.
        if (intent != null) {
            E_mail = intent.getStringExtra("email");
        }

        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // Overrides whatever label the layout gives the button, because this screen logs in
        // directly.
        mSubmit.setText("登录");
        mEmail.setText(E_mail);

        // Starts disabled with a white background because the code field starts empty. The watcher
        // below switches the style as text is typed.
        mSubmit.setEnabled(false);
        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code enables the button. Only the background changes between
                // states, theme_hint_color when enabled and white when disabled, while the text
                // colour stays theme_color.
                if (s.length() > 0) {
                    mSubmit.setEnabled(true);
                    mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                    mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                } else {
                    mSubmit.setEnabled(false);
                    mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                    mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon applies the same disabled style as an empty field.
        mCode.setOnClearClickListener(() -> {
            mSubmit.setEnabled(false);
            mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回按钮逻辑
        if (item.getItemId() == android.R.id.home) {
            // Finishes on the toolbar back arrow but still passes the item to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit_btn)
    void toResetPwd() {
        // Taps that noDoubleClick() rejects are ignored entirely.
        if (LecoUtil.noDoubleClick()) {
            // An empty code gives a toast instead of a request. This covers the case where the
            // enabled state is out of sync with the text.
            if (TextUtils.isEmpty(mCode.getText().toString())) {
                ToastUtils.showShort("请输入验证码");
            } else {
                //手机号格式判断
                if (LecoUtil.isMobileNO(E_mail)) {
                    // Runs only when E_mail passes isMobileNO. Otherwise the tap does nothing,
                    // with no toast.
                    userLoginSms(E_mail, mCode.getText().toString());
                }

            }
        }
    }

    /**
     * userLoginSms 登录
     */
    private void userLoginSms(String user_phone, String code) {
        // Posts three form fields: the phone number, the code, and a fixed client_type of
        // "android".
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/userLoginSms.htm", RequestMethod.POST);
        request.add("user_phone", user_phone);
        request.add("code", code);
        request.add("client_type", "android");
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd userLoginSms onSucceed=========== " + response.responseCode());
                // Only an HTTP 200 body is parsed. Other statuses that arrive here produce just
                // the log line.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // Turns getData() into a MobileUserSession by serializing it back to
                            // JSON and parsing that text.
                            MobileUserSession session = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                            UserCache.getInstanceByContext(getBaseContext()).setUserSession(session);
                            // The session is stored before the event is posted, so subscribers
                            // that read UserCache on 1001 already see the new user.
                            EventBus.getDefault().post(new EventMsg(1001));

                            //注册设备到个推服务
                            PushManager.getInstance().initialize(LoginCodeActivity.this.getApplicationContext(), GetuiPushService.class);
                            // Push registration happens only after a successful login, using the
                            // application context so it is not tied to this activity.
                            PushManager.getInstance().registerPushIntentService(LoginCodeActivity.this.getApplicationContext(), GetuiIntentService.class);

                            // Closes the registered login steps and any open LoginActivity, ending
                            // the login flow.
                            APP.getInstance().finishStep();
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        // Any other application code is ignored without feedback.
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged, and the user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
