/*
 * Shows people counts and money totals for five groups plus an overall total, fetched from the
 * server for the logged-in user. onCreateView binds the views, starts a fetch when the user cache
 * reports a login, and then registers with EventBus. The request callback parses the response into
 * TCustomData, and initUI writes it into the twelve text views. A login event schedules a new
 * fetch, and a logout event resets every view to zero. Click handlers open the search screen,
 * MyCustomActivity with a group type, and two other customer screens.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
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
import com.talnemex.qingshijie.ui.custom.activity.CustomSearchActivity;
import com.talnemex.qingshijie.ui.custom.activity.MyCustomActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户
 */

public class CustomerFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    /**
     * Each count view shows a number followed by 人, and each money view shows the plain value.
     * initUI is the only code here that writes to them.
     */
    @Bind(R.id.all_count)
    TextView mAllCount;
    @Bind(R.id.all_money)
    TextView mAllMoney;
    @Bind(R.id.zs_count)
    TextView mZsCount;
    @Bind(R.id.zs_money)
    TextView mZSMoney;
    @Bind(R.id.bj_count)
    TextView mBjCount;
    @Bind(R.id.bj_money)
    TextView mBjMoney;
    @Bind(R.id.hj_count)
    TextView mHjCount;
    @Bind(R.id.hj_money)
    TextView mHjMoney;
    @Bind(R.id.by_count)
    TextView mByCount;
    @Bind(R.id.by_money)
    TextView mByMoney;
    @Bind(R.id.pt_count)
    TextView mPtCount;
    @Bind(R.id.pt_money)
    TextView mPtMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache is declared in the parent class. It is assigned here, before the login check,
        // and is later read by onUserInfoUpdated and by the request callback.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.customer_fm_layout, container, false);
        // Binding has to come before spokesmanRecordSearch, because that request's callback writes
        // into these fields through initUI.
        ButterKnife.bind(this, view);
        // When nobody is logged in, no request is sent and the views keep the text the layout
        // gives them.
        if (mUserCache.isLogined()) {
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            int userId = mobileUserSession.getUser().getId();
            String token = mobileUserSession.getToken();
            spokesmanRecordSearch(userId, token);
        }
        //注册订阅者
        EventBus.getDefault().register(this);
        // Once registered, EventBus delivers EventMsg posts to onUserInfoUpdated on the main
        // thread, as its annotation requests.
        return view;
    }


    /**
     * 登录成功 || 登出  更新用户也生信息
     *
     * @param msg
     */
    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Any code other than 1001 or 1005 matches no case and has no effect.
        switch (msg.getMsg()) {
            case 1001:
                //登录成功
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mUserCache.isLogined()) {
                            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                            int userId = mobileUserSession.getUser().getId();
                            String token = mobileUserSession.getToken();
                            spokesmanRecordSearch(userId, token);
                        }
                    }
                }, 100);
                break;
            case 1005:
                // Passing null takes the reset branch of initUI, which writes 0人 into the count
                // views and 0 into the money views.
                initUI(null);
                //登出
                break;
        }
    }

    private void initUI(TCustomData data) {
        if (data != null) {
            // Each value is concatenated with a string, so a count of 12 shows as "12人" and a
            // money value appears exactly as its string form.
            mAllCount.setText(data.getAllNum() + "人");
            mAllMoney.setText(data.getAllMoney() + "");
            mZsCount.setText(data.getZsNum() + "人");
            mZSMoney.setText(data.getZsMoney() + "");
            mBjCount.setText(data.getBjNum() + "人");
            mBjMoney.setText(data.getBjMoney() + "");
            mHjCount.setText(data.getHjNum() + "人");
            mHjMoney.setText(data.getHjMoney() + "");
            mByCount.setText(data.getByNum() + "人");
            mByMoney.setText(data.getByMoney() + "");
            mPtCount.setText(data.getPtNum() + "人");
            mPtMoney.setText(data.getPtMoney() + "");
        } else {
            mAllCount.setText("0人");
            mAllMoney.setText("0");
            mZsCount.setText("0人");
            mZSMoney.setText("0");
            mBjCount.setText("0人");
            mBjMoney.setText("0");
            mHjCount.setText("0人");
            mHjMoney.setText("0");
            mByCount.setText("0人");
            mByMoney.setText("0");
            mPtCount.setText("0人");
            mPtMoney.setText("0");
        }
    }

    @OnClick(R.id.to_search)
    void toSearch() {
        // When LecoUtil.noDoubleClick returns false, the tap is ignored and no activity starts.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
            // Type 0 is passed to the search screen, separate from the 1 to 5 that toMyCustom
            // uses.
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }


    @OnClick({R.id.zuanshi_view,
            R.id.bojin_view,
            R.id.huangjin_view,
            R.id.baiyin_view,
            R.id.normal_view})
    void toMyCustom(View view) {
        // This handler has no noDoubleClick check, so only the binder's debouncing listener limits
        // repeated taps. For example, tapping bojin_view puts type 4 in the intent.
        Intent intent = new Intent(getActivity(), MyCustomActivity.class);
        // An id outside the five cases would still start MyCustomActivity, but without a type
        // extra.
        switch (view.getId()) {
            case R.id.zuanshi_view:
                intent.putExtra("type", 5);
                break;
            case R.id.bojin_view:
                intent.putExtra("type", 4);
                break;
            case R.id.huangjin_view:
                intent.putExtra("type", 3);
                break;
            case R.id.baiyin_view:
                intent.putExtra("type", 2);
                break;
            case R.id.normal_view:
                intent.putExtra("type", 1);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.custom_first)
    void custom1() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), Custom1Activity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.custom_second)
    void custom2() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), Custom2Activity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取客户信息
     *
     * @param userId
     * @param token
     */
    private void spokesmanRecordSearch(int userId, String token) {
        // The request posts user_id, client_type and token as parameters, with request id 0 passed
        // to NoHttpUtil.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/spokesmanRecordSearch.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd spokesmanRecordSearch onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 is parsed. The body's own code then decides the outcome: 200 fills
                // the views, -201 logs the user out of the cache, and any other code is ignored.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // data is serialized back to JSON and parsed again, which turns
                            // whatever Gson built for it into a TCustomData.
                            String jsonContent = GsonUtil.getGson().toJson(resultJson.getData());
                            TCustomData data = GsonUtil.getGson().fromJson(jsonContent, TCustomData.class);
                            initUI(data);
                            break;
                        case -201:
                            // This only clears the cache, so the views keep the values they last
                            // showed.
                            mUserCache.logout();
                            break;
                    }
                } else {
                    // Any non-200 status goes to onFailed, whose body is empty, so the views stay
                    // unchanged.
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }
}
