/*
 * Shows the areas under a parent node, whose ID comes in the "id" extra, and returns the area the
 * user taps. onCreate binds the views, sets up the toolbar and list, reads the extra, then starts
 * a refresh. The refresh listener calls queryProvince, which posts the parent ID to the server
 * and, on code 200, hands the decoded list to initUI. A tap puts the chosen TArea into the "area"
 * extra, sets RESULT_OK and finishes. Code -200 shows the server message and closes the screen
 * without setting a result.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TArea;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.mine.adapter.AreaAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.List;

public class DistrictActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stays null when the intent has no "id" extra; every query sends whatever value is held here.
     */
    private String id;//父亲节点ID
    private AreaAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);
        initToolBar();
        initRecyclerView();

        Intent intent  = getIntent();
        if(intent != null){
            id = intent.getStringExtra("id");
        }
        // Runs after id is read, because the refresh it starts queries with id.
        initRefresh();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // An empty toolbar title leaves the centred title_tv as the only visible title.
        mToolbar.setTitle("");
        mTitle.setText("选择地区");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Draws a divider between rows that is 1 dp tall, converted to pixels, in
        // R.color.default_bg.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 1), R.color.default_bg);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * 刷新事件
     */
    private void initRefresh() {
        // The runnable runs 100 ms later on the view's queue, after onCreate has returned. By then
        // the listener set below is registered, so setRefreshing(true) leads to onRefresh and the
        // first query.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh queries the same parent id again.
                queryProvince(id);
            }
        });
        // Only pull-down refresh is on, because the whole list comes from one request with no
        // paging.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

    }

    /**
     * 初始化数据
     */
    private void initUI(List<TArea> areas) {

        // A new adapter is built on each successful load, so a repeated refresh replaces the list
        // rather than adding to it.
        mAdapter = new AreaAdapter(getBaseContext());
        mAdapter.addItems(areas);
        mRecyclerView.setAdapter(mAdapter);

        //item 点击
        mAdapter.setItemClickListener((view, position) -> {
            Intent data = new Intent();
            // Sends the tapped row's item back to the caller as the activity result. TArea must be
            // Parcelable or Serializable for this putExtra overload.
            data.putExtra("area", mAdapter.getItemData(position));
            setResult(RESULT_OK, data);
            finish();
        });

    }

    /**
     * 根据父节点，查询地区列表
     *
     * @param id
     */
    private void queryProvince(String id) {

        // POSTs the parent id as the form field "id".
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/queryProvince.htm", RequestMethod.POST);
        request.add("id", id);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                // The spinner is stopped first, so it ends whatever the response holds.
                mSwipeToLoadLayout.setRefreshing(false);
                MLog.e("ddd queryProvince onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // There are two checks: the HTTP status first, then the code field inside the JSON
                // body.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                //对服务器的数据进行二次转型
                                Type type = new TypeToken<List<TArea>>() {
                                }.getType();
                                // getData carries no element type. It is turned back into JSON and
                                // parsed again with the TypeToken to get a List of TArea objects.
                                List<TArea> areas = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), type);
                                initUI(areas);
                                break;
                            // Closing without setResult gives the caller RESULT_CANCELED.
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                finish();
                                break;
                            // Other codes leave the current list as it is.
                            default:
                                break;

                        }

                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged. The list stays as it was until the user pulls
                // to refresh again.
                mSwipeToLoadLayout.setRefreshing(false);
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
