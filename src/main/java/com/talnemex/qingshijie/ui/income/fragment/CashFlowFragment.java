/*
 * Shows a paged list of the user's money records fetched from the server, with pull-to-refresh and
 * load-more. onCreateView binds the views, builds the list and posts a delayed refresh, which runs
 * the first query. Refresh resets PAGE to 1 and load-more increments it. Both call
 * queryUserMoneyPage, whose callback clears the adapter for page 1 and passes the parsed rows to
 * initUI, which appends them and updates the load-more and empty-data state. EventBus messages can
 * restart the refresh, and one of them also replaces mTime, the create_time filter that later
 * requests send.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserMoneyVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.CashAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 流水
 */

public class CashFlowFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    /**
     * These fields have package access so the view binder in this package can assign them
     * directly.
     */
    @Bind(R.id.no_data_tip)
    ImageView mNodata;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView, so that method must run before any response reaches initUI or
     * clearItems.
     */
    private CashAdapter mAdapter;
    /**
     * Holds the 1-based page of the latest request. Refresh resets it, load-more increments it,
     * and onFailed can roll it back.
     */
    private int PAGE = 1;
    /**
     * Sent as pageSize. A response with fewer rows than this is treated as the last page.
     */
    private int PAGESIZE = 20;
    /**
     * Sent as create_time. It stays empty until a 1019 event supplies a value, and it persists
     * across later refreshes and page loads.
     */
    private String mTime = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The refresh and load-more listeners read mUserCache, so it is assigned before
        // initRefresh installs them.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding must come first because initRecyclerView and initRefresh both use the bound
        // views.
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefresh();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Rows are appended, not replaced; page 1 was already cleared by the caller. With PAGESIZE 20,
     * a 20-row page enables load-more, while a 7-row page or a null list disables it. The empty
     * image depends on the adapter's total count, so an empty later page keeps existing rows
     * visible.
     */
    private void initUI(List<MobileUserMoneyVo> list) {
        mAdapter.addItems(list);
        if (list == null || list.size() < PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }
        if (mAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
            mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    /**
     * Both handled codes wait 100 ms and then put the layout into refreshing state, which starts
     * the refresh listener and so a page-1 query.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(final EventMsg eventMsg) {
        switch (eventMsg.getMsg()) {
            case 1001:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);
                break;
            case 1019:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // mTime is set before refreshing starts, so the page-1 query and every
                        // later load-more use the new filter.
                        mTime = eventMsg.getmPara();
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);

                break;
            default:

                break;
        }
    }


    /**
     * Load-more starts disabled. initUI enables it only after a full page arrives.
     */
    private void initRefresh() {
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // This delayed setRefreshing(true) is the fragment's only initial load. No query is made
        // directly from onCreateView.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        // When the user is not logged in, the spinner is only stopped. No request is sent and the
        // list keeps its contents.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // Resetting PAGE to 1 before the call makes the success path see page == 1 and
                // clear the adapter.
                PAGE = 1;
                queryUserMoneyPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(),mTime,PAGE);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // The increment happens before the request. For example, PAGE goes from 2 to 3,
                // and if that request fails, onFailed sets it back to 2 so the next load-more asks
                // for page 3 again.
                PAGE = PAGE + 1;
                queryUserMoneyPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mTime, PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void initRecyclerView() {
        // Overriding canScrollVertically to return false stops this layout manager from scrolling
        // the list vertically itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider thickness is 0.5 dp, converted to pixels for the current display.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1, DisplayUtil.dp2px(getActivity(), 0.5f), R.color.default_bg);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new CashAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * page is captured by the callback, so the response handling uses the page that was requested,
     * not the current value of PAGE.
     */
    private void queryUserMoneyPage(int user_id, String token, String create_time, int page) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserMoneyPage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        request.add("create_time", create_time);
        MLog.e("ddddd .mTime === " + create_time);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips all UI work once the fragment is detached or the host activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Both indicators stop before the status is checked, so a non-200 HTTP code or an
                // unhandled result code also ends loading and leaves the list unchanged.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd queryUserMoneyPage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(),
                            ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // Clearing happens before parsing. If the data then has no non-null
                            // "result" or cannot be parsed, initUI receives an empty list.
                            if (page == 1) {
                                mAdapter.clearItems();
                            }
                            try {
                                // The Gson-parsed data is serialized back to a JSON string so
                                // org.json can test for the "result" key and read it as an array.
                                JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                                    // The anonymous TypeToken keeps the generic element type, so
                                    // Gson builds MobileUserMoneyVo objects rather than maps.
                                    List<MobileUserMoneyVo> list = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<MobileUserMoneyVo>>() {
                                    }.getType());
                                    initUI(list);
                                } else {
                                    initUI(new ArrayList<MobileUserMoneyVo>());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                initUI(new ArrayList<MobileUserMoneyVo>());
                            }
                            break;
                        case -201:
                            // session expired: ask the user to log in again
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The rollback applies only to load-more pages, and only if no newer request has
                // changed PAGE. If a refresh reset PAGE to 1 while page 3 was in flight, its
                // failure leaves PAGE at 1. The rollback runs before the activity check, so the
                // counter is corrected even after detach.
                if (page > 1 && PAGE == page) {
                    PAGE = page - 1;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }, false);
    }
}
