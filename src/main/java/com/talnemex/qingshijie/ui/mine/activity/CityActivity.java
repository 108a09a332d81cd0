/*
 * Lists the areas the server returns for a parent id taken from the launching intent, and hands
 * the user's two-step choice back to the caller. onCreate binds the views, sets up the toolbar and
 * list, reads the "id" extra and arms the refresh layout. queryProvince is reached only through
 * the refresh listener, and a code-200 reply builds the list in initUI. Tapping a row keeps it in
 * mCity and opens DistrictActivity for a result. onActivityResult joins mCity with the returned
 * area into this screen's own result and finishes.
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

import java.util.List;

public class CityActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on every successful load.
     */
    private AreaAdapter mAdapter;
    /**
     * Row last tapped. onActivityResult reads it back, so it must be set before DistrictActivity
     * returns.
     */
    private TArea mCity;
    /**
     * Parent id sent with each request. It stays null when the intent has no "id" extra.
     */
    private String id;
    /**
     * Request code passed to startActivityForResult for DistrictActivity and matched in
     * onActivityResult.
     */
    private int CHOOSE_AREA = 0x03ff;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);
        initToolBar();
        initRecyclerView();
        Intent intent = getIntent();
        // Runs before initRefresh, so id is already filled when the first refresh sends it.
        if (intent!=null){
            id = intent.getStringExtra("id");
        }
        initRefresh();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("选择地区");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is 1dp converted to pixels and drawn in the default_bg colour.
        DividerItemDecoration decor = new DividerItemDecoration(getBaseContext(),
                1,
                DisplayUtil.dp2px(getBaseContext(), 1),
                R.color.default_bg);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(decor);
    }

    private void initRefresh() {
        // Posted to the layout's view, so the refresh starts on the UI thread 100 ms later rather
        // than during onCreate.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        // This listener is the only caller of queryProvince, both for the first load and for each
        // pull.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryProvince(id);
            }
        });
        // Only pull-to-refresh is used, since the request carries no paging parameters.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * A new adapter is made each time, so a second refresh replaces the rows instead of appending
     * to them.
     */
    private void initUI(List<TArea> tAreaList) {
        mAdapter = new AreaAdapter(getBaseContext());
        mAdapter.addItems(tAreaList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener((view, position) -> {
            // The position indexes the current adapter's items, so it matches the list that was
            // last loaded.
            mCity = mAdapter.getItemData(position);
            Intent intent = new Intent(getBaseContext(),DistrictActivity.class);
            // The id goes out as a String extra; for example an id of 12 becomes "12".
            intent.putExtra("id",""+mCity.getId());
            startActivityForResult(intent,CHOOSE_AREA);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_AREA is handled. Any other result leaves this screen open
        // on the city list.
        if (resultCode == RESULT_OK){
            if (requestCode == CHOOSE_AREA){
                TArea area = (TArea) data.getSerializableExtra("area");
                Intent intent = new Intent();
                // City and district names are joined with no separator; names "A" and "B" give
                // "AB".
                intent.putExtra("area",mCity.getName()+area.getName());
                intent.putExtra("city_id",""+mCity.getId());
                intent.putExtra("district_id",""+area.getId());
                setResult(RESULT_OK,intent);
                // Finishing returns the combined result to whichever screen opened this one.
                finish();
            }
        }
    }

    /**
     * Posts the parent id. On HTTP 200 the body is parsed as ResultJson: code 200 fills the list,
     * code -200 shows the server message and closes the screen, and any other code changes
     * nothing.
     */
    private void queryProvince(String id){
        Request<String> request = NoHttp.createStringRequest(
                UrlConstant.SERVER_BASE_URL +
                        "mobile/api/user/open/queryProvince.htm", RequestMethod.POST);
        request.add("id",id);
        HttpListener listener = new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The spinner is stopped first, so it also stops for non-200 statuses and unknown
                // codes.
                mSwipeToLoadLayout.setRefreshing(false);
                MLog.e("ddd queryProvince onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson!=null){
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data field arrives as a generic parsed object. Writing it
                                // back to JSON and reading it with a TypeToken turns it into a
                                // typed List<TArea>.
                                List<TArea> tAreaList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                        new TypeToken<List<TArea>>() {
                                        }.getType());
                                initUI(tAreaList);
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                finish();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure only stops the spinner and logs. Any list already shown stays in
                // place.
                mSwipeToLoadLayout.setRefreshing(false);
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        };
        NoHttpUtil.getInstance(this).sendRequest(0, request, listener, true);
    }
}
