/*
 * Collects the card that takes the VIP exit refund and sends the exit request. The pay password
 * arrives in the intent. chooseBank opens BankManagerActivity, whose result fills mCard and the
 * bank line. confirmExit requires a chosen card and a login, then posts vipExit with the password
 * and card id; on code 200 it calls mUserCache.login() and then APP.finishExitStep().
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.talnemex.qingshijie.ui.income.activity.BankManagerActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Last step of leaving the VIP level: the card that takes the refund, then exitVip with the pay
 * password from ExitVip1Activity (passed on as "pwd"). Success closes all exit steps.
 */
public class ExitVipActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.bank_tv)
    TextView mBank;

    /**
     * Kept only to be sent with vipExit; it is null if the extra was absent.
     */
    private String payPwd;
    /**
     * Null until a card comes back from BankManagerActivity, and confirmExit refuses to send while
     * it is null.
     */
    private TUserCard mCard;
    private static final int CHOOSE_BANK = 1033;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_exit_vip);
        ButterKnife.bind(this);
        // Registered as an exit step rather than through addActivity, so it belongs to the group
        // that finishExitStep acts on after success.
        APP.getInstance().addActivityExitStep(this);
        Intent intent = getIntent();
        if (intent != null) {
            payPwd = intent.getStringExtra("pwd");
        }
        initToolBar();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("退出会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.bank_tv)
    void chooseBank() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), BankManagerActivity.class);
            // When a card is already chosen, its id is sent as the string extra "id"; on the first
            // visit no extra is sent.
            if (mCard != null) {
                intent.putExtra("id", "" + mCard.getId());
            }
            startActivityForResult(intent, CHOOSE_BANK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when it answers this request, is OK and carries a "data" extra;
        // otherwise the previous card and text stay. Example: backing out of the bank list returns
        // no OK, so an earlier choice is kept.
        if (requestCode == CHOOSE_BANK && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("data") != null) {
            mCard = (TUserCard) data.getSerializableExtra("data");
            mBank.setText(mCard.getBank() + " " + mCard.getCard_no());
        }
    }

    @OnClick(R.id.confirm_exit)
    void confirmExit() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        // The checks run in order: a rejected double click returns silently, a missing card shows
        // a toast, and a lost login opens LoginActivity instead of sending.
        if (mCard == null) {
            ToastUtils.showShort("请选择银行卡");
            return;
        }
        if (mUserCache.isLogined()) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            vipExit(userSession.getUser().getId(), userSession.getToken(), payPwd, mCard.getId());
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    /**
     * 退出会员
     */
    private void vipExit(int userid, String token, String pwd, int card_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.vipExit, RequestMethod.POST);
        request.add("user_id", userid);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("payPwd", pwd);
        request.add("card_id", card_id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd vipExit onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed. Code 200 exits, -201 opens login, -200 shows
                // the server's message, and any other code does nothing.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            ToastUtils.showShort("已退出会员");
                            mUserCache.login();
                            APP.getInstance().finishExitStep();
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged; the card stays chosen, so confirmExit can be tapped
                // again.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
