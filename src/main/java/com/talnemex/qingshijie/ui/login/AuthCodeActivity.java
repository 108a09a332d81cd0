/*
 * Second step of password recovery: it shows the phone number or email address passed from the
 * previous screen, takes the code the user received, and posts both to one of two validation
 * endpoints, chosen by which format the stored value matches. onCreate reads the "email" extra
 * into E_mail before initUI, so the label can show it. The code field's text watcher and its clear
 * button keep the submit button enabled only while the field holds text. A server result code of
 * 200 opens ResetPwdActivity with the same value, and -200 shows the server's message.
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
 * 校验验证码
 */

public class AuthCodeActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.email_tv)
    TextView mEmail;
    @Bind(R.id.auth_code_et)
    MClearEditText mCode;
    @Bind(R.id.submit_btn)
    RoundTextView mSubmit;
    /**
     * Holds the "email" extra, which may be a phone number or an email address; it stays null when
     * the extra is absent, and toResetPwd routes on its format.
     */
    private String E_mail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_code_layout);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every method below relies on the bound fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);

        Intent intent = getIntent();
        if (intent != null) {
            E_mail = intent.getStringExtra("email");
        }

        // initUI must run after the intent is read because it copies E_mail into the label.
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
        mEmail.setText(E_mail);
        // Submit starts disabled with a white background because the code field starts empty; the
        // watcher and clear listener below keep this state in step with the field.
        mSubmit.setEnabled(false);
        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness matters here. Typing "1" gives length 1 and enables submit with
                // the hint background, and deleting it back to length 0 disables it with white
                // again. Both branches set the same theme text colour.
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

        // The clear button empties the field, and this listener resets submit to the same disabled
        // look as the empty branch of the watcher.
        mCode.setOnClearClickListener(() -> {
            mSubmit.setEnabled(false);
            mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar navigation arrow. The call still falls through to super, so other
        // items keep their default handling.
        if (item.getItemId() == android.R.id.home) {
            // 点击toolbar导航按钮,关闭当前页
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit_btn)
    void toResetPwd() {
        // Work happens only when noDoubleClick returns true. An empty code shows a prompt instead
        // of sending anything.
        if (LecoUtil.noDoubleClick()) {
            if (TextUtils.isEmpty(mCode.getText().toString())) {
                ToastUtils.showShort("请输入验证码");
            } else {
                // The mobile check comes first, so a value accepted by both checks goes to phone
                // validation. A value that matches neither sends nothing and shows no message.
                if (LecoUtil.isMobileNO(E_mail)) {
                    validatePhone(E_mail, mCode.getText().toString());
                } else if (LecoUtil.isEmail(E_mail)) {
                    validateEmail(E_mail, mCode.getText().toString(), 1);
                }
            }
        }
    }

    /**
     * 验证邮箱验证码
     */
    private void validateEmail(String email, String code, int type) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/validateEmail.htm";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("email", email);
        request.add("code", code);
        // The only caller passes type 1.
        request.add("type", type);
        NoHttpUtil.getInstance(AuthCodeActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd validateEmail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed. Result code 200 moves on, -200 shows the
                // server's msg, and any other code leaves the screen unchanged.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code) {
                        case 200:
                            // The verified value is passed on under the "email" key, so the reset
                            // screen receives the same identifier.
                            Intent intent = new Intent(getBaseContext(), ResetPwdActivity.class);
                            intent.putExtra("email", email);
                            startActivity(intent);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            // Failures are only logged; the user sees no message and can tap submit again.
            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    /**
     * 验证手机验证码
     */
    private void validatePhone(String phone, String code) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/validatePhone.htm";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The phone endpoint takes the number as user_phone and, unlike validateEmail, sends no
        // type.
        request.add("user_phone", phone);
        request.add("code", code);
        NoHttpUtil.getInstance(AuthCodeActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd validateEmail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code) {
                        case 200:
                            Intent intent = new Intent(getBaseContext(), ResetPwdActivity.class);
                            // The phone number is also stored under the "email" key, so
                            // ResetPwdActivity reads one key for both kinds of identifier.
                            intent.putExtra("email", phone);
                            startActivity(intent);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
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
}
