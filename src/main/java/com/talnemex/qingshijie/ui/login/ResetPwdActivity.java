/*
 * Lets the user enter a new password twice and posts both entries to the server's changePassWord
 * endpoint. onCreate reads an optional "email" extra, binds the views and wires watchers so the
 * submit button is enabled only while both fields hold text. A submit click runs complete(), which
 * validates through check() and then sends the request in changePassWord(). The asynchronous
 * response shows a toast and, on server code 200, calls APP's finishStep(). The E_mail field is
 * shared state: it picks the toolbar label and which account identifier is sent.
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
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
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

public class ResetPwdActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.pwd_tv)
    TextView mPwdTv;
    @Bind(R.id.pwd_et)
    MClearEditText mPwd;
    @Bind(R.id.pwd2_et)
    MClearEditText mPwd2;
    @Bind(R.id.submit_btn)
    RoundTextView mSubmit;
    private String E_mail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache must be set here because changePassWord() reads the session from it when no
        // email was passed.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.reset_pwd_layout);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initToolBar() and initUI() below dereference them.
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves E_mail null. Both initToolBar() and changePassWord() treat
            // null or empty as the no-email case through TextUtils.isEmpty.
            E_mail = intent.getStringExtra("email");
        }
        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // Without an email the label switches to "设置密码"; with one, the layout's own text stays.
        if (TextUtils.isEmpty(E_mail)) {
            mPwdTv.setText("设置密码");
        }
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // The button starts disabled with a white background, matching the state the watchers
        // apply whenever either field is empty.
        mSubmit.setEnabled(false);
        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new text of mPwd, while mPwd2 is read directly. For example, mPwd "abc"
                // with mPwd2 empty stays disabled, and typing one character into mPwd2 then
                // enables the button.
                if (s.length() > 0) {
                    if (mPwd2.getText().toString().length() > 0) {
                        mSubmit.setEnabled(true);
                        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                        // Only the background differs between enabled and disabled; the text color
                        // is theme_color in every branch.
                        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                    } else {
                        mSubmit.setEnabled(false);
                        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    }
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
        mPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the mPwd watcher with the roles swapped, so whichever field changes last
                // decides the button state.
                if (s.length() > 0) {
                    if (mPwd.getText().toString().length() > 0) {
                        mSubmit.setEnabled(true);
                        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                    } else {
                        mSubmit.setEnabled(false);
                        mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
                        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    }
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
        // Clearing either field empties it, so the button is disabled without checking the other
        // field.
        mPwd.setOnClearClickListener(() -> {
            mSubmit.setEnabled(false);
            mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });
        mPwd2.setOnClearClickListener(() -> {
            mSubmit.setEnabled(false);
            mSubmit.setTextColor(getResources().getColor(R.color.theme_color));
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        });
    }

    /**
     * Runs on submit even though the button is only enabled with both fields filled; the equality
     * test is the part the watchers never cover. The checks run in order and stop at the first
     * failure, so "abc" and "abd" show the mismatch toast and return false.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (TextUtils.isEmpty(mPwd2.getText().toString())) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        }
        if (!mPwd.getText().toString().equals(mPwd2.getText().toString())) {
            ToastUtils.showShort("两次密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The navigation icon set in initToolBar() arrives as android.R.id.home. After
                // finish(), the item is still passed to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @OnClick(R.id.submit_btn)
    void complete() {
        // Both the noDoubleClick() gate and check() must pass before any request is sent.
        if (LecoUtil.noDoubleClick()) {
            if (check()) {
                changePassWord(E_mail, mPwd.getText().toString(), mPwd2.getText().toString());
            }
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private void changePassWord(String email, String pwd, String pwd2) {
        final Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                "mobile/api/user/open/changePassWord.htm", RequestMethod.POST);
        // With no email extra, the "email" parameter carries the logged-in user's phone number
        // from the cache, so this path needs a cached session with a user.
        if (TextUtils.isEmpty(email)) {
            request.add("email", mUserCache.getmUserSession().getUser().getUser_phone());
        } else {
            request.add("email", email);
        }
        request.add("login_pwd", pwd);
        // Both entries are sent to the server even though check() has already made them equal.
        request.add("second_pwd", pwd2);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd changePassWord onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed; the server's own code inside ResultJson then
                // picks the outcome. Codes other than 200 and -200 produce no feedback.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code) {
                        case 200:
                            ToastUtils.showShort("密码重置成功");
                            if (mUserCache.isLogined()) {
                                // When a user is logged in, the cached user's login_pwd is set to
                                // a fixed literal, not to the submitted password.
                                mUserCache.getmUserSession().getUser().setLogin_pwd("111111");
                            }
                            APP.getInstance().finishStep();
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failures are only logged; the user sees no message and the button
                // stays enabled.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
