/*
 * First step of leaving membership: the user enters the payment password and it is checked against
 * the cached session. The next button is enabled only while exactly six characters are entered. On
 * a match, toSecond starts ExitVip2Activity and passes the password on in the "pwd" extra.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class ExitVip1Activity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.pwd_et)
    MNPasswordEditText mPassword;
    @Bind(R.id.next_btn)
    RoundTextView mNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache comes from the base class. It is set before any click can reach toSecond,
        // which reads the session from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.exit_vip_first_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityExitStep(this);
        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("退出会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        mNext.setEnabled(false);
        // Saves the button's starting background so it can be restored when the input falls below
        // six characters.
        final int normalColor = mNext.getDelegate().getBackgroundColor();
        mPassword.setOnPasswordChangeListener(s -> {
            // Typing the sixth character enables the button and tints it. Deleting one character,
            // back to five, disables it and restores the saved colour.
            if (s.length() != 6) {
                mNext.setEnabled(false);
                mNext.getDelegate().setBackgroundColor(normalColor);
            } else {
                mNext.setEnabled(true);
                mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
            }
        });
    }

    @OnClick(R.id.next_btn)
    void toSecond() {
        // A second guard against repeated taps, on top of the binder's debounce.
        if(!LecoUtil.noDoubleClick()){
            return;
        }
        // Rejects empty input or fewer than six characters with a prompt.
        if (TextUtils.isEmpty(mPassword.getText().toString()) || mPassword.getText().toString().length() < 6) {
            ToastUtils.showShort("请输入支付密码");
            return;
        }
        // Compares the input locally with the password in the cached session. The session and its
        // user must be non-null at this point.
        if (!mPassword.getText().toString().equals(mUserCache.getmUserSession().getUser().getPayPwd())) {
            //支付密码不对
            ToastUtils.showShort("支付密码输入错误");
            return;
        }
        Intent intent = new Intent(getBaseContext(), ExitVip2Activity.class);
        // The password is passed on so the later exit steps can send it.
        intent.putExtra("pwd", mPassword.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

}
