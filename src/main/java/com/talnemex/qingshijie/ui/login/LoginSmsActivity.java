/*
 * Handles the first step of SMS login: the user types a phone number, which is checked and sent to
 * sendSms.htm. The next button is enabled while the text passes either isEmail or isMobileNO. A
 * tap, however, proceeds only for a mobile number. On a server code of 200, LoginCodeActivity
 * opens with the number in the "email" extra. On -200 the server's message is shown.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * ==============================================
 * <p>
 * Description: 登录通过手机号获取验证码页面
 */

public class LoginSmsActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.email_et)
    MClearEditText mEamil;
    @Bind(R.id.next_btn)
    RoundTextView mNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_bysms_layout);
        ButterKnife.bind(this);

        // Registers this screen in APP's step list, which LoginCodeActivity calls finishStep() on
        // after login.
        APP.getInstance().addActivityStep(this);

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
        // Starts disabled because the field starts empty.
        mNext.setEnabled(false);
        mNext.setTextColor(getResources().getColor(R.color.theme_color));
        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));

        mEamil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text changes nothing here, so the button keeps its last state. The clear
                // icon does the reset.
                if (s.length() > 0) {
                    // An address passing isEmail enables the button, but toAuthCode() then rejects
                    // it unless it also passes isMobileNO. Unlike the clear handler, this branch
                    // never touches the text colour.
                    if (LecoUtil.isEmail(s.toString())) {
                        mNext.setEnabled(true);
                        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                    } else if (LecoUtil.isMobileNO(s.toString())) { // 手机号
                        mNext.setEnabled(true);
                        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                    } else {
                        mNext.setEnabled(false);
                        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEamil.setOnClearClickListener(() -> {
            mNext.setEnabled(false);
            mNext.setTextColor(getResources().getColor(R.color.theme_color));
            mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回按钮逻辑
        if (item.getItemId() == android.R.id.home) {
            // Hides the soft keyboard before the activity closes on the back arrow.
            LecoUtil.hideInput(getBaseContext(), mEamil);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.next_btn)
    void toAuthCode() {
        // Repeat taps within noDoubleClick's window are dropped.
        if (LecoUtil.noDoubleClick()) {
            if (TextUtils.isEmpty(mEamil.getText().toString())) {
                ToastUtils.showShort("请输入手机号");
            } else {
                //手机号格式判断
                if (LecoUtil.isMobileNO(mEamil.getText().toString())) {
                    // The constant 9 is forwarded unchanged as the request's type field.
                    sendSms(mEamil.getText().toString(), 9);
                } else {
                    ToastUtils.showShort("手机号格式不正确");
                }
            }
        }
    }

    /***
     * 发送短信验证码
     */
    private void sendSms( String user_phone, int type) {
        // Posts the phone and type as form fields.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/sendSms.htm", RequestMethod.POST);
        request.add("phone", user_phone);
        request.add("type", type);

        // Uses request id 1, while the login request on the next screen uses 0.
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd sendSms onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 responses are parsed.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // The "email" key must match the extra that LoginCodeActivity reads,
                            // or that screen shows and submits a null number.
                            Intent intent = new Intent(getBaseContext(), LoginCodeActivity.class);
                            intent.putExtra("email", user_phone);
                            startActivity(intent);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        // Other application codes are ignored silently.
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are logged only, so the user stays on this screen with no feedback.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }


}
