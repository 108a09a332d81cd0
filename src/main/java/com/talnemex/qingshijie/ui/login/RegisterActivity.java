/*
 * Registration screen where the user enters a phone number, an SMS code, a password and the mFma
 * value, which is prefilled from a "code" intent extra or by scanning a QR code. getCode checks
 * the phone and posts sendSms, and a server code of 200 starts a 60-second countdown driven by
 * handler message 2 and the shared TIME counter. toRegister validates through check and posts
 * userRegist, which finishes the screen when the server accepts. toScan makes sure the camera
 * permission is granted, then opens CaptureActivity for request 1000, and onActivityResult copies
 * the text after the last '=' of a matching scan into mFma.
 */
package com.talnemex.qingshijie.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.zxing.client.android.CaptureActivity;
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
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class RegisterActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.phone)
    MClearEditText mPhone;

    @Bind(R.id.auth_code_et)
    MClearEditText mAuthCode;

    @Bind(R.id.get_auth_code)
    RoundTextView mGetCode;

    @Bind(R.id.pwd_et)
    MClearEditText mPwd;

    @Bind(R.id.f_ma)
    MClearEditText mFma;

    @Bind(R.id.register_btn)
    RoundTextView mRegister;

    /**
     * Holds the "code" intent extra, which is read only by initUI to prefill mFma, and stays null
     * when the extra is absent.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        // Must follow setContentView, because the binder looks the views up in the layout that is
        // already set.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        Intent getIntent = getIntent();
        if (getIntent != null && getIntent.hasExtra("code")) {
            code = getIntent.getStringExtra("code");
        }

        initToolBar();
        initUI();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        //修改状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        // The empty title leaves only the back icon, and setSupportActionBar makes a tap on that
        // icon reach onOptionsItemSelected as android.R.id.home.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // When no extra was passed, code is null and setText(null) leaves the field empty.
        mFma.setText(code);
    }

    /**
     * 检查输入内容
     */
    private boolean check() {
        // Rules are tried in order and the first failure shows its toast and returns false, so
        // only one message appears per tap. The code and password are tested only for emptiness,
        // and mFma is not checked at all.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        } else if (!LecoUtil.isMobileNO(mPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
            return false;
        } else if (TextUtils.isEmpty(mAuthCode.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(mPwd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.get_auth_code)
    void getCode() {
        // Returns early when LecoUtil.noDoubleClick() reports false, which adds to the debouncing
        // in the binder.
        if (!LecoUtil.noDoubleClick()) {
            return;
        }

        // Uses the same two phone rules as check, but not the code and password rules, since no
        // code exists yet. sendSms is called with type 0.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
        } else if (!LecoUtil.isMobileNO(mPhone.getText().toString())) {
            ToastUtils.showShort("手机号格式不正确");
        } else {
            //获取验证码
            sendSms(mPhone.getText().toString(), 0);
        }
    }

    @OnClick(R.id.code)
    void toScan() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }

        // If the camera permission is already granted, the scanner opens at once. Otherwise
        // request code 200 ties the request to permissionListener, which reacts only to 200.
        if (AndPermission.hasPermission(getBaseContext(), Manifest.permission.CAMERA)) {
            toScanQr();
        } else {
            // The rationale dialog's OK resumes the request and NO cancels it, which then reaches
            // permissionListener.onFailed.
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .requestCode(200)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用自定义对话框，如果不想自定义，用AndPermission默认对话框：
                            AlertDialog.newBuilder(RegisterActivity.this)
                                    .setTitle("Tips")
                                    .setMessage("Request permission to recommend content for you.")
                                    .setPositiveButton("OK", (dialog, which) -> {
                                        // 如果用继续（再次）请求权限的用户点击了上面的按钮，继续请求权限。
                                        rationale.resume();
                                    })
                                    .setNegativeButton("NO", (dialog, which) -> {
                                        // 如果用户终止显示权限申请对话框
                                        rationale.cancel();
                                    }).show();
                        }
                    })
                    .callback(
                            permissionListener
                    ).start();
        }
    }

    @OnClick(R.id.register_btn)
    void toRegister() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }

        // The keyboard is hidden only after validation passes, so it stays open while the user
        // fixes a toast error.
        if (check()) {
            LecoUtil.hideInput(getBaseContext(), mPhone);

            // openId, unionId and verificationCode are passed as "", and userRegist never adds
            // them to the request.
            userRegist(mPhone.getText().toString(), "", mAuthCode.getText().toString(), mPwd.getText().toString(), "", "", mFma.getText().toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the toolbar back icon. super is still called, whatever the item.
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mPhone);

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops changing mGetCode after the screen is
        // destroyed.
        handler.removeMessages(2);
    }

    /**
     * Each message 2 either shows TIME and counts it down, or resets the button once TIME is 0.
     * From 60 it shows "60秒" down to "1秒" over 60 ticks one second apart, leaving TIME at 0. The
     * 61st tick re-enables the button as "重新获取" and sets TIME back to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (TIME <= 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText("重新获取");
                    TIME = 60;
                    // Clears any tick still queued so the reset state is not overwritten.
                    handler.removeMessages(2);
                } else {
                    mGetCode.setEnabled(false);
                    mGetCode.setText("" + TIME + "秒");
                    TIME--;
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };


    /**
     * 申请权限回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> permissions) {
            // Only request 200, the camera request made in toScan, is handled.
            if (requestCode == 200) {
                toScanQr();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> permissions) {
            if (requestCode == 200) {
                ToastUtils.showShort("获取相机权限失败");
            }
        }
    };


    private void toScanQr() {
        // CaptureActivity reads these extras. Request code 1000 is the one onActivityResult
        // matches.
        Intent intent = new Intent(getBaseContext(), CaptureActivity.class);
        intent.putExtra("intent_key_photo_flag", true);
        intent.putExtra("intent_key_beep_flag", true);
        intent.putExtra("intent_key_vibrate_flag", true);
        intent.putExtra("intent_key_scsncolor", "#FFFF00");
        intent.putExtra("intent_key_hinttext", "请将二维码放入框中....");
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner are handled, and a null data Intent is ignored whatever
        // the result code. Codes 0, 1 and 2 are handled here, and any other code does nothing.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            switch (resultCode) {
                case 0:
                    //获取到扫码结果
                    String result = data.getStringExtra("intent_key_result_success");
                    if (!TextUtils.isEmpty(result)) {
                        // Only scans that contain this registration path are used, and the text
                        // after the last '=' becomes mFma. For example
                        // "…register.htm?higher_up_code=AB12" gives "AB12". If the text has no
                        // '=', lastIndexOf gives -1 and the whole string is used.
                        if (result.contains("mobile/reg/register.htm?higher_up_code")) {
                            //上级用户Code
                            mFma.setText(result.substring(result.lastIndexOf("=") + 1, result.length()));
                        }
                    }

                    break;
                case 1:
                    ToastUtils.showShort(data.getStringExtra("intent_key_result_error"));
                    break;
                case 2:
                    ToastUtils.showShort("取消扫码");
                    break;
            }
        }
    }


    /**
     * Seconds left in the SMS countdown. The handler counts it down and resets it to 60 when it
     * reaches 0, and sendSms also resets it when the server answers -200.
     */
    private int TIME = 60;

    /**
     * 用户注册
     */
    private void userRegist(String phone, String openId, String code, String pwd, String unionId, String verificationCode, String higherupcode) {
        // Only the phone, code, password and higher_up_code values are sent in the POST.
        Request<String> stringRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/userRegist.htm", RequestMethod.POST);
        stringRequest.add("user_phone", phone);
        stringRequest.add("code", code);
        stringRequest.add("login_pwd", pwd);
        stringRequest.add("higher_up_code", higherupcode);
        NoHttpUtil.getInstance(this).sendRequest(0, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd userRegist onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed. Body code 200 shows a toast and closes the
                // screen, -200 shows the server's message, and any other code does nothing.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            ToastUtils.showShort("注册成功");
                            finish();
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged, so the user sees no message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }


    /**
     * 发送短信
     */
    private void sendSms(String phone, int type) {
        Request<String> stringRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/sendSms.htm", RequestMethod.POST);
        stringRequest.add("phone", phone);
        // type is sent as a number, and getCode always passes 0.
        stringRequest.add("type", type);
        NoHttpUtil.getInstance(this).sendRequest(1, stringRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd sendSms onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // Removing queued ticks first keeps a single tick chain running. With
                            // two chains, each would decrement TIME and the countdown would run
                            // twice as fast.
                            handler.removeMessages(2);
                            handler.sendEmptyMessage(2);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            // On a -200 answer the button is re-enabled at once, so the user can
                            // ask again.
                            mGetCode.setEnabled(true);
                            mGetCode.setText("重新获取");
                            TIME = 60;
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Only logged, so the button keeps its current state and text.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
