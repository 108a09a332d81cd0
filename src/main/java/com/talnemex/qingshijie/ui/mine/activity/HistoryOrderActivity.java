/*
 * Shows the signed-in user's order history as a paged list with pull-to-refresh and load-more,
 * fetched by POST from the server. Refresh asks for page 1 and load-more asks for PAGE + 1. Both
 * go through queryFxOrderPage, whose success callback parses the list, clears the adapter when
 * page 1 comes back, records the page and hands the rows to initUI. initUI appends them, switches
 * between the empty-state image and the list, and allows load-more only when a full page came
 * back. onCreate must set mUserCache and bind the views before the listeners use them, and an
 * EventBus message with code 1001 starts a new refresh.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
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
import com.talnemex.qingshijie.model.THisttoryOrder;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.HistoryAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryOrderActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private HistoryAdapter mAdapter;
    /**
     * PAGE is the page most recently loaded. A refresh resets it to 1, and load-more requests the
     * next page and advances it once that page arrives.
     */
    private int PAGE = 1;
    /**
     * Sent with every request as pageSize, and initUI compares each page's row count with it to
     * decide whether another page may exist.
     */
    private int PAGESIZE = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views and listeners exist, because both refresh listeners and the
        // load-more listener read mUserCache to check the login state.
        mUserCache=UserCache.getInstance(this);

        setContentView(R.layout.history_order_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        initRefresh();
        // Registration lets onUserInfoUpdated receive posted EventMsg events.
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("历史订单");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg event) {
        // Only message code 1001 has an effect. The refresh indicator is turned on after 100 ms on
        // the UI thread, and other codes are ignored.
        if (event.getMsg() == 1001) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 100L);
        }
    }

    private void initRefresh() {
        // onCreate sends no request itself. Switching the layout into the refreshing state after
        // 100 ms is the only way this screen starts loading when it opens.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        // A refresh always restarts from page 1. When no user is signed in, it stops the indicator
        // so it does not spin forever and opens the login screen.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession ms = mUserCache.getmUserSession();
                PAGE = 1;
                queryFxOrderPage(ms.getUser().getId(), ms.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mUserCache.isLogined()) {
                    MobileUserSession ms = mUserCache.getmUserSession();
                    // Asks for the page after PAGE, but PAGE itself is advanced only in the
                    // success callback. If the request fails, the next load-more asks for the same
                    // page again.
                    queryFxOrderPage(ms.getUser().getId(), ms.getToken(), PAGE + 1);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                    Intent mIntent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(mIntent);
                }

            }
        });
        mSwipeToLoadLayout.setLoadMoreEnabled(false);//默认禁止上拉加载

    }

    /**
     * Appends the rows rather than replacing them, so a refresh depends on the success callback
     * having cleared the adapter first. The empty state is judged by the adapter's total, not by
     * this page alone.
     */
    private void initUI(List<THisttoryOrder> infoList) {
        mAdapter.addItems(infoList);
        if (mAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mNoData.setImageResource(R.mipmap.zanwushuju_tongyong);
            mRecyclerView.setVisibility(View.GONE);
        }
        // With PAGESIZE 10, a page of 10 rows enables load-more and a page of 7 disables it. A
        // full last page leaves it enabled, so the next load-more gets an empty page and turns it
        // off.
        if (infoList != null && infoList.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;// 禁止滑动
            }
        };

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //分隔线
        DividerItemDecoration Decoration = new DividerItemDecoration(getBaseContext(),
                LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getBaseContext(), 0.5f), R.color.line_color);
        mRecyclerView.addItemDecoration(Decoration);

        // initUI calls mAdapter, so mAdapter must be created here, and initRecyclerView runs in
        // onCreate before any request can be sent.
        mAdapter = new HistoryAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Posts the user id, token, page and PAGESIZE, and the callbacks then update the list and the
     * paging state. page is final because the callbacks read it to tell a refresh from a
     * load-more.
     */
    private void queryFxOrderPage(int user_id, final String token, final int page) {

        MLog.e("dddd queryFxOrderPage user_id = " + user_id);
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryFxOrderPage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Both callbacks skip all UI work once the activity is finishing. Otherwise they
                // stop both the refresh and the load-more indicators before checking the status,
                // so whichever one was running always stops.
                if (!isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);

                    MLog.e("ddd queryFxOrderPage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // An HTTP status other than 200 only leaves the indicators stopped, and the list
                // stays as it was.
                if (response.responseCode() == 200) {

                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200://req_success
                                // The data is turned back into JSON and then parsed again as a
                                // typed list, because ResultJson gives it back without an element
                                // type.
                                String json = GsonUtil.getGson().toJson(resultJson.getData());
                                List<THisttoryOrder> infoList = GsonUtil.getGson().fromJson(json, new TypeToken<List<THisttoryOrder>>() {
                                }.getType());
                                if (page == 1)
                                    mAdapter.clearItems();
                                // PAGE is recorded only here, after a success, so it always
                                // matches the last page actually shown.
                                PAGE = page;
                                initUI(infoList);
                                break;
                            // Code -200 shows the server's message and closes the screen. Code
                            // -201 opens the login screen. Any other code changes nothing beyond
                            // the indicators that were already stopped.
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                finish();
                                break;
                            case -201:
                                Intent mIntent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(mIntent);
                                break;

                        }
                    }
                }
            }
            }


            @Override
            public void onFailed(int what, Response<String> response) {
                if (!isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
            }
        }, false);
    }

}
