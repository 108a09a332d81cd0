/*
 * Shows counts and amounts for several groups, loaded from the server for the logged-in user, and
 * opens further screens on tap. onCreate sets up the views and toolbar and, only when logged in,
 * calls spokesmanRecordSearch with the session's user id and token. A code-200 reply fills the
 * twelve count and amount views through initUI. It also registers with EventBus, so
 * onUserInfoUpdated reloads on message 1001 and zeroes the figures on message 1005. Five group
 * views open MyCustomActivity with a type extra from 5 down to 1, and two other views open
 * Custom1Activity and Custom2Activity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TCustomData;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.custom.activity.Custom1Activity;
import com.talnemex.qingshijie.ui.custom.activity.Custom2Activity;
import com.talnemex.qingshijie.ui.custom.activity.MyCustomActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.my_bg_view)
    FrameLayout mBgView;
    /**
     * Target of the header image loaded in initToolBar.
     */
    @Bind(R.id.my_bg)
    ImageView myBg;

    //all all-money
    @Bind(R.id.all_count)
    TextView mAllCount;
    @Bind(R.id.all_money)
    TextView mAllMoney;
    //zs zs-money
    @Bind(R.id.zs_count)
    TextView mZsCount;
    @Bind(R.id.zs_money)
    TextView mZSMoney;
    //bj bj-money
    @Bind(R.id.bj_count)
    TextView mBjCount;
    @Bind(R.id.bj_money)
    TextView mBjMoney;
    //hj hj-money
    @Bind(R.id.hj_count)
    TextView mHjCount;
    @Bind(R.id.hj_money)
    TextView mHjMoney;
    //by by-money
    @Bind(R.id.by_count)
    TextView mByCount;
    @Bind(R.id.by_money)
    TextView mByMoney;
    //pt pt-money
    @Bind(R.id.pt_count)
    TextView mPtCount;
    @Bind(R.id.pt_money)
    TextView mPtMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initToolBar, which reads the image path from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.customer_fm_layout);
        ButterKnife.bind(this);
        initToolBar();
        // Without a login no request is sent, and the figures keep whatever the layout shows.
        if (mUserCache.isLogined()) {
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            spokesmanRecordSearch(mobileUserSession.getUser().getId(), mobileUserSession.getToken());
        }
        // Registration comes after the first request, so later reloads are driven by events.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Message values other than 1001 and 1005 are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        switch (msg.getMsg()) {
            case 1001:
                // The reload is handed to ThreadUtil with a delay of 100 and checks the login
                // again when it runs. A logout in between therefore sends no request.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mUserCache.isLogined()) {
                            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                            spokesmanRecordSearch(mobileUserSession.getUser().getId(), mobileUserSession.getToken());
                        }
                    }
                },100);
                break;
            case 1005:
                // Resets every figure to zero without contacting the server.
                initUI(null);
                break;
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("我的会员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
        // Crops to fill the view, shows kehu_bg while loading, and caches both the downloaded and
        // the cropped image on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.kehu_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The URL is the image server base plus the path stored in the user cache.
        Glide.with(this).load(UrlConstant.SERVER_IMG_URL + mUserCache.getmTCenterImg())
                .apply(options)
                .into(myBg);
    }

    /**
     * A null argument means reset: every count becomes "0人" and every amount "0". Otherwise a
     * count of 12 shows as "12人", and each amount goes through LecoUtil.formatDouble2decimals.
     */
    private void initUI(TCustomData customData) {
        if (customData!=null){
            //all
            mAllCount.setText(customData.getAllNum()+"人");
            // The empty-string prefix turns the formatted amount into a String for setText.
            mAllMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getAllMoney()));
            //zs
            mZsCount.setText(customData.getZsNum()+"人");
            mZSMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getZsMoney()));
            //bj
            mBjCount.setText(customData.getBjNum()+"人");
            mBjMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getBjMoney()));
            //hj
            mHjCount.setText(customData.getHjNum()+"人");
            mHjMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getHjMoney()));
            //by
            mByCount.setText(customData.getByNum()+"人");
            mByMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getByMoney()));
            //pt
            mPtCount.setText(customData.getPtNum()+"人");
            mPtMoney.setText(""+ LecoUtil.formatDouble2decimals(customData.getPtMoney()));
        }else {
            //all
            mAllCount.setText(0+"人");
            // In the reset branch amounts show as a plain "0", not in the two-decimal format used
            // for loaded data.
            mAllMoney.setText(""+0);
            //zs
            mZsCount.setText(0+"人");
            mZSMoney.setText(""+0);
            //bj
            mBjCount.setText(0+"人");
            mBjMoney.setText(""+0);
            //hj
            mHjCount.setText(0+"人");
            mHjMoney.setText(""+0);
            //by
            mByCount.setText(0+"人");
            mByMoney.setText(""+0);
            //pt
            mPtCount.setText(0+"人");
            mPtMoney.setText(""+0);
        }
    }

    /**
     * Sets the type extra from the clicked view's id. zuanshi_view gives 5, and each later case is
     * one lower, down to 1 for normal_view.
     */
    @OnClick({R.id.zuanshi_view, R.id.bojin_view, R.id.huangjin_view, R.id.baiyin_view, R.id.normal_view})
    void toMyCustom(View view) {
        Intent intent = new Intent(getBaseContext(), MyCustomActivity.class);
        switch (view.getId()) {
            case R.id.zuanshi_view:
                intent.putExtra("type",5);
                break;
            case R.id.bojin_view:
                intent.putExtra("type",4);
                break;
            case R.id.huangjin_view:
                intent.putExtra("type",3);
                break;
            case R.id.baiyin_view:
                intent.putExtra("type",2);
                break;
            case R.id.normal_view:
                intent.putExtra("type",1);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.custom_first)
    void custom1() {
        // The screen opens only when LecoUtil.noDoubleClick returns true, on top of the binder's
        // own debouncing.
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), Custom1Activity.class));
        }
    }

    @OnClick(R.id.custom_second)
    void custom2() {
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(getBaseContext(), Custom2Activity.class));
        }
    }

    /**
     * Posts the user id, token and client type "android". Replies that arrive after the activity
     * starts finishing are dropped. On HTTP 200 the body is parsed as ResultJson: code -201 logs
     * out through mUserCache, code 200 turns the data into TCustomData for initUI, and any other
     * code changes nothing.
     */
    private void spokesmanRecordSearch(int userId, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/spokesmanRecordSearch.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        HttpListener listener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (!isFinishing()) {
                    MLog.e("ddd spokesmanRecordSearch onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case -201:
                                    mUserCache.logout();
                                    break;
                                case 200:
                                    // The generic data field is written back to JSON and read
                                    // again as TCustomData, so the figures get their typed
                                    // getters.
                                    TCustomData customData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                            TCustomData.class);
                                    initUI(customData);
                                    break;
                            }
                        }
                    } else {
                        // A non-200 status is passed to onFailed, whose body here is empty, so the
                        // figures stay unchanged.
                        onFailed(0, null);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        };
        NoHttpUtil.getInstance(this).sendRequest(0, request, listener, false);
    }
}
