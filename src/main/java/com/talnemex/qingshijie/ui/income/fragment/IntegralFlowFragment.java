/*
 * Shows a paged list of the user's integral records in a swipe-to-refresh RecyclerView. A refresh
 * resets PAGE to 1 and calls queryUserIntegralPage; a refresh is started 100 ms after the view is
 * created, or by EventBus messages 1019 and 1001. A load-more raises PAGE by one and makes the
 * same call. The success callback reads the "result" array from the ResultJson data and hands it
 * to initUI, which appends it to the adapter, after clearing the adapter for page 1. PAGE, mTime
 * and mAdapter are shared between the swipe listeners and the network callbacks.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserIntegralVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.IntegralAdapter;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFlowFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.no_data_tip)
    ImageView mNodata;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView and keeps the rows of every page loaded since the last refresh.
     */
    private IntegralAdapter mAdapter;

    /**
     * Page number of the most recent request. It is reset to 1 on refresh and raised before each
     * load-more. It is stepped back when that load-more fails.
     */
    private int PAGE = 1;
    /**
     * Sent as pageSize, and also the threshold in initUI: a page this full is taken to mean more
     * pages may follow.
     */
    private int PAGESIZE = 20;
    /**
     * Sent as create_time on every query. It stays empty until message 1019 supplies a value, and
     * that value is then kept for later refreshes and load-mores.
     */
    private String mTime = "";

    public IntegralFlowFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initRefresh, because both swipe listeners read mUserCache.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding has to come before initRecyclerView and initRefresh, which use the bound views.
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefresh();
        // Registering routes EventMsg posts to onUserInfoUpdated on the main thread.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Appends rows rather than replacing them; replacement for page 1 happens in the caller by
     * clearing first.
     */
    private void initUI(List<MobileUserIntegralVo> result) {
        mAdapter.addItems(result);
        // Example: 20 rows with PAGESIZE 20 turns load-more on, while 7 rows or a null list turns
        // it off.
        if (result != null && result.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // The no-data image depends on the adapter's total count, so an empty later page still
        // leaves earlier rows visible.
        if (mAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
            mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg eventMsg) {
        // Any other message number is ignored. In both cases turning refreshing on after 100 ms is
        // the trigger used here; the request itself is sent from the refresh listener.
        switch (eventMsg.getMsg()) {
            case 1019:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before refreshing so the new query carries the time from the
                        // message.
                        mTime = eventMsg.getmPara();
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);
            break;
            case 1001:
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }, 100);
            break;
        }
    }

    private void initRefresh() {
        // Kept off until initUI sees a full page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the user is not logged in, the spinner is stopped and no request is sent.
                if (mUserCache.isLogined()) {
                    MobileUserSession uss = mUserCache.getmUserSession();
                    // Setting PAGE to 1 makes the success callback clear the adapter, so a refresh
                    // replaces the list.
                    PAGE = 1;
                    queryUserIntegralPage(uss.getUser().getId(), uss.getToken(), mTime, PAGE);
                } else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mUserCache.isLogined()) {
                    MobileUserSession uss = mUserCache.getmUserSession();
                    // PAGE is raised before the request; the callbacks step it back if the page
                    // does not load.
                    PAGE++;
                    queryUserIntegralPage(uss.getUser().getId(), uss.getToken(), mTime, PAGE);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll on its own.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(),
                1,
                DisplayUtil.dp2px(getActivity(), 0.5f),
                R.color.default_bg);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new IntegralAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * what is the requested page number. The callbacks also use it to decide whether to clear the
     * adapter and whether to step PAGE back.
     */
    private void queryUserIntegralPage(int user_id, String token, String createTime, final int what) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/queryUserIntegralPage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", what);
        request.add("pageSize", PAGESIZE);
        // While mTime is still empty, an empty create_time is sent.
        request.add("create_time", createTime);
        MLog.e("dddd mTime = " + createTime);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                // If the activity is gone or finishing, the whole response is dropped, including
                // the PAGE step-back below.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd queryUserIntegralPage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Any HTTP status other than 200 stops the spinners and steps a load-more page back.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        // -201 opens LoginActivity. Any other code leaves the list untouched, with
                        // the spinners already stopped.
                        switch (resultJson.getCode()) {
                            case -201:
                                //未登录
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            case 200:
                                // Only page 1 clears; later pages append to what is shown.
                                if (what == 1) {
                                    mAdapter.clearItems();
                                }
                                JSONObject jsonObject = null;
                                try {
                                    // The data object is turned back into JSON text so it can be
                                    // read with org.json. If "result" is missing or null, initUI
                                    // is not called, and the load-more state and no-data image
                                    // stay as they were.
                                    jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                    if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                        JSONArray array = jsonObject.getJSONArray("result");
                                        List<MobileUserIntegralVo> topics = GsonUtil.getGson().fromJson(array.toString(), new TypeToken<List<MobileUserIntegralVo>>() {
                                        }.getType());
                                        initUI(topics);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } else if (what > 1 && PAGE == what) {
                        PAGE--;
                    }
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                // On failure the spinners stop and a load-more page is stepped back; the list is left as it is.
                if (what > 1 && PAGE == what) {
                    PAGE--;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        }, false);
    }
}
