/*
 * First step of choosing an area: fetches the province list from the server when the
 * pull-to-refresh layout refreshes, shows it in a list, and opens CityActivity for the tapped
 * province. When CityActivity returns OK, the province name is put in front of the returned area
 * text, the province id is added to the returned city and district ids, and all of them are
 * returned as this screen's own result before it closes. The chosen province name and id go into
 * saved state because they are needed when that result arrives, which can be after the activity
 * was recreated.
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

public class ProvinceActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private AreaAdapter mAdapter;
    private TArea mProvince;
    private String mProvinceName;
    private String mProvinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that onActivityResult after a recreation still has the
        // chosen province name and id.
        if (savedInstanceState != null) {
            mProvinceName = savedInstanceState.getString("province_name");
            mProvinceId = savedInstanceState.getString("province_id");
        }
        setContentView(R.layout.recyclerview_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);

        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("选择地区");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is 1 dp, converted to pixels, in the default_bg color.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(),
                1,
                DisplayUtil.dp2px(getBaseContext(), 1),
                R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void initRefresh() {
        // setRefreshing(true) runs 100 ms later, after the listener below is registered, so the
        // first refresh reaches queryProvince and the list loads when the screen opens.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every refresh asks for provinces with an empty id.
                queryProvince("");
            }
        });
        // The whole list comes back in one response, so only pull-to-refresh is enabled.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Builds a new adapter on every call, so a second refresh replaces the list rather than
     * appending to it.
     */
    private void initUI(List<TArea> mAreas) {
        mAdapter = new AreaAdapter(getBaseContext());
        mAdapter.addItems(mAreas);
        mRecyclerView.setAdapter(mAdapter);
        // The province name and id are kept before CityActivity starts because onActivityResult
        // combines them with that screen's answer; the id travels as a string.
        mAdapter.setItemClickListener((itemView, position) -> {
            mProvince = mAdapter.getItemData(position);
            mProvinceName = mProvince.getName();
            mProvinceId = mProvince.getId() + "";
            Intent it = new Intent(getBaseContext(), CityActivity.class);
            it.putExtra("id", mAdapter.getItemData(position).getId() + "");
            startActivityForResult(it, CHOOSE_AREA);
        });
    }

    private int CHOOSE_AREA = 1023;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("province_name", mProvinceName);
        outState.putString("province_id", mProvinceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_AREA is handled. The two names are joined without a
        // separator, so a province "X" with a returned area "Y" gives "XY".
        if (resultCode == RESULT_OK && requestCode == CHOOSE_AREA) {
            Intent it = new Intent();
            it.putExtra("area", mProvinceName + data.getStringExtra("area"));
            it.putExtra("province_id", mProvinceId);
            it.putExtra("city_id", data.getStringExtra("city_id"));
            it.putExtra("district_id", data.getStringExtra("district_id"));
            setResult(RESULT_OK, it);
            finish();
        }
    }

    /**
     * Posts id to the province query and stops the refresh spinner on both success and failure. On
     * HTTP 200, code 200 parses the data into a list of TArea and shows it, and -200 shows the
     * server message and closes the screen; other codes leave the list as it was.
     */
    private void queryProvince(String id) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/queryProvince.htm", RequestMethod.POST);
        mRequest.add("id", id);
        NoHttpUtil.getInstance(this)
                .sendRequest(0, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        MLog.e("ddd" + " queryProvince onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson mResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (mResult != null) {
                                switch (mResult.getCode()) {
                                    case 200:
                                        // The TypeToken carries the List<TArea> element type,
                                        // which Java erases at runtime; without it Gson could not
                                        // build TArea objects for the list.
                                        List<TArea> mAreas = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mResult.getData()), new TypeToken<List<TArea>>() {
                                        }.getType());
                                        initUI(mAreas);
                                        break;
                                    case -200:
                                        ToastUtils.showShort(mResult.getMsg());
                                        finish();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        mSwipeToLoadLayout.setRefreshing(false);
                        MLog.e("ddd" + " onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }
}
