/*
 * Shows the signed-in user's second-level customer list. onCreate binds the views, sets up the
 * toolbar and list, and then arms a pull-to-refresh. A short delay after creation, that refresh
 * starts by itself. The refresh listener checks the shared mUserCache login state and posts the
 * user id, token and superior level 2 to the server. A successful JSON reply is parsed into
 * TSpokesmanMoneyRecord items, and initUI fills a new adapter with them. Every network callback
 * stops the spinner and leaves views alone once the activity is finishing.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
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
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TSpokesmanMoneyRecord;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.custom.adapter.Custom2Adapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 二级客户
 *
 */
public class Custom2Activity extends UserInfoBasedActvity{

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
    /**
     * Replaced by a new instance on each successful load in initUI; earlier adapters are not
     * reused.
     */
    private Custom2Adapter mCustomAdapter;

    /**
     * User-info events are ignored; the list changes only through refresh.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before initRefresh, because the refresh listener reads the login state
        // and session from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.custom_list_layout);
        // Has to run before the init calls below, which all dereference the bound view fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // Blanked so the toolbar shows no label of its own and the heading comes only from mTitle.
        mToolbar.setTitle("");
        mTitle.setText("我的二级客户");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * Builds a new adapter around the parsed list and swaps it in. The no-data image tracks the
     * item count: 0 items shows the image, and 1 or more hides it.
     */
    private void initUI(List<TSpokesmanMoneyRecord> list) {
        mCustomAdapter = new Custom2Adapter(getBaseContext());
        mCustomAdapter.addItems(list);
        mRecyclerView.setAdapter(mCustomAdapter);
        if (mCustomAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider thickness is 1 dp converted to pixels for this device, drawn in line_color.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 1), R.color.line_color);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }


    private void initRefresh() {
        // The refresh is started 100 ms later from the view's message queue rather than
        // immediately. The listener below is registered before this runs, so the automatic refresh
        // performs the first load.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Without a login, the spinner is stopped at once, no request is sent, and the
                // list keeps whatever it showed.
                if (mUserCache.isLogined()) {
                    spokesmansRecordSuperiorSearch(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 2);
                } else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts user_id, client_type, token and superior_level as form parameters. The reply comes
     * back through the listener below.
     */
    private void spokesmansRecordSuperiorSearch(int userId, String token, int level) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/spokesmansRecordSuperiorSearch.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("superior_level", level);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the user has left the screen; in that case nothing is
                // logged or touched.
                if (!isFinishing()) {
                    MLog.e("ddd spokesmansRecordSuperiorSearch onSucceed=========== " + response.responseCode() + "  === "
                            + response.get());
                    // The spinner stops for any HTTP reply, before its status or body is examined.
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Only HTTP 200 bodies are parsed. Any other HTTP status just ends the refresh
                    // with the list unchanged.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        // The server's own code inside the JSON decides the outcome: 200 loads the
                        // list, -200 toasts the server message, and any other code is ignored.
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data field is written back to JSON and parsed again with a
                                // TypeToken, so Gson builds typed TSpokesmanMoneyRecord elements
                                // from whatever form getData() holds.
                                List<TSpokesmanMoneyRecord> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TSpokesmanMoneyRecord>>() {
                                }.getType());
                                initUI(list);
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On failure the spinner is stopped and the previous list stays on screen.
                if (!isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === "
                            + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, true);
    }

}
