/*
 * Shows the logged-in user's TMyYhq list for one type and lets the user redeem a typed code.
 * onCreateView binds views, sets up a non-scrolling list, installs the refresh listener, schedules
 * a first refresh and registers with EventBus. Each refresh calls getUserYhq, whose successful
 * reply is parsed and handed to initUI to rebuild the adapter and the empty-data image. A
 * successful redemption in exchangeYhqByCode posts EventMsg(1011), which onUserInfoUpdated turns
 * into another refresh, so the list reloads after each redemption. The "type" argument is read
 * without a null check, so instances come from newInstance.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TMyYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.YouhuiquanAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券
 */
public class YouhuiquanUseFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.youhuima)
    MClearEditText mYouhuima;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    /**
     * Replaced by a new instance on every successful load in initUI.
     */
    private YouhuiquanAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache is inherited and must be set before initRefresh, because the refresh listener
        // checks login state through it.
        mUserCache = UserCache.getInstance(getActivity());
        View root = inflater.inflate(R.layout.youhuiquan_fm_layout, container, false);
        // Binding has to happen before the calls below touch mRecyclerView and mSwipeToLoadLayout.
        ButterKnife.bind(this, root);
        mRecyclerView.setFocusable(false);
        initRecyclerView();
        initRefresh();
        // Lets onUserInfoUpdated receive EventMsg posts, including the one this fragment posts
        // after a successful exchange.
        EventBus.getDefault().register(this);
        return root;
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Only message 1011 is acted on. After 100 ms it switches the layout to refreshing, which
        // fires the listener from initRefresh and reloads the list.
        switch (msg.getMsg()) {
            case 1011:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);
                break;
        }
    }

    /**
     * The stored "type" is read back by the refresh listener and initUI.
     */
    public static YouhuiquanUseFragment newInstance(int type) {
        YouhuiquanUseFragment fragment = new YouhuiquanUseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    private void initRefresh() {
        // Runs 100 ms later, after the listener below has been set, so turning on refreshing
        // triggers the first load.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        //刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            // When logged out the spinner is just stopped and nothing is requested; money is
            // passed as 0.
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                getUserYhq(userSession.getUser().getId(), userSession.getToken(), getArguments().getInt("type"), 0);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    private void initUI(List<TMyYhq> data) {
        // getUserYhq sends no paging parameter, so the reply is the whole list and load-more stays
        // off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new YouhuiquanAdapter(getActivity());
        adapter.clearItems();
        // The adapter receives the raw argument, not the inverted 0/1 value that getUserYhq sends
        // to the server.
        adapter.setCanUse(getArguments().getInt("type"));
        adapter.addItems(data);
        mRecyclerView.setAdapter(adapter);
        //是否显示无数据view
        if (adapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }


    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Returning false keeps the RecyclerView from handling vertical scrolling itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.duihuan)
    void toDuihuan() {
        // Nothing happens unless LecoUtil.noDoubleClick() returns true.
        if (LecoUtil.noDoubleClick()) {
            // An empty code only shows a toast; a logged-out user is sent to LoginActivity and no
            // request is made.
            if (TextUtils.isEmpty(mYouhuima.getText().toString())) {
                ToastUtils.showShort("请输入优惠码");
            } else {
                if (mUserCache.isLogined()) {
                    MobileUserSession userSession = mUserCache.getmUserSession();
                    exchangeYhqByCode(userSession.getUser().getId(), userSession.getToken(), mYouhuima.getText().toString());
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }
    }


    private void getUserYhq(int userId, String token, final int type, double money) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getUserYhq.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        // The value is inverted: newInstance(1) sends type 0, while type 0 or below sends 1.
        if (type > 0) request.add("type", 0);
        else request.add("type", 1);
        // Zero is sent as an empty string; the only caller passes 0, so money is always empty
        // here.
        if (money == 0) request.add("money", "");
        else request.add("money", money);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the activity is gone, so views are touched only while
                // it exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The spinner is stopped before parsing, so it ends even when the status or
                    // code is not handled below.
                    mSwipeToLoadLayout.setRefreshing(false);

                    MLog.e("ddd getUserYhq onSucceed=========== type = " + type + "  " + response.responseCode() + "  === " + response.get());
                    // Non-200 HTTP statuses are only logged.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // getData is a generic Gson value, so it is re-serialized to
                                    // JSON and parsed again with a TypeToken to get a typed
                                    // List<TMyYhq>.
                                    List<TMyYhq> data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TMyYhq>>() {
                                    }.getType());
                                    initUI(data);
                                    break;
                                // -200 shows the server's message; any other code leaves the list
                                // as it was.
                                case -200:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A failed load still ends the refreshing state so the layout can be refreshed
                    // again.
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
            }
        }, true);
    }

    /**
     * 通过优惠码领取优惠券
     */
    private void exchangeYhqByCode(int userId, String token, String code) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/exchangeYhqByCode.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("code", code);
        // Request id 1 keeps this call apart from the list request, which uses id 0.
        NoHttpUtil.getInstance(getActivity()).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {

                            switch (resultJson.getCode()) {
                                case 200:
                                    ToastUtils.showShort("兑换成功");
                                    // This fragment and any other EventBus subscriber receive
                                    // 1011, which here reloads the list.
                                    EventBus.getDefault().post(new EventMsg(1011));
                                    break;
                                case -200:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed exchange is only logged; no views are touched and the user sees no
                // message.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
