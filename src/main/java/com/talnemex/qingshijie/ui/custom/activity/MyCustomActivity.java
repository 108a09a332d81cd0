/*
 * Lists the signed-in user's customers at one membership level and shows totals for them.
 * initToolBar reads the level from the launching intent's "type" extra and picks the title and
 * badge for it. onCreate then sends a single request with that same level, disabling both pull
 * gestures first. A successful reply is parsed into a TSpokesmanData object, whose count, total
 * amount and records fill the header and a new adapter. Tapping a record opens
 * MyCustomDetailActivity for that record's user id.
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
import com.talnemex.qingshijie.model.TSpokesmanData;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.custom.adapter.CustomAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 我的客户
 *
 */
public class MyCustomActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The value serves two purposes: it picks the title and badge, and it is sent as the level
     * parameter. It stays 1 when the intent carries no "type".
     */
    private int mType = 1;//判断会员类型

    private CustomAdapter mCustomAdapter;
    @Bind(R.id.huiyuan_img)
    ImageView mHuiyuan;
    @Bind(R.id.total_price)
    TextView mTotal;
    @Bind(R.id.count)
    TextView mCount;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * User-info events are ignored; the data is loaded once in onCreate.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the login check below reads it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.my_custom_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        mSwipeToLoadLayout.setRefreshEnabled(false);//不可刷新
        mSwipeToLoadLayout.setLoadMoreEnabled(false);//不可加载
        // Without a login, no request is sent and initUI never runs, so the adapter and counters
        // are not set.
        if (mUserCache.isLogined()){
            MobileUserSession user = mUserCache.getmUserSession();
            // Relies on initToolBar having already copied the intent's "type" into mType; moving
            // this call above initToolBar would always request level 1.
            spokesmanLevelRecordSearch(user.getUser().getId(), user.getToken(), mType);
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 1. For example, type=3 gives the gold title and the
            // huiyuan_33 badge.
            mType = intent.getIntExtra("type", 1);
        }
        // Only 1 through 5 are mapped. Any other value leaves the title and badge as the layout
        // defines them, but that value is still sent as the level.
        switch (mType) {
            case 1:
                mTitle.setText("我的普通会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_11);
                break;
            case 2:
                mTitle.setText("我的白银会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_22);
                break;
            case 3:
                mTitle.setText("我的黄金会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_33);
                break;
            case 4:
                mTitle.setText("我的铂金会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_44);
                break;
            case 5:
                mTitle.setText("我的钻石会员");
                mHuiyuan.setImageResource(R.mipmap.huiyuan_55);
                break;
        }
    }

    /**
     * If the data is null, the counters are not updated and an empty adapter is installed, so the
     * no-data image is shown.
     */
    private void initUI(TSpokesmanData tSpokesmanData) {
        if (tSpokesmanData != null){
            mCount.setText(""+tSpokesmanData.getAllNum());
            // The total amount goes through LecoUtil.formatDouble2decimals before display; the
            // count is shown as is.
            mTotal.setText(""+LecoUtil.formatDouble2decimals(tSpokesmanData.getAllMoney()));
        }
        mCustomAdapter = new CustomAdapter(getBaseContext());
        if (tSpokesmanData != null) {
            mCustomAdapter.addItems(tSpokesmanData.getSpokesmanMoneyRecords());
        }
        mRecyclerView.setAdapter(mCustomAdapter);
        mCustomAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseContext(), MyCustomDetailActivity.class);
            // The user id is turned into a string by concatenation, so the detail screen receives
            // it as a String extra named "id".
            intent.putExtra("id", ""+mCustomAdapter.getItemData(position).getUser_id());
            startActivity(intent);
        });
        if (mCustomAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 1), R.color.line_color);
        // This is the divider the list actually receives, with margins of 50 on the left and 0 on
        // the right.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .margin(50, 0)
                .build();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Posts user_id, client_type, token and level. The result arrives once through the listener
     * below, and nothing triggers it again.
     */
    private void spokesmanLevelRecordSearch(int userId, String token, int level) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/spokesmanLevelRecordSearch.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("level", level);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Once the activity is finishing, the reply is discarded and no views are touched.
                if (!isFinishing()) {
                    MLog.e("ddd spokesmanLevelRecordSearch onSucceed=========== " + response.responseCode() + "  === "
                            + response.get());
                    // Only HTTP 200 bodies are parsed; other statuses leave the screen as it was.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data field is reserialized to JSON and parsed as a single
                                // TSpokesmanData object that carries the count, the total and the
                                // record list.
                                TSpokesmanData tSpokesmanData = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), TSpokesmanData.class);
                                initUI(tSpokesmanData);
                                break;
                            case -200:
                                // A server code of -200 shows the server message. Codes other than
                                // 200 and -200 are ignored.
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged; it does not touch the screen.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === "
                        + response.get());
            }
        }, true);
    }
}
