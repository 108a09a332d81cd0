/*
 * Shows the logged-in user's wallet, with balance, yesterday's income, integral, total income and
 * a header image, and routes taps to the related account screens. onCreate binds the views and
 * sizes the header. Only when a user is logged in does it post a request whose JSON result feeds
 * iniUI, which fills the text views, stores the value in the user cache and posts event 1020. The
 * activity subscribes on EventBus: event 1001 reuses the cached income or queries again, and event
 * 1005 closes the screen. Every click handler is gated by LecoUtil.noDoubleClick and sends a
 * logged-out user to LoginActivity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.AllUserIncomeVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.MyHuodongActivity;
import com.talnemex.qingshijie.ui.income.activity.BankManagerActivity;
import com.talnemex.qingshijie.ui.income.activity.IncomeManagerActivity;
import com.talnemex.qingshijie.ui.income.activity.MyBillActivity;
import com.talnemex.qingshijie.ui.income.activity.MyCashIntegralActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收益页面
 */
public class IncomeActivity extends UserInfoBasedActvity {
    /**
     * These view fields are filled by the generated ViewBinder during ButterKnife.bind, so they
     * are null until onCreate binds them.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.my_bg_view)
    RelativeLayout mBgView;
    @Bind(R.id.my_bg)
    ImageView myBg;

    @Bind(R.id.yesterday_yield)
    TextView mYesterday;
    @Bind(R.id.balance_tv)
    TextView mBalance;
    @Bind(R.id.income_tv)
    TextView mIncome;
    @Bind(R.id.integral_tv)
    TextView mIntegral;

    /**
     * Holds the last value passed to iniUI; toIncome reads it and does nothing while it is still
     * null.
     */
    private AllUserIncomeVo mIncomeVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is set before initToolBar runs because initToolBar reads the header image path
        // from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.income_fm_layout);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, since initToolBar uses the bound toolbar, title,
        // header layout and image view.
        initToolBar();

        // When logged out no request is sent, and the text views keep whatever the layout defines.
        if (mUserCache.isLogined()) {
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            queryUserIncomeInfo(mobileUserSession.getUser().getId(), mobileUserSession.getToken());
        }

        // Registration lets onUserInfoUpdated receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Only codes 1001 and 1005 are acted on; any other code falls through the switch without
        // effect.
        switch (msg.getMsg()) {
            case 1001:
                // A cached income value is shown directly without a network call. Otherwise the
                // query is repeated, and this branch reads the session without a login check, so
                // the session must already exist.
                if (mUserCache.getmUserIncomeVo() == null) {
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    queryUserIncomeInfo(mobileUserSession.getUser().getId(), mobileUserSession.getToken());
                } else {
                    iniUI(mUserCache.getmUserIncomeVo());
                }
                break;
            case 1005:
                finish();
                break;
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("我的钱包");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

        //设置顶部背景
        ViewGroup.LayoutParams layoutParams = mBgView.getLayoutParams();
        // The header spans the screen width with a height of 0.66 times that. For example, a width
        // of 1080 gives 712.8, which the int cast truncates to 712.
        layoutParams.width = DisplayUtil.windowWith(this);
        layoutParams.height = (int) (layoutParams.width * 0.66);
        mBgView.setLayoutParams(layoutParams);

        // The placeholder shows until the remote image loads. DiskCacheStrategy.ALL caches both
        // the original and the cropped result.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.shouyi_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image URL is the image server base joined with the path stored in the user cache.
        Glide.with(this).load(UrlConstant.SERVER_IMG_URL + mUserCache.getmTCenterImg()).apply(options).into(myBg);
    }

    /**
     * A null value leaves the cache untouched and shows "0" in all four text views.
     */
    private void iniUI(AllUserIncomeVo incomeVo) {
        this.mIncomeVo = incomeVo;
        if (mIncomeVo != null) {
            // Caching the value here is what lets a later event 1001 redraw the screen without
            // querying again.
            mUserCache.setmUserIncomeVo(incomeVo);
            // The money amounts go through formatDouble2decimals, while the integral on the next
            // lines is shown unformatted.
            mBalance.setText("" + LecoUtil.formatDouble2decimals(incomeVo.getMoney()));
            mYesterday.setText("" + LecoUtil.formatDouble2decimals(incomeVo.getYesterday_income()));
            mIntegral.setText(incomeVo.getIntegral() + "");
            mIncome.setText("" + LecoUtil.formatDouble2decimals(incomeVo.getIncome()));

            //通知修改主页面显示
            EventBus.getDefault().post(new EventMsg(1020));
        } else {
            mYesterday.setText("0");
            mBalance.setText("0");
            mIntegral.setText("0");
            mIncome.setText("0");
        }
    }

    /**
     * 余额账户
     */
    @OnClick(R.id.balance)
    void toBalance() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getBaseContext(), MyCashIntegralActivity.class);
                // The same account activity is opened with index 0 here and index 1 from
                // toIntegral.
                intent.putExtra("index", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 积分账户
     */
    @OnClick(R.id.integral)
    void toIntegral() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getBaseContext(), MyCashIntegralActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 周佣金账户
     */
    @OnClick(R.id.income)
    void toIncome() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                // A tap before the income has loaded does nothing, because week and total income
                // come from mIncomeVo.
                if (mIncomeVo != null) {
                    Intent intent = new Intent(getBaseContext(), IncomeManagerActivity.class);
                    intent.putExtra("week", mIncomeVo.getWeek_income());
                    intent.putExtra("total", mIncomeVo.getIncome());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 我的银行卡
     */
    @OnClick(R.id.my_bank)
    void toBank() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getBaseContext(), BankManagerActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 我的账单
     */
    @OnClick(R.id.bill)
    void toBill() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getBaseContext(), MyBillActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 我的奖励
     */
    @OnClick(R.id.my_rewards)
    void toMyRewards() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                Intent intent = new Intent(getBaseContext(), MyHuodongActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    // ========================================= 网络请求 =========================================

    /**
     * 查询我的收益信息
     *
     * @param userid 用户id
     * @param token  加密串
     */
    private void queryUserIncomeInfo(int userid, String token) {
        // The request is a POST to the server base URL and carries the user id, client type and
        // session token as parameters.
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserIncomeInfo.htm";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("user_id", userid);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Once the activity is finishing, the response is dropped so that no views or
                // cache are touched.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd queryUserIncomeInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 is parsed. Any other status calls onFailed with a null response,
                // and that method is empty.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // The data object is serialised back to JSON and parsed again so that
                            // Gson converts it, whatever type ResultJson holds it as, into an
                            // AllUserIncomeVo.
                            AllUserIncomeVo allUserIncomeVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), AllUserIncomeVo.class);
                            iniUI(allUserIncomeVo);
                            break;
                        case -201:
                            // Code -201 clears the login in the cache but leaves this screen open,
                            // showing whatever it displayed before. Codes other than 200 and -201
                            // are ignored.
                            mUserCache.logout();
                            break;
                    }
                } else {
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        }, false);
    }

}
