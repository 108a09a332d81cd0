/*
 * Runs the withdrawal screen. onCreate binds the views, shows the cached balance and asks the
 * server for the fee rate. The user picks a card in BankManagerActivity, and onActivityResult
 * stores it in mCard. submit checks, in order, login, a stored pay password, the card, the amount
 * and the password field, then posts the application. Both requests send user_id, client_type and
 * token, and each reply is handled by its code: 200 succeeds, -200 shows the server's message and
 * -201 opens LoginActivity.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.talnemex.qingshijie.model.TUserCard;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.ForgetPayPwdActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 提现: the balance, the fee rate, a bank card from BankManagerActivity, the amount and the pay
 * password. The fee rate comes as a fraction, 0.01 being 1%.
 */
public class WithdrawDepositActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.balance_tv)
    TextView mBalance;
    @Bind(R.id.bank_tv)
    TextView mBank;
    @Bind(R.id.fee_tv)
    TextView mFee;
    @Bind(R.id.money_et)
    EditText mMoney;
    @Bind(R.id.pay_pwd_et)
    EditText mPayPwd;

    /**
     * The card picked in BankManagerActivity; it stays null until a pick returns, and submit
     * refuses to send while it is null.
     */
    private TUserCard mCard;
    /**
     * Request code given to startActivityForResult; onActivityResult only takes results that carry
     * it.
     */
    private static final int CHOOSE_BANK = 1034;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache must be set before anything reads it, because the login check, balance,
        // session and submit all go through it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_withdraw_deposit);
        // ButterKnife.bind has to follow setContentView so the views already exist to be found.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        if (mUserCache.isLogined()) {
            // The income data can be absent from the cache; the balance line then keeps its layout
            // text.
            if (mUserCache.getmUserIncomeVo() != null) {
                mBalance.setText("可提现余额：¥" + LecoUtil.formatDouble2decimals(mUserCache.getmUserIncomeVo().getMoney()));
            }
            MobileUserSession userSession = mUserCache.getmUserSession();
            // The fee rate is only requested for a logged-in user, because the request needs the
            // session's user id and token.
            queryExtractFeeRate(userSession.getUser().getId(), userSession.getToken());
        } else {
            // The login screen opens on top, while this page stays underneath without a balance or
            // fee rate.
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // Blanking the toolbar title leaves title_tv as the only title text.
        mToolbar.setTitle("");
        mTitle.setText("提现");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // Once the toolbar is the support action bar, a tap on the navigation icon reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.bank_tv)
    void chooseBank() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), BankManagerActivity.class);
            if (mCard != null) {
                // The id goes as a String, not an int: "" + 7 gives "7". No extra is added before
                // the first card is picked.
                intent.putExtra("id", "" + mCard.getId());
            }
            startActivityForResult(intent, CHOOSE_BANK);
        }
    }

    @OnClick(R.id.record_tv)
    void toRecord() {
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), RecordActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions guard the cast below. A cancelled pick, another request code, or a
        // result without the data extra leaves mCard and the bank text unchanged.
        if (requestCode == CHOOSE_BANK && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("data") != null) {
            // The extra must be a TUserCard; any other Serializable throws ClassCastException
            // here.
            mCard = (TUserCard) data.getSerializableExtra("data");
            mBank.setText(mCard.getBank() + " " + mCard.getCard_no());
        }
    }

    @OnClick(R.id.submit_btn)
    void submit() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        // Login is checked first because every later step reads the session.
        if (!mUserCache.isLogined()) {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
            return;
        }
        // Without a pay password it is set first, as the pay screens do.
        if (TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getPayPwd())) {
            ToastUtils.showShort("请设置支付密码");
            Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
            // haspwd 0 is the value this screen and AccountWithSafeActivity send when no pay
            // password exists.
            intent.putExtra("haspwd", 0);
            startActivity(intent);
            return;
        }
        if (mCard == null) {
            ToastUtils.showShort("请选择银行卡");
            return;
        }
        // Only emptiness is checked. The amount is neither parsed nor range-checked here and goes
        // into the request as typed, so "abc" or "0" would be sent.
        if (TextUtils.isEmpty(mMoney.getText().toString())) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(mPayPwd.getText().toString())) {
            ToastUtils.showShort("请输入支付密码");
            return;
        }
        // The keyboard is hidden before the request starts.
        LecoUtil.hideInput(getBaseContext(), mTitle);
        MobileUserSession userSession = mUserCache.getmUserSession();
        submitExtractApply(userSession.getUser().getId(), userSession.getToken(), mCard.getId(),
                mMoney.getText().toString(), mPayPwd.getText().toString());
    }

    /**
     * Empty: this screen does nothing when user info update events arrive.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            LecoUtil.hideInput(getBaseContext(), mTitle);
        }
        // The base activity closes the page on the back arrow.
        return super.onOptionsItemSelected(item);
    }

    //获取手续费扣费率
    private void queryExtractFeeRate(int user_id, String token) {
        // Form-encoded POST with what 0 and a final flag of false, where the withdrawal uses what
        // 1 and true.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.queryExtractFeeRate, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply that arrives after the page has begun closing is dropped, so no view of
                // a finishing activity is touched.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd queryExtractFeeRate onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed; other status codes end after the log line.
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // Codes other than 200, -200 and -201 match no case and change nothing.
                    switch (result.getCode()) {
                        case 200:
                            // The data is read through its string form, so a numeric or a string
                            // value both parse. For example, 0.006 gives rate * 100 = 0.6, which
                            // is shown with two decimals before the % sign. A non-numeric value
                            // throws NumberFormatException.
                            double rate = Double.valueOf(result.getData().toString());
                            mFee.setText("提现手续费率：" + LecoUtil.formatDouble2decimals(rate * 100) + "%");
                            break;
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure is only logged, and the fee line keeps its layout text.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    //提现申请
    private void submitExtractApply(int user_id, String token, int card_id, String money, String payPwd) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.submitExtractApply, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("card_id", card_id);
        // Amount and pay password are sent as Strings, exactly as typed.
        request.add("money", money);
        request.add("payPwd", payPwd);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd submitExtractApply onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case 200:
                            ToastUtils.showShort("提现申请已提交");
                            // On success only, UserCache.login is called before finish.
                            mUserCache.login();
                            finish();
                            break;
                        case -200:
                            // The page stays open with its fields filled, so the user can correct
                            // them and submit again.
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure is only logged; the page stays open and the fields are kept.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
