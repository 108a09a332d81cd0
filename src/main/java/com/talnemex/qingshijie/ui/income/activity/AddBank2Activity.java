/*
 * Second step of adding a bank card. It collects holder name, bank name, opening address, card
 * number and card type, then POSTs them to the addCard endpoint with the payment password passed
 * from AddBank1Activity. A Handler loop re-runs checkInput every second, from initUI until
 * onDestroy, to enable or disable submit. When both the HTTP status and the body code are 200, it
 * posts EventMsg 1012 on EventBus and calls APP.finishStep. A body code of -200 shows the server's
 * message instead.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class AddBank2Activity extends UserInfoBasedActvity {

    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.name)
    MClearEditText mName;
    @Bind(R.id.bank_name)
    MClearEditText mBankName;
    @Bind(R.id.bank_address)
    MClearEditText mAddress;
    @Bind(R.id.bank_card_num)
    MClearEditText mCardNum;
    @Bind(R.id.submit)
    RoundTextView mSubmit;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Sent as card_type: 1 for deposit_card, 2 for credit_card. It starts at 1, so a submit
     * without touching the radio buttons sends the deposit type.
     */
    private int mCardType = 1;
    /**
     * Holds the "pwd" extra; getStringExtra leaves it null if the extra is absent, and it is sent
     * as payPwd regardless.
     */
    private String mPaypwd;

    /**
     * The no-argument Handler uses the main looper, because the activity is constructed on the
     * main thread. Message 111 re-runs checkInput and reschedules itself 1000 ms later, so the
     * button state follows typing without text-change listeners.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 111){
                checkInput();
                // Re-sending only from inside handleMessage keeps a single pending 111 in the
                // cycle, which one removeMessages call can stop.
                AddBank2Activity.this.mHandler.sendEmptyMessageDelayed(111, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.add_bank_second_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);

        Intent data = getIntent();
        if (data != null) {
            // This is the password already matched against the session in AddBank1Activity.
            mPaypwd = data.getStringExtra("pwd");
        }

        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("添加银行卡");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // Runs the first check at once, so submit starts disabled and white before any input.
        mHandler.sendEmptyMessage(111);
    }

    private boolean checkInput() {
        // All four fields must be non-empty, and spaces count as text. Name, bank and address
        // filled but card number blank falls through and disables submit.
        if (!TextUtils.isEmpty(mName.getText().toString()) && !TextUtils.isEmpty(mBankName.getText().toString())
                && !TextUtils.isEmpty(mAddress.getText().toString()) && !TextUtils.isEmpty(mCardNum.getText().toString())) {
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
            mSubmit.setEnabled(true);
            return true;
        }

        mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        mSubmit.setEnabled(false);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the once-a-second loop; otherwise it keeps calling checkInput on this destroyed
        // activity's views.
        mHandler.removeMessages(111);
    }

    //MARK: Event
    @OnCheckedChanged({R.id.credit_card, R.id.deposit_card})
    void changeSex(RadioButton button, boolean checked) {
        // Only the checked event changes the type. The other button's matching unchecked event is
        // ignored, so the last button checked decides the value.
        if (checked) {
            switch (button.getId()) {
                case R.id.credit_card:
                    mCardType = 2;
                    break;
                case R.id.deposit_card:
                    mCardType = 1;
                    break;
            }
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        if (LecoUtil.noDoubleClick()) {
            // Nothing is sent when the user is not logged in. Empty fields are not rechecked here,
            // because checkInput keeps submit disabled until all four are filled.
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                addCard(userSession.getUser().getId(), userSession.getToken(), mPaypwd, mName.getText().toString(),
                        mBankName.getText().toString(), mAddress.getText().toString(), mCardType, mCardNum.getText().toString());
            }
        }
    }

    private void addCard(int userId, String token, String paypwd, String bankuser, String bank, String address, int cardType, String cardNum) {
        //网络请求 - 添加银行卡
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addCard.htm", RequestMethod.POST);
        // Every value is sent as a POST form parameter: user id and token identify the session,
        // and client_type is fixed to "android".
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);

        request.add("payPwd", paypwd);
        request.add("bank_user", bankuser);
        request.add("bank", bank);
        request.add("card_type", cardType);
        request.add("card_no", cardNum);
        request.add("openaddress", address);

        // The request is sent with what 0, the value later passed back to onSucceed and onFailed.
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd addCard onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // A non-200 HTTP status is ignored. With 200, the parsed body code decides: 200
                // succeeds, -200 shows data.getMsg(), and any other code does nothing.
                if (response.responseCode() == 200) {
                    ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = data.getCode();
                    switch (code) {
                        case 200:
                            //添加银行卡成功
                            EventBus.getDefault().post(new EventMsg(1012));
                            // Called only after the success event is posted, so listeners for code
                            // 1012 see it first.
                            APP.getInstance().finishStep();
                            break;
                        case -200:
                            ToastUtils.showShort( data.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the user gets no toast and stays on this
                // screen.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

}
