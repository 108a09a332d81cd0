/*
 * Lists the logged-in user's level-1 customers, which it loads through pull-to-refresh from a
 * server endpoint. onCreate binds the views, sets up the toolbar and list, then registers a
 * refresh listener that requests the records with the session's user id and token. A successful
 * load with result code 200 builds a new adapter whose rows open the customer detail screen. Code
 * -200 shows the server's message, and a failure or a guest user just stops the spinner.
 */
package com.talnemex.qingshijie.ui.custom.activity;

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
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TSpokesmanMoneyRecord;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.custom.adapter.Custom1Adapter;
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
 * @desc     ：我的一级客户
 */
public class Custom1Activity extends UserInfoBasedActvity {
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

    private Custom1Adapter mCustomAdapter;

    /**
     * mUserCache is assigned before initRefresh, because the refresh listener reads the login
     * state and session from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.custom_list_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    /**
     * 初始化状态栏
     */
    private void initToolBar() {
        // The status bar is coloured white, and the toolbar's own title is blanked so only the
        // title_tv text shows.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("我的一级客户");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * 初始化界面
     */
    private void initUI(List<TSpokesmanMoneyRecord> data) {
        // A new adapter per load means a refresh replaces the rows instead of adding to them.
        mCustomAdapter = new Custom1Adapter(getBaseContext());
        mCustomAdapter.addItems(data);
        mRecyclerView.setAdapter(mCustomAdapter);
        mCustomAdapter.setItemClickListener(new Custom1Adapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getBaseContext(), MyCustomDetailActivity.class);
                // The customer's user_id goes to the detail screen as a String extra under "id".
                intent.putExtra("id", "" + mCustomAdapter.getItemData(position).getUser_id());
                startActivity(intent);
            }
        });
        // Only the visibility of the no-data image changes here; its picture comes from the
        // layout.
        if (mCustomAdapter.getItemCount()>0){
            mNoData.setVisibility(View.GONE);
        }else{
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // canScrollVertically returns false, so the list does not scroll its own content.
        final LinearLayoutManager manager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is 1dp, converted to pixels for this screen's density, and drawn in
        // line_color.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 1), R.color.line_color);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }


    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Refreshing is switched on 100 ms later from a posted runnable, while the listener below
        // is registered at once, so the listener is already in place when refreshing starts.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            // A guest sends no request; the spinner is simply stopped.
            if (mUserCache.isLogined()) {
                // The superior level is fixed at 1, which selects first-level customers.
                spokesmansRecordSuperiorSearch(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 1);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }

        });
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * 获取客户列表
     */
    private void spokesmansRecordSuperiorSearch(int user_id, String token, final int superior_level) {
        // The request carries the user id, client type, session token and level; all four come
        // from the caller and the login session.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/spokesmansRecordSuperiorSearch.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("superior_level", superior_level);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Returning once the activity is finishing keeps late answers from touching its
                // views.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd spokesmansRecordSuperiorSearch onSucceed=========== " + response.responseCode() + "  === " + response.get());
                mSwipeToLoadLayout.setRefreshing(false);
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();

                    // -200 shows the server's message as a toast; any other code leaves the list
                    // unchanged.
                    switch (code) {
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        case 200:
                            // getData is generic, so it is serialised back to JSON and parsed
                            // again as a typed record list.
                            List<TSpokesmanMoneyRecord> data = GsonUtil.getGson().fromJson(GsonUtil
                                    .getGson().toJson(resultJson.getData()), new TypeToken<List<TSpokesmanMoneyRecord>>() {
                            }.getType());
                            initUI(data);
                            break;
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                // On failure only the spinner stops; the rows and the no-data image keep their
                // previous state.
                mSwipeToLoadLayout.setRefreshing(false);

            }
        }, true);

    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }


}
