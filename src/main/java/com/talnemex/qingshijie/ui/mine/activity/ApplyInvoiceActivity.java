/*
 * Screen where the user fills in an invoice request for the orders named by the launching Intent
 * and posts it to the server. onCreate reads order ids, numbers and amount from the extras, then
 * starts a Handler loop that re-runs checkInput every second to enable or grey out the submit
 * button. Three type buttons set mType, which decides which fields checkInput requires and whether
 * applyOrderInvoice sends the company and bank fields. Address choice goes to
 * AddressManagerActivity and returns through onActivityResult; submit checks the email and login
 * before sending, and a successful reply closes the screen.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 开具发票申请
 */
public class ApplyInvoiceActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.gs_view)
    View mView3;

    @Bind(R.id.fapiao1)
    RoundTextView mFp1;

    @Bind(R.id.fapiao2)
    RoundTextView mFp2;

    @Bind(R.id.fapiao3)
    RoundTextView mFp3;

    @Bind(R.id.name)
    TextView mName;

    @Bind(R.id.phone)
    TextView mPhone;

    @Bind(R.id.address_tv)
    TextView mAddress;

    @Bind(R.id.address_view)
    View mAddressView;

    @Bind(R.id.no_address_tip)
    View mAddressTip;

    @Bind(R.id.price)
    TextView mPrice;

    @Bind(R.id.fapiao_title)
    EditText mFapiaoTitle;

    @Bind(R.id.email_et)
    EditText mEmail;

    @Bind(R.id.shibiema)
    EditText mShibiema;

    @Bind(R.id.bank_name)
    EditText mBankName;

    @Bind(R.id.bank_card_num)
    EditText mBankNum;

    @Bind(R.id.submit_btn)
    RoundTextView mSubmit;

    /**
     * Request code shared by both address entry points; onActivityResult only accepts a result
     * that carries this code.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;
    /**
     * Passed through unchanged as order_id, and stays null when the launching Intent lacks the
     * extra.
     */
    private String ids;
    private String nos;
    /**
     * Read from the launching Intent and 0 when absent; shown as the price and sent unchanged as
     * money.
     */
    private double money;

    // 1 个人,2 组织(企业)
    private int mType = 1;

    // Text colour of an unselected invoice-type button, as set in the layout.
    private ColorStateList mFpTextColor;

    /**
     * Order matters: the layout must be set and bound before initToolBar and initUI touch the
     * bound views, and the extras must be read before initUI formats money.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache is not declared in this class; it is assigned here so that submit can check
        // login state.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.apply_invoice_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        Intent intent = getIntent();

        if (intent != null) {
            ids = intent.getStringExtra("ids");
            nos = intent.getStringExtra("nos");
            money = intent.getDoubleExtra("money", 0);
        }

        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("开具发票");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        mPrice.setText("¥" + LecoUtil.formatDouble2decimals(money));
        // Captured before any changeView call, so it holds the layout's own colour and lets
        // changeView restore unselected buttons to it.
        mFpTextColor = mFp1.getTextColors();
        // Starts the once-a-second validation loop in mHandler; the first check runs as soon as
        // the main thread handles this message.
        mHandler.sendEmptyMessage(111);
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /**
     * A non-null bean fills the card and shows it; a null bean hides the card and shows the
     * add-address prompt instead.
     */
    private void initAddress(TAddress bean) {
        if (bean != null) {
            mAddressTip.setVisibility(View.GONE);
            mAddressView.setVisibility(View.VISIBLE);
            mName.setText("收货人：" + bean.getRecive_name());
            mPhone.setText("电话：" + bean.getPhone());
            // The four parts are joined with no separator, so area, city, district and street text
            // run together as one string.
            mAddress.setText(bean.getArea_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getAddress());
        } else {
            mAddressTip.setVisibility(View.VISIBLE);
            mAddressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the address display as it was.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_ADDRESS_RESULT) {
            initAddress((TAddress) data.getSerializableExtra("address"));
        }
    }

    @OnClick({R.id.fapiao1, R.id.fapiao2, R.id.fapiao3})
    void fp1(View view) {
        // Maps the three buttons to types 0, 1 and 2 in id order; an id outside these three leaves
        // the type unchanged.
        switch (view.getId()) {
            case R.id.fapiao1:
                changeView(0);
                break;
            case R.id.fapiao2:
                changeView(1);
                break;
            case R.id.fapiao3:
                changeView(2);
                break;
        }
    }

    /**
     * Stores the type and restyles all three buttons, so only the chosen one shows the theme text
     * colour on the hint background while the others go back to mFpTextColor on white.
     */
    private void changeView(int type) {
        mType = type;
        switch (type) {
            case 0:
                mFapiaoTitle.setHint("请输入发票抬头");
                mView3.setVisibility(View.VISIBLE);
                mFp1.setTextColor(getResources().getColor(R.color.theme_color));
                mFp1.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                mFp2.setTextColor(mFpTextColor);
                mFp2.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mFp3.setTextColor(mFpTextColor);
                mFp3.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                // Type 1 hides mView3, and only type 1 skips the company number and bank fields in
                // checkInput and applyOrderInvoice.
                mFapiaoTitle.setHint("个人");
                mView3.setVisibility(View.GONE);
                mFp1.setTextColor(mFpTextColor);
                mFp1.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mFp2.setTextColor(getResources().getColor(R.color.theme_color));
                mFp2.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                mFp3.setTextColor(mFpTextColor);
                mFp3.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mFapiaoTitle.setHint("请输入发票抬头");
                mView3.setVisibility(View.VISIBLE);
                mFp1.setTextColor(mFpTextColor);
                mFp1.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mFp2.setTextColor(mFpTextColor);
                mFp2.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mFp3.setTextColor(getResources().getColor(R.color.theme_color));
                mFp3.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                break;
        }
    }

    @OnClick(R.id.address_view)
    void toAddress() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    @OnClick(R.id.no_address_tip)
    void addressAdd() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    @OnClick(R.id.submit_btn)
    void submit() {
        if (LecoUtil.noDoubleClick()) {
            // Only the email format is checked here; whether the other fields are filled depends
            // on checkInput having enabled the button.
            if (LecoUtil.isEmail(mEmail.getText().toString())) {
                if (mUserCache.isLogined()) {
                    MobileUserSession userSession = mUserCache.getmUserSession();
                    // The phone number comes from the logged-in user's session, not from a field
                    // on this screen.
                    applyOrderInvoice(userSession.getToken(), mType,
                            mFapiaoTitle.getText().toString(),
                            mEmail.getText().toString(),
                            userSession.getUser().getUser_phone(),
                            ids, nos, money,
                            mShibiema.getText().toString(),
                            mBankName.getText().toString(),
                            mBankNum.getText().toString());
                } else {
                    // When not logged in, the login screen opens instead of sending, and the form
                    // keeps what was typed.
                    startActivity(new Intent(getBaseContext(), LoginActivity.class));
                }
            } else {
                ToastUtils.showShort("邮件地址格式不正确");
            }
        }
    }

    /**
     * Returns whether the form is complete and shows that on the submit button: enabled on the
     * hint background when complete, disabled on white otherwise. Email is needed for every type;
     * type 1 also needs the title, and any other type also needs the company number, bank name and
     * bank card number. For example, with mType 2 and email and title filled but bank name empty,
     * the button is disabled.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mEmail.getText().toString())) {
            mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            mSubmit.setEnabled(false);
            return false;
        }

        if (mType == 1) {
            if (!TextUtils.isEmpty(mEmail.getText().toString()) && !TextUtils.isEmpty(mFapiaoTitle.getText().toString())) {
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                mSubmit.setEnabled(true);
                return true;
            } else {
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mSubmit.setEnabled(false);
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(mEmail.getText().toString()) && !TextUtils.isEmpty(mFapiaoTitle.getText().toString())
                    && !TextUtils.isEmpty(mShibiema.getText().toString())
                    && !TextUtils.isEmpty(mBankName.getText().toString())
                    && !TextUtils.isEmpty(mBankNum.getText().toString())) {
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                mSubmit.setEnabled(true);
                return true;
            } else {
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                mSubmit.setEnabled(false);
                return false;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending 111 messages ends the loop; otherwise each delayed message would keep
        // re-posting itself and touch views of a destroyed activity.
        mHandler.removeMessages(111);
    }

    /**
     * Created with the no-argument constructor during construction on the main thread, so it runs
     * on the main looper and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                checkInput();
                // Each handled message schedules the next one a second later, so the check repeats
                // until onDestroy removes it.
                mHandler.sendEmptyMessageDelayed(111, 1000);
            }
        }
    };

    private void applyOrderInvoice(String token, final int type, String title, String email,
                                   String phone, String order_id, String order_no, double money,
                                   String company_no, String bank, String bank_user) {
        // POSTs form fields to the invoice endpoint: nine fields for type 1, while any other type
        // also adds company_no, bank and bank_user.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/applyOrderInvoice.htm", RequestMethod.POST);
        request.add("type", type);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("title", title);
        request.add("email", email);
        request.add("phone", phone);
        request.add("order_id", order_id);
        request.add("order_no", order_no);
        request.add("money", money);
        if (type != 1) {
            request.add("company_no", company_no);
            request.add("bank", bank);
            request.add("bank_user", bank_user);
        }

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                //成功
                MLog.e("ddd applyOrderInvoice onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // 请求成功
                if (response.responseCode() == 200) {
                    // Only an HTTP 200 status is parsed; the code inside the body then picks the
                    // outcome.
                    ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = json.getCode();
                    // Codes other than 200, -200 and -201 are ignored without any message to the
                    // user.
                    switch (code) {
                        case 200:
                            ToastUtils.showShort("开具发票申请已提交");

                            // Posts EventMsg 1018 on the default EventBus, then closes this
                            // screen.
                            EventBus.getDefault().post(
                                    new EventMsg(1018));
                            finish();
                            break;
                        case -200:
                            ToastUtils.showShort(json.getMsg());
                            break;
                        case -201:
                            // -201 opens the login screen and leaves this one open underneath.
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged; the user sees no message, and the form keeps what was
                // typed.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
