/*
 * First step of password recovery: the user enters a phone number or email address, and a request
 * asks the server to send a verification code to it. The text watcher enables the next button only
 * for input that isEmail or isMobileNO accepts. toAuthCode repeats that check before it calls
 * sendSms. sendSms picks the endpoint and parameter name from the input's format, and on success
 * it opens AuthCodeActivity, which continues the flow.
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
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.email_et)
    MClearEditText mEamil;
    @Bind(R.id.next_btn)
    RoundTextView mNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwd_layout);
        ButterKnife.bind(this);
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
        // Next starts disabled with a white background because the field starts empty.
        mNext.setEnabled(false);
        mNext.setTextColor(getResources().getColor(R.color.theme_color));
        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        mEamil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text changes the button here. For example, "abc" matches neither
                // check and turns the button white and disabled. An empty field is reset by the
                // clear listener below.
                if (s.length() > 0) {
                    if (LecoUtil.isEmail(s.toString())) {
                        mNext.setEnabled(true);
                        mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                    } else if (LecoUtil.isMobileNO(s.toString())) {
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

        // Clearing resets the button to its disabled look, including the text colour, which the
        // watcher never sets.
        mEamil.setOnClearClickListener(() -> {
            mNext.setEnabled(false);
            mNext.setTextColor(getResources().getColor(R.color.theme_color));
            mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 点击toolbar导航按钮,关闭当前页
            LecoUtil.hideInput(getBaseContext(), mEamil);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.next_btn)
    void toAuthCode() {
        // Runs only when noDoubleClick returns true. Empty input gets its own toast, separate from
        // the wrong-format one.
        if (LecoUtil.noDoubleClick()) {
            if (TextUtils.isEmpty(mEamil.getText().toString())) {
                ToastUtils.showShort("请输入邮箱或手机号");
            } else {
                // A mobile number or an email address sends a request. Any other text shows the
                // format toast.
                if (LecoUtil.isMobileNO(mEamil.getText().toString()) || LecoUtil.isEmail(mEamil.getText().toString())) {
                    sendSms(mEamil.getText().toString(), 1);
                } else {
                    ToastUtils.showShort("邮箱或手机号格式不正确");
                }
            }
        }
    }

    /**
     * 发短信验证码, or mails the code to an email address
     */
    private void sendSms(String phone, int type) {
        // Requests a code for the number or address. On result code 200 it opens AuthCodeActivity
        // with it in the "email" extra, which that screen reads into E_mail.
        boolean email = LecoUtil.isEmail(phone);
        // An address that isEmail accepts posts to sendEmail under the key "email". Any other
        // input, such as a phone number, posts to sendSms under the key "phone".
        String url = UrlConstant.SERVER_BASE_URL + (email ? UrlConstant.sendEmail : UrlConstant.sendSms);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add(email ? "email" : "phone", phone);
        // The type of 1 comes from toAuthCode, the only caller.
        request.add("type", type);
        NoHttpUtil.getInstance(ForgetPwdActivity.this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd sendSms onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed. Result codes other than 200 and -200 change
                // nothing on screen.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code) {
                        case 200:
                            Intent intent = new Intent(getBaseContext(), AuthCodeActivity.class);
                            intent.putExtra("email", phone);
                            startActivity(intent);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            // Failures are only logged with no toast, so the user can simply tap next again.
            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
