/*
 * Lists the user's withdrawal records in pages of 20 inside a pull-to-refresh, load-more
 * container. A refresh resets PAGE to 1, a load-more advances it, and both call
 * queryExtractRecordPage. Its callback stops both indicators, replaces or appends adapter items,
 * and decides whether load-more stays on. PAGE is shared by the listeners and the callback, and
 * restorePage winds it back when a later page fails. Both loads need a logged-in session and
 * otherwise open the login screen.
 */
package com.talnemex.qingshijie.ui.income.activity;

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
import com.talnemex.qingshijie.model.AllExtractVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.RecordAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    private RecordAdapter mRecordAdapter;

    /**
     * Last page asked for, counting from 1; reset by refresh, raised by load-more and stepped back
     * by restorePage.
     */
    private int PAGE = 1;
    /**
     * Sent as pageSize and also used as the full-page threshold: a page with fewer rows than this
     * means there are no more pages.
     */
    private int PAGESIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session cache must be set before initRefresh, whose listeners read it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.recyclerview_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        initToolBar();

        initRecyclerView();

        initRefresh();

    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("提现记录");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    /**
     * Only message 1001 reloads; it turns refreshing on 100 ms later, which runs the refresh
     * listener and so reloads page 1.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(final EventMsg eventMsg) {
        if (eventMsg.getMsg() == 1001) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 100);

        }

    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is switched off in this layout manager, so the list does not scroll
        // on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Dividers are 0.5 dp, converted to pixels for this screen's density.
        DividerItemDecoration divider = new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getBaseContext(), 0.5f), R.color.line_color);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(divider);
        mRecordAdapter = new RecordAdapter(getBaseContext());
        mRecyclerView.setAdapter(mRecordAdapter);
    }


    private void initRefresh() {
        // Turning refresh on after a 100 ms delay triggers the refresh listener set below, which
        // makes the first load; the listener is in place before the delay ends.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeToLoadLayout.setOnRefreshListener(() -> {

            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // Refresh always restarts at page 1, and the callback clears the adapter when page
                // 1 succeeds.
                PAGE = 1;
                queryExtractRecordPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), PAGE);
            } else {
                // Without a session the spinner is stopped here, since no request will stop it,
                // and the login screen opens.
                mSwipeToLoadLayout.setRefreshing(false);
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }


        });


        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {

            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // PAGE is raised before the request; if the request fails, restorePage lowers it
                // again, e.g. 2 becomes 3 and goes back to 2.
                ++PAGE;
                queryExtractRecordPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }


        });

        // Load-more starts off and is only turned on by initUI once a full page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Appends one page of rows, then sets load-more and the empty image from the result.
     */
    private void initUI(List<AllExtractVo> list) {
        mRecordAdapter.addItems(list);

        // A full page may have a successor: 20 rows enables load-more, while 7 rows or a null list
        // disables it.
        if (list != null && list.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }


        // The empty image follows the adapter's total rather than this page, so an empty later
        // page keeps earlier rows visible.
        if (mRecordAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts one page request with the session's user id and token; the callback does nothing once
     * the activity is finishing, so no view is touched after that.
     */
    private void queryExtractRecordPage(int user_id, String token, int page) {


        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryExtractRecordPage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(RecordActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (!isFinishing()) {
                    MLog.e("ddd queryExtractRecordPage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Both indicators are stopped on every reply, since the same callback serves
                    // refresh and load-more.
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);

                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        int code = resultJson.getCode();
                        switch (code) {
                            case 200:

                                // Page 1 replaces the list, and other pages append to it.
                                if (page == 1) {
                                    mRecordAdapter.clearItems();
                                }

                                try {
                                    // The data object is turned back into JSON text so org.json
                                    // can check for a non-null result array, which Gson then maps
                                    // to AllExtractVo items; without that array initUI is not
                                    // called.
                                    JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                    if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        List<AllExtractVo> list = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<AllExtractVo>>() {
                                        }.getType());

                                        initUI(list);
                                    }
                                } catch (JSONException e) {
                                    // A malformed result is only printed, and because the code was
                                    // 200, PAGE is left as it is.
                                    e.printStackTrace();
                                }

                                break;

                            case -200:
                                // Code -200 shows the server's message to the user.
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                        // Any code other than 200, including -200, undoes the page step.
                        if (code != 200) {
                            restorePage(page);
                        }
                    } else {
                        restorePage(page);
                    }

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (!isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    // A failed request likewise winds PAGE back, so the same page is asked for
                    // next time.
                    restorePage(page);
                }
            }
        }, false);
    }


    /**
     * Steps PAGE back when a later page was not loaded, so the next load-more asks for it again.
     */
    private void restorePage(int page) {
        // The page == PAGE check leaves PAGE alone if it moved since the request. For example, a
        // failed page 3 after a refresh set PAGE to 1 keeps it at 1, and page 1 is never stepped
        // below 1.
        if (page > 1 && page == PAGE) {
            PAGE = page - 1;
        }
    }


    /**
     * Posts a card_id with the session user id and token; on code 200 it turns refreshing on,
     * which reloads the list from page 1, and on -200 it shows the server message.
     */
    private void deleteCard(int userId, String token, int cardId) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/deleteCard.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("card_id", cardId);
        NoHttpUtil.getInstance(RecordActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd deleteCard onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code) {
                        case 200:
                            mSwipeToLoadLayout.setRefreshing(true);
                            break;

                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged, and no indicator or page state changes here.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
