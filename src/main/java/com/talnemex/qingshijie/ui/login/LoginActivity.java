package com.talnemex.qingshijie.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.roundview.RoundTextView;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.utils.ACache;
import com.talnemex.qingshijie.utils.AppManager;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.library.MClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.account_et)
    MClearEditText mAccount;
    @Bind(R.id.password_et)
    MClearEditText mPwd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        EventBus.getDefault().register(this);

        initToolBar();
        initUI();

    }

    private String mBindId;
    private String mType;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg eventMsg) {
        switch (eventMsg.getMsg()) {
            // 第三方授权完成
            case 1025:
                appbindLogin(mBindId, mType);
                break;
            // 微信授权结果,绑定id由消息参数带入
            case 1024:
                mType = "wx";
                mBindId = eventMsg.getmPara();
                appbindLogin(mBindId, mType);
                break;
            // 账号未绑定
            case 1021:
                showBindOrRegisterDialog();
                break;
            default:
                break;
        }
    }


    BindOrRegiterDialog mBindOrRegisterDialog;

    class BindOrRegiterDialog extends BaseDialog<BindOrRegiterDialog> {
        @Bind(R.id.register)
        RoundTextView mRegister;
        @Bind(R.id.bind)
        RoundTextView mBind;

        public BindOrRegiterDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            widthScale(0.7f);
            View view = View.inflate(getBaseContext(), R.layout.bind_or_register_layout, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void setUiBeforShow() {
            mRegister.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mBindOrRegisterDialog.dismiss();
                    Intent intent = new Intent(getBaseContext(), RegisterActivity.class);
                    startActivity(intent);
                }
            });
            mBind.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBindPhoneDialog();
                    mBindOrRegisterDialog.dismiss();
                }
            });
        }
    }

    /**
     * 显示 绑定 选择的弹框
     */
    private void showBindOrRegisterDialog() {
        MLog.e("showBindOrRegisterDialog....");
        mBindOrRegisterDialog = new BindOrRegiterDialog(this);
        mBindOrRegisterDialog.show();
        mBindOrRegisterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeMessages(2);
            }
        });
    }

    BindPhoneDialog mBindPhoneDialog;

    class BindPhoneDialog extends BaseDialog<BindPhoneDialog> {
        @Bind(R.id.phone_met)
        MClearEditText mBindPhone;
        @Bind(R.id.yanzenma)
        MClearEditText mYanzenma;
        @Bind(R.id.get_auth_code)
        RoundTextView mGetAuth;
        @Bind(R.id.submit)
        RoundTextView mSubmit;

        private String authTip;
        private boolean getAuth;
        private String bingEmail;

        public String getAuthTip() {
            return authTip;
        }

        public void setAuthTip(String authTip) {
            this.authTip = authTip;
        }

        public boolean isGetAuth() {
            return getAuth;
        }

        public void setGetAuth(boolean getAuth) {
            this.getAuth = getAuth;
        }

        public String getBingEmail() {
            return bingEmail;
        }

        public void setBingEmail(String bingEmail) {
            this.bingEmail = bingEmail;
        }

        public BindPhoneDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            widthScale(0.7f);
            View view = View.inflate(getBaseContext(), R.layout.bind_phone_layout, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void setUiBeforShow() {
            mGetAuth.setText(getAuthTip());
            mGetAuth.setEnabled(isGetAuth());
            mBindPhone.setOnClearClickListener(() -> mBindPhone.setText(""));
            mBindPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (!TextUtils.isEmpty(sequence) && (sequence.length() == 11)) {
                        queryUserEmailByPhone(sequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            mGetAuth.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (TextUtils.isEmpty(mBindPhone.getText().toString())) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (LecoUtil.isMobileNO(mBindPhone.getText().toString())) {
                        sendSms(mBindPhone.getText().toString(), 3);
                    } else {
                        ToastUtils.showShort("手机号或邮箱格式错误");
                    }

                }
            });
            mSubmit.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (TextUtils.isEmpty(mBindPhone.getText().toString())) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mYanzenma.getText().toString())) {
                        ToastUtils.showShort("请输入验证码");
                        return;
                    }
                    if (LecoUtil.isMobileNO(mBindPhone.getText().toString())) {
                        appbindPhone(mBindPhone.getText().toString(), "", mYanzenma.getText().toString(), mBindId,
                                mType);
                    } else {
                        ToastUtils.showShort("手机号格式错误");
                    }
                }
            });

        }
    }

    private void showBindPhoneDialog() {
        mBindPhoneDialog = new BindPhoneDialog(this);
        mBindPhoneDialog.setGetAuth(true);
        mBindPhoneDialog.setAuthTip("获取验证码");
        mBindPhoneDialog.show();
        mBindPhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeMessages(2);
            }
        });
    }

    String header = null;
    String name = null;

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        LocalInfo info = LocalDao.queryById(1l);
        if (info != null) {
            mAccount.setText(info.getPhone());
            mAccount.setSelection(mAccount.getText().toString().length());
        }
    }

    private boolean check() {
        if (TextUtils.isEmpty(mAccount.getText().toString())) {
            ToastUtils.showShort("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        return true;
    }

    @OnClick(R.id.login_btn)
    void toLogin() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        if (check()) {
            LecoUtil.hideInput(getBaseContext(), mAccount);
            String account = mAccount.getText().toString();
            String pwd = mPwd.getText().toString();
            UserCache.getInstance(this).login(account, pwd, (message, ok) -> {
                if (ok) {
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mAccount);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.forget_pwd)
    void toForgetPwd() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        startActivity(new Intent(getBaseContext(), ForgetPwdActivity.class));
    }

    @OnClick(R.id.sms_login)
    void smsLogin() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        AppManager.getInstance().openActivity(LoginSmsActivity.class);
    }

    @OnClick(R.id.new_user)
    void toRegister() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        startActivity(new Intent(getBaseContext(), RegisterActivity.class));
    }

    @OnClick(R.id.qq_login)
    void qqLogin() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MLog.e("dddddd qq -------------------");
                mType = "qq";
                mBindId = platform.getDb().getUserId();
                EventBus.getDefault().post(new EventMsg(1025));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("授权取消");
            }
        });
        platform.showUser(null);//授权并获取用户信息
    }

    @OnClick(R.id.weixin_login)
    void weixinLogin() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        if (LecoUtil.isWeixinAvilible(getBaseContext())) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            platform.SSOSetting(false);  //设置false表示使用SSO授权方式
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    mType = "wx";
                    mBindId = platform.getDb().getUserId();
                    MLog.e("ddddd mBindId = " + mBindId);
                    EventBus.getDefault().post(new EventMsg(1025));
                    header = platform.getDb().getUserIcon();
                    name = platform.getDb().getUserName();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtils.showShort("授权失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
            platform.showUser(null);//授权并获取用户信息
        } else {
            ToastUtils.showShort("请先安装微信客户端");
        }
    }

    @OnClick(R.id.sina_login)
    void sinaLogin() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MLog.e("ddddd sina platform = " + platform.getDb().getUserId());
                mType = "wb";
                mBindId = platform.getDb().getUserId();
                EventBus.getDefault().post(new EventMsg(1025));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MLog.e("ddd ----------------------------" + platform.getName());
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.showUser(null);//授权并获取用户信息
    }


    private void appbindLogin(String bind_id, String type) {
        MLog.e("ddd appbindLogin bind_id = " + bind_id + "  type = " + type);
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/appbindLogin" +
                ".htm", RequestMethod.POST);
        request.add("bind_id", bind_id);
        request.add("type", type);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd appbindLogin onSucceed=========== " + response.responseCode());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson.getCode() == 200) {
                        if (resultJson.getData() != null) {
                            MobileUserSession userSession = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                            UserCache.getInstance(LoginActivity.this).setUserSession(userSession);
                            ACache.get(getBaseContext()).put("user_bind_id", bind_id);
                            ACache.get(getBaseContext()).put("user_bind_type", type);
                            //已经绑定的用户,直接登录成功
                            EventBus.getDefault().post(new EventMsg(1001));
                            finish();
                        } else {
                            //未绑定的用户,提示是否需要绑定还是注册
                            EventBus.getDefault().post(new EventMsg(1021));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }


    private void appbindPhone(String phone, String email, String code, String bind_id, String type) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/appbindPhone" +
                ".htm", RequestMethod.POST);
        request.add("phone", phone);
        request.add("email", email);
        request.add("code", code);
        request.add("bind_id", bind_id);
        request.add("type", type);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd appbindPhone onSucceed=========== " + response.responseCode());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            MobileUserSession userSession = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), MobileUserSession.class);
                            UserCache.getInstance(LoginActivity.this).setUserSession(userSession);
                            UserCache.getInstance(LoginActivity.this).queryUserIncomeInfo(userSession.getUser()
                                    .getId() + "", userSession.getToken());
                            ACache.get(getBaseContext()).put("user_bind_id", bind_id);
                            ACache.get(getBaseContext()).put("user_bind_type", type);
                            //绑定成功
                            EventBus.getDefault().post(new EventMsg(1001));
                            finish();
                            break;
                        case -200:
                        case -201:
                        case -300:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    private int TIME = 60;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (TIME <= 0) {
                    if (null != mBindPhoneDialog) {
                        if (mBindPhoneDialog.isShowing()) {
                            mBindPhoneDialog.setGetAuth(true);
                            mBindPhoneDialog.setAuthTip("重新获取");
                            mBindPhoneDialog.setUiBeforShow();
                        }
                    }
                    TIME = 60;
                    handler.removeMessages(2);
                } else {
                    if (null != mBindPhoneDialog) {
                        if (mBindPhoneDialog.isShowing()) {
                            mBindPhoneDialog.setGetAuth(false);
                            mBindPhoneDialog.setAuthTip(TIME + "s后重发");
                            mBindPhoneDialog.setUiBeforShow();
                        }
                    }
                    TIME--;
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };

    private void sendSms(String phone, int type) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/sendSms" +
                ".htm", RequestMethod.POST);
        request.add("phone", phone);
        request.add("type", type);
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd sendSms onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            //请求成功设置回调的时间间隔
                            handler.removeMessages(2);
                            handler.sendEmptyMessage(2);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            if (null != mBindPhoneDialog) {
                                if (mBindPhoneDialog.isShowing()) {
                                    mBindPhoneDialog.setGetAuth(true);
                                    mBindPhoneDialog.setAuthTip("重新获取");
                                    mBindPhoneDialog.setUiBeforShow();
                                    handler.removeMessages(2);
                                }
                            }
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

    private void queryUserEmailByPhone(String phone) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/queryUserEmailByPhone" +
                ".htm", RequestMethod.POST);
        request.add("phone", phone);
        NoHttpUtil.getInstance(this).sendRequest(3, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserEmailByPhone onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if (null != mBindPhoneDialog) {
                                if (mBindPhoneDialog.isShowing()) {
                                    if (null != resultJson.getData() && !TextUtils.isEmpty(resultJson.getData().toString())) {
                                        mBindPhoneDialog.setBingEmail(resultJson.getData().toString());
                                    } else {
                                        mBindPhoneDialog.setBingEmail("");
                                    }
                                    mBindPhoneDialog.setGetAuth(true);
                                    mBindPhoneDialog.setAuthTip("重新获取");
                                    mBindPhoneDialog.setUiBeforShow();
                                    TIME = 60;
                                    handler.removeMessages(2);
                                }
                            }
                            break;
                        case -201:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
