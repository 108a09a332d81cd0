/*
 * Shows the signed-in user's after-sales list in a pull-to-refresh RecyclerView that loads one
 * page at a time. onCreate binds the views, then sets up the toolbar, the list and the refresh
 * layout in that order. Refresh, load-more and a user-info event each call
 * queryAfterServiceListPage with PAGE. Its callback parses the rows, clears the adapter for page 1
 * and hands the rows to initUI, which appends them, decides whether load-more stays on and toggles
 * the empty image. Unsuccessful replies step PAGE back through restorePage.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.talnemex.qingshijie.model.ReturnOrderVo;
import com.talnemex.qingshijie.model.TOrderList;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderShouhouAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouhouActivity extends UserInfoBasedActvity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNoData;


    private OrderShouhouAdapter mAdapter;

    /**
     * Page number of the latest request, starting at 1. Refresh resets it to 1, load-more
     * increments it before sending, and restorePage undoes that increment when the request does
     * not succeed.
     */
    private int PAGE = 1;
    /**
     * Rows asked for per request; a reply with at least this many rows is taken to mean more pages
     * may exist.
     */
    private int PAGESIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cache is fetched before any view work, since the refresh and event handlers
        // read login state and the session from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.recyclerview_layout);
        // Binding must follow setContentView and come before the init methods, because they
        // dereference the bound fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar() {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        // The toolbar's own title is blanked and the screen title goes to the separate title view
        // instead.
        mToolbar.setTitle("");
        mTitle.setText("售后");

        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {
        // Only message code 1015 triggers a reload, and only while logged in; it restarts from
        // page 1 so the list is replaced, not appended.
        if (eventMsg.getMsg() == 1015) {
            if (mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                PAGE = 1;
                queryAfterServiceListPage(session.getUser().getId(), session.getToken(), PAGE);
            }
        }
    }

    private void initRecyclerView() {

        // This layout manager reports that it cannot scroll vertically, so the RecyclerView does
        // not scroll its rows itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Row dividers are 5 dp converted to pixels, drawn in the default background colour.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 5), R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // One adapter instance serves the whole screen; pages of results are added to or cleared
        // from it.
        mAdapter = new OrderShouhouAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefresh() {
        // 设置刷新的状态
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        // 刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                PAGE = 1;
                queryAfterServiceListPage(session.getUser().getId(), session.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        // 加载更多的监听
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                PAGE++;
                queryAfterServiceListPage(session.getUser().getId(), session.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        // Load-more starts disabled and is switched on only by initUI once a full page has
        // arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Appends one page of rows and updates the paging and empty states; the adapter is set again
     * and the click listener re-registered on every call.
     */
    private void initUI(List<ReturnOrderVo> tOrderLists) {
        mAdapter.addItems(tOrderLists);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new OrderShouhouAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ReturnOrderVo tOrderList = mAdapter.getItemData(position);
                Intent intent = new Intent(getBaseContext(), ShouhouDetailActivity.class);
                // The row's id is passed to ShouhouDetailActivity as a string extra named id.
                intent.putExtra("id", "" + tOrderList.getId());
                startActivity(intent);
            }

            @Override
            public void onItemHandleClick(View v, int position, String type) {

            }
        });

        // With PAGESIZE 20, a reply of 20 rows enables load-more, while a reply of 7 rows or a
        // null list disables it, so a short page ends paging.
        if (tOrderLists != null && tOrderLists.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }

        // The empty image follows the adapter's total count, not this page: a load-more returning
        // no rows leaves earlier rows visible and the image hidden.
        if (mAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单列表查询
     *
     * @param user_id
     * @param token
     * @param orderType
     * @param page
     */
    private void queryOrderListMobilePage(int user_id, String token, int orderType, int page) {

        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderListMobilePage.htm", RequestMethod.POST);

        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_type", orderType);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);

                MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());

                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200: {
                            try {
                                JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                if (jsonObject.has("result")) {
                                    if (!jsonObject.isNull("result")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        List<TOrderList> tOrderLists = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<TOrderList>>() {
                                        }.getType());
                                        if (page == 1) {
                                            mAdapter.clearItems();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                        break;
                        case -201: {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);

            }
        }, false);
    }


    /**
     * 售后列表分页查询
     *
     * @param user_id
     * @param token
     * @param page
     */
    private void restorePage(int page) {
        // Steps PAGE back only when page is above 1 and PAGE still equals it. Example: load-more
        // moves PAGE from 2 to 3 and the request fails, so PAGE returns to 2; if a refresh has
        // meanwhile set PAGE to 1, the check fails and PAGE stays 1.
        if (page > 1 && PAGE == page) {
            PAGE--;
        }
    }

    /**
     * Posts the user id, token, page and PAGESIZE to the after-sales list endpoint; page is
     * captured at call time and later compared with PAGE.
     */
    private void queryAfterServiceListPage(int user_id, String token,  int page) {

        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryAfterServiceListPage.htm", RequestMethod.POST);

        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);


        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                // The spinners are stopped first, so every reply ends the refresh or load-more
                // gesture whatever its content.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);

                MLog.e("ddd queryAfterServiceListPage onSucceed=========== " + response.responseCode() + "  === " + response.get());

                // Only an HTTP 200 body is parsed; the code inside ResultJson then selects the
                // branch.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200: {

                            // The data field is written back to JSON and read again with a
                            // TypeToken, so Gson yields a typed list of ReturnOrderVo.
                            List<ReturnOrderVo> returnOrderVos = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<ReturnOrderVo>>() {
                            }.getType());

                            // Page 1 replaces the list; later pages are appended to it by initUI.
                            if (page == 1) {
                                mAdapter.clearItems();
                            }
                            initUI(returnOrderVos);
                        }
                        break;
                        // Code -201 opens LoginActivity; with no break it falls through to
                        // default, so the page is stepped back as well.
                        case -201: {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        default:
                            // Any other server code keeps the rows already shown and steps the
                            // page back.
                            restorePage(page);
                    }
                } else {
                    // A non-200 HTTP status is handled the same way: rows stay and the page is
                    // stepped back.
                    restorePage(page);
                }
            }

            // A failed request stops the spinners and steps the page back, and rows already
            // shown are kept.
            @Override
            public void onFailed(int what, Response<String> response) {

                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                restorePage(page);

            }
        }, false);
    }

}
