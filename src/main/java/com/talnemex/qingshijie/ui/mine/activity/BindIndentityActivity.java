/*
 * Screen where a signed-in user enters a real name and ID card number and submits them with the
 * rest of their cached profile to the server's user-update endpoint. A self-rescheduling handler
 * polls both inputs every half second to enable or disable the next button; tapping it validates
 * the input, reads the other profile fields from the cached session and posts them. A help link
 * fetches a help entry and shows its text in an inner dialog. Both requests route on the JSON code
 * field: 200 acts on the result, -200 and -300 toast the server message, and -201 opens the login
 * screen.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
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
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.model.TUser;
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
 * @Description 绑定身份证
 */

public class BindIndentityActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.name)
    MClearEditText mName;

    @Bind(R.id.id_card)
    MClearEditText mIdCard;

    @Bind(R.id.next_btn)
    RoundTextView mNext;


    // 每500毫秒检查一次输入，刷新下一步按钮的状态
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 111 is the only one handled, and it re-posts itself below, so polling runs
            // from the first send in onCreate until onDestroy removes the pending message.
            if (msg.what == 111) {
                if (checkIsNull()) {
                    mNext.setEnabled(true);
                    // Both fields filled: the button is enabled and painted the theme hint colour;
                    // otherwise it is disabled and painted white.
                    mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                } else {
                    mNext.setEnabled(false);
                    mNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                }
                mHandler.sendEmptyMessageDelayed(111, 500);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache is inherited and is read later by toNext to get the session.
        mUserCache = UserCache.getInstance(BindIndentityActivity.this);
        setContentView(R.layout.bind_identity_layout);
        // Binding must follow setContentView so the ids resolve; initToolBar and the first poll
        // use the bound fields straight after.
        ButterKnife.bind(BindIndentityActivity.this);
        APP.getInstance().addActivity(BindIndentityActivity.this);
        initToolBar();
        // The button starts disabled, and the first poll is sent at once rather than after the 500
        // ms delay.
        mNext.setEnabled(false);
        mHandler.sendEmptyMessage(111);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(BindIndentityActivity.this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so only mTitle shows the heading.
        mToolbar.setTitle("");
        mTitle.setText("绑定身份证");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * 姓名和身份证号是否都已填写
     *
     * @return 都不为空时返回 true
     */
    private boolean checkIsNull() {
        // Returns true only when both fields are non-empty; whitespace counts as filled, so " "
        // passes here and is left for check to reject.
        if (TextUtils.isEmpty(mName.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(mIdCard.getText().toString())) {
            return false;
        }

        return true;
    }


    /**
     * Unlike checkIsNull, this toasts the first failing rule and also validates the ID number
     * format with LecoUtil.isLegalId.
     */
    private boolean check() {

        if (TextUtils.isEmpty(mName.getText().toString())) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(mIdCard.getText().toString())) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }

        if (!LecoUtil.isLegalId(mIdCard.getText().toString())) {
            ToastUtils.showShort("身份证号不正确");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending 111 message stops the poll loop from touching views after the
        // screen is destroyed.
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    @Override public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    @OnClick(R.id.next_btn)
    void toNext(){
        // noDoubleClick adds a second guard against repeated taps on top of the binder's
        // debouncing listener.
        if(LecoUtil.noDoubleClick()){
            if(check()){
                MobileUserSession userSession;
                // A cached session with a user is expected here; its other profile fields are sent
                // with their cached values alongside the new name and ID number.
                userSession = mUserCache.getmUserSession();
                TUser tUser = userSession.getUser();
                //判断性别是否为空
                if(tUser.getSex() == null){
                    updateUsers(tUser.getId(), userSession.getToken(), tUser.getHead_img(), tUser.getNick_name(), mName.getText().toString(),1,
                            tUser.getBirthday(), mIdCard.getText().toString(), tUser.getE_mail());
                }else{
                    updateUsers(tUser.getId(), userSession.getToken(), tUser.getHead_img(), tUser.getNick_name(), mName.getText().toString(),tUser.getSex(),
                            tUser.getBirthday(), mIdCard.getText().toString(), tUser.getE_mail());
                }
            }
        }
    }

    @OnClick(R.id.why)
    void showWhy(){
        if(LecoUtil.noDoubleClick()){
            // Requests help entry "3"; on success its content is shown in MyDialogTip.
            getHelpInfo("3");
        }
    }

    private void updateUsers(int id, String token, String head_img, String nick_name,
                             String name, int sex, String birthday, String id_card, String e_mail) {

        // The request carries the full profile, each field taken from the arguments, plus the
        // client_type marker "android".
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateUsers.htm", RequestMethod.POST);
        request.add("id", id);
        request.add("client_type", "android");
        request.add("token",token);
        request.add("head_img",head_img);
        request.add("nick_name",nick_name);
        request.add("name",name);
        request.add("sex",sex);
        request.add("birthday",birthday);
        request.add("id_card",id_card);
        request.add("e_mail",e_mail);
        // Request id 0 is what the listener receives as what.
        NoHttpUtil.getInstance(BindIndentityActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateUsers onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The body is parsed only for HTTP 200; any other status is logged and ignored.
                if (response.responseCode() == 200) {
                    ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = json.getCode();
                    switch (code) {
                        case 200:
                            ToastUtils.showShort("绑定成功");
                            // On code 200 the cache's login is called before the activity
                            // finishes.
                            mUserCache.login();
                            finish();
                            break;
                        case -200:
                        case -300:
                            ToastUtils.showShort(json.getMsg());
                            break;
                        // -201 opens LoginActivity without finishing this screen; codes not listed
                        // fall through silently.
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd updateUsers onFailed=========== " + response.responseCode());
                // Network or server failure only shows a retry toast; the inputs are kept so the
                // user can tap again.
                ToastUtils.showShort("绑定失败，请检查网络后重试");
            }
        }, true);
    }


    /**
     * Posts the help id and, on code 200, builds and shows a MyDialogTip with the returned
     * content.
     */
    private void getHelpInfo(String id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpInfo.htm", RequestMethod.POST);
        request.add("id", id);
        NoHttpUtil.getInstance(BindIndentityActivity.this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // Gson returns null for an empty body, so the null check avoids reading a code
                    // from nothing.
                    if (json != null) {
                        int code = json.getCode();
                        switch (code) {
                            case 200:
                                // The generic data object is serialized back to JSON and parsed
                                // again to obtain a typed THelp.
                                THelp help = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(json.getData()), THelp.class);
                                MyDialogTip tip = new MyDialogTip(BindIndentityActivity.this);
                                tip.setmTipStr(help.getContent());
                                tip.show();
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(json.getMsg());
                                break;
                            case -201:
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;

                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure is only logged; the user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }


    /**
     * Tip dialog showing one text; setmTipStr must be called before show, because setUiBeforShow
     * copies the stored string into the content view.
     */
    class MyDialogTip extends BaseDialog<MyDialogTip> {

        @Bind(R.id.tip_title)
        TextView mTipTitle;

        @Bind(R.id.tip_content)
        TextView mTipContent;

        @Bind(R.id.close)
        ImageView mClose;

        private String mTipStr;

        public String getmTipStr() {
            return mTipStr;
        }

        public void setmTipStr(String mTipStr) {
            this.mTipStr = mTipStr;
        }

        public MyDialogTip(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Sizes the dialog to 70% of the screen width.
            widthScale(0.7f);
            // The layout is inflated with the outer activity's base context and bound into this
            // dialog's fields.
            View mView = View.inflate(BindIndentityActivity.this.getBaseContext(), R.layout.tip_dialog, null);
            ButterKnife.bind(this,mView);
            return mView;
        }

        @Override
        public void setUiBeforShow() {
            mTipContent.setText(getmTipStr());
            // The close icon dismisses this dialog.
            mClose.setOnClickListener(view -> {
                this.dismiss();
            });
        }

    }


}
