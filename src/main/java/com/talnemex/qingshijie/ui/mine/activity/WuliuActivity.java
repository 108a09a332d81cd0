/*
 * Shows the delivery tracking for one order. onCreate reads the order from the intent extra
 * "data", binds the views, and sets up the toolbar and two lists that do not scroll by themselves.
 * Only for a logged-in user, it then posts the order id and session token to the logistics
 * endpoint. A body code of 200 leads to initUI, which fills the goods list from the order passed
 * in and fills the courier name, tracking number and trace list from the response; code -201 opens
 * the login screen. The copy button puts whichever tracking number is shown onto the clipboard.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TExpress;
import com.talnemex.qingshijie.model.TTraces;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.WuliuAdapter;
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

import java.util.Collections;
import java.util.List;

public class WuliuActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.goods_list)
    RecyclerView mGoodsList;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.kuaidi_name)
    TextView mKuaidiName;
    @Bind(R.id.kuaidi_no)
    TextView mKuaidiNo;
    @Bind(R.id.reason)
    TextView mReason;


    /**
     * Order passed in by the caller under the "data" extra; onCreate reads its id for the request
     * and initUI reads its deal type and details, so it must be set before either runs.
     */
    private SubmitOrderVo mTOrderList;
    private WuliuAdapter mAdapter;
    private OrderGoodsAdapter mOrderGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.logistics_layout);
        // Binding has to come before initToolBar and initRecyclerView, because both use the bound
        // fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if(intent != null){
            mTOrderList = (SubmitOrderVo) intent.getSerializableExtra("data");
        }
        initToolBar();
        initRecyclerView();
        // When no user is logged in, no request is sent, so the courier fields and both lists stay
        // empty.
        if(mUserCache.isLogined()){
            queryOrderLogistics(mUserCache.getmUserSession().getToken(),mTOrderList.getId());
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("查看物流");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off in this layout manager, and likewise for the goods list
        // below, so neither list scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getBaseContext(),
                1, DisplayUtil.dp2px(getBaseContext(), 10), R.color.white);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);


        mGoodsList.setFocusable(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        //横向
        HorizontalDividerItemDecoration mDividerItemDecoration2 = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .colorResId(R.color.line_color)
                .size(1)
                .build();
        mGoodsList.setLayoutManager(layoutManager2);
        mGoodsList.addItemDecoration(mDividerItemDecoration2);
    }
    /**
     * The goods part comes from mTOrderList, not from the response; setDeal_type runs before
     * addItems, so the deal type is already set when the items are added.
     */
    private void initUI(TExpress data) {
        mOrderGoodsAdapter = new OrderGoodsAdapter(getBaseContext());
        mOrderGoodsAdapter.setDeal_type(mTOrderList.getDeal_type());
        mOrderGoodsAdapter.addItems(mTOrderList.getOrderDetails());
        mGoodsList.setAdapter(mOrderGoodsAdapter);

        mKuaidiName.setText(data.getCompany_name());
        mKuaidiNo.setText(data.getBillno());

        mAdapter = new WuliuAdapter(getBaseContext());
        // The reason text shows only when the trace list is null or empty, so either the traces or
        // the reason is visible; getJsonObj() must be non-null here.
        if(data.getJsonObj().getTraces()!=null && data.getJsonObj().getTraces().size()>0){
            mReason.setVisibility(View.GONE);
        }else{
            mReason.setVisibility(View.VISIBLE);
            mReason.setText(data.getJsonObj().getReason());
        }
        List<TTraces> items = data.getJsonObj().getTraces();
        if(items!=null && items.size()>0){
            // Reverses the server's list in place before it reaches the adapter, so traces
            // received as [A, B, C] are shown as C, B, A, with the last received entry first.
            Collections.reverse(items);
        }
        mAdapter.addItems(items);
        mRecyclerView.setAdapter(mAdapter);
    }
    private void queryOrderLogistics(String token, final int id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL+"mobile/api/user/access/queryOrderLogistics.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryOrderLogistics onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The body is parsed only for HTTP 200; other HTTP statuses, and the empty
                // onFailed, leave the screen unfilled.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code){
                        case 200:
                            // The data part is written back to JSON and parsed again, so that Gson
                            // maps it onto TExpress.
                            TExpress express = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), TExpress.class);
                            initUI(express);
                            break;
                        // -201 opens LoginActivity without finishing this screen; body codes other
                        // than 200 and -201 are ignored.
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        }, true);
    }


    /**
     * Nothing happens on user info events; the screen is filled only once, from onCreate.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }


    @OnClick(R.id.copy_wuliu_no)
    public void clickCopyWuliuNo() {
        // Copies whatever mKuaidiNo shows, which is empty until a successful response has run
        // initUI; noDoubleClick filters repeated taps.
        if(LecoUtil.noDoubleClick()){
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("物流单号", mKuaidiNo.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("复制成功");
        }

    }
}
