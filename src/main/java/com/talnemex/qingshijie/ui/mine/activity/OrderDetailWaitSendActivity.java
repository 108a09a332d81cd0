/*
 * Shows one order that is waiting to be shipped. onCreate binds the views and reads the "id"
 * extra. If the extra is present, it posts a query for that order with the cached session token.
 * It then sets up the toolbar and both lists. On a success code, the response handler stores the
 * parsed order in mTOrderList and calls initUI. initUI fills the goods list, the discount rows,
 * the prices and the address. It depends on mYhAdapter, which only initRecyclerView creates.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.talnemex.qingshijie.model.TOrderYhdetail;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.YhAdapter2;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailWaitSendActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.address_tv)
    TextView mAddress;
    @Bind(R.id.goods_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.youhui_list)
    RecyclerView mYouhuiList;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.pay_price)
    TextView mPayPrice;
    @Bind(R.id.content_tv)
    TextView mContent;
    @Bind(R.id.status_tv)
    TextView mStatus;

    /**
     * Stays null until a successful response is parsed. initUI and setYhDetailItems both check it
     * before reading.
     */
    private SubmitOrderVo mTOrderList;//订单详情

    /**
     * Taken from the "id" intent extra. If the extra is absent, no request is sent and the views
     * keep their layout contents.
     */
    private String mOrderId;//订单id
    /**
     * Created anew on each initUI call, so the goods list has no adapter until order data arrives.
     */
    private OrderGoodsAdapter mAdapter;
    /**
     * Created once in initRecyclerView and refilled by setYhDetailItems each time initUI runs.
     */
    private YhAdapter2 mYhAdapter;//优惠条目适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache must be set before the query below, because the token is read from its
        // session.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_waitsend_layout);
        // Must follow setContentView so the ids resolve. The fields are then filled before
        // initToolBar and initRecyclerView use them.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent data = getIntent();
        if(data != null && data.hasExtra("id")){
            mOrderId = data.getStringExtra("id");
            queryOrderDetail(mUserCache.getmUserSession().getToken(),mOrderId);
        }
        initToolBar();
        initRecyclerView();

    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    private void initToolBar() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so that the heading shown is mTitle's text ("order
        // details").
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling of the goods list itself is disabled. setFocusable(false) above stops
        // it taking focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A 1-pixel divider in line_color separates the goods rows. The discount list gets no
        // divider.
        HorizontalDividerItemDecoration dividerItemDecoration =
                new HorizontalDividerItemDecoration.Builder(getBaseContext())
                        .size(1)
                        .colorResId(R.color.line_color)
                        .build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);


        mYouhuiList.setFocusable(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mYouhuiList.setLayoutManager(linearLayoutManager2);
        mYhAdapter = new YhAdapter2(getBaseContext());
        // The discount adapter is attached empty here and filled only after the order loads.
        mYouhuiList.setAdapter(mYhAdapter);

    }

    private void initUI(){
        if(mTOrderList != null){
            // The status text is fixed to "awaiting shipment" and is not read from the response.
            mStatus.setText("待发货");
            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.setDeal_type(mTOrderList.getDeal_type());
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);
            mName.setText("收货人："+mTOrderList.getRecive_name());
            mPhone.setText("电话："+mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            // Deal type 1 maps to 0, and any other value, including null, maps to 1. The null
            // check prevents unboxing a missing value. For example, deal_type 1 gives 0, and
            // deal_type 2 or null gives 1.
            mYhAdapter.setPayType(mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1?0:1);
            setYhDetailItems(mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1?0:1);

            // Goods total, freight and amount paid are each formatted to two decimals. Freight is
            // shown with a leading "+¥".
            mTotalPrice.setText("¥"+LecoUtil.formatDouble2decimals(mTOrderList.getProduct_fee()));
            mYunfei.setText("+¥"+LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));
            mPayPrice.setText("¥"+LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));
            // Order number and creation time are shown on two lines of one view.
            mContent.setText("订单编号："+mTOrderList.getOrder_no()+"\n创建时间："+mTOrderList.getCreate_time());
        }
    }

    /**
     * 设置优惠明细信息
     */
    private void setYhDetailItems(int i) {
        // The adapter is cleared first so repeated calls do not stack entries. It stays empty when
        // the order has no discount details.
        mYhAdapter.clearItems();
        if(mTOrderList != null && mTOrderList.getYhdetailsList() != null
                && mTOrderList.getYhdetailsList().size()>0){
            List<TOrderYhdetail> yhdetailList = new ArrayList<>();
            for (TOrderYhdetail tOrderYhdetail:mTOrderList.getYhdetailsList()) {
                // Mode 0 keeps only entries with yh_type 1. Any other mode keeps only yh_type 0.
                // Entries with other yh_type values are dropped in both cases.
                if(i==0 && tOrderYhdetail.getYh_type() == 1){
                    yhdetailList.add(tOrderYhdetail);
                }else if(i != 0 && tOrderYhdetail.getYh_type() == 0){
                    yhdetailList.add(tOrderYhdetail);
                }
            }
            mYhAdapter.addItems(yhdetailList);
        }
    }

    /**
     * 查看订单详情
     */
    private void queryOrderDetail(String token, String order_id){
        // Sends a POST form with the client type, token and order id to the order-detail endpoint
        // under the server base URL.
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(final int what, Response<String> response) {
                // Responses that arrive while the activity is finishing are ignored, so no views
                // of a closing screen are touched.
                if(!OrderDetailWaitSendActivity.this.isFinishing()) {
                    MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Only HTTP 200 bodies are parsed. Other status codes leave the screen
                    // unchanged.
                    if (response.responseCode() == 200) {
                        ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (json.getCode()) {
                            case 200: //成功
                                // getData holds a loosely typed parsed value, so it is serialised
                                // back to JSON and parsed again into SubmitOrderVo.
                                mTOrderList = GsonUtil.getGson()
                                        .fromJson(GsonUtil.getGson().toJson(json.getData()), SubmitOrderVo.class);

                                initUI();
                                break;
                            // Codes -200 and -300 show the server message and close the screen.
                            // Any other code does nothing.
                            case -200://出错
                            case -300:
                                ToastUtils.showShort(json.getMsg());
                                finish();
                                break;
                        }
                    }
                }
            }
            // Transport failures are not handled. The screen keeps whatever the layout showed.
            @Override
            public void onFailed(final int what, Response<String> response) {
            }
        },true);
    }

}
