/*
 * Loads one order from the server and shows its receiver, goods, discounts, prices and timestamps,
 * then lets the user open WuliuActivity or mark the order received. onCreate reads the order id
 * from the intent and calls queryOrderDetail. On server code 200, the reply is parsed into
 * mTOrderList and initUI fills the views. handle_1 opens WuliuActivity with that order. handle_2
 * calls updateOrderAtMobile with status 3, which on success posts EventMsg 1017 and closes the
 * screen. mTOrderList stays null until the detail request succeeds, and initUI depends on
 * mYhAdapter, which initRecyclerView builds.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TOrderYhdetail;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailWaitReceiveActivity extends UserInfoBasedActvity {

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

    /**
     * initUI creates mAdapter again on each successful detail load; initRecyclerView creates
     * mYhAdapter once, and setYhDetailItems refills it.
     */
    private OrderGoodsAdapter mAdapter;
    private YhAdapter2 mYhAdapter;

    /**
     * Holds the order returned by queryOrderDetail. It stays null until a reply with code 200
     * arrives, so code that reads it must allow for null.
     */
    private SubmitOrderVo mTOrderList;
    /**
     * Taken from the intent's "id" extra. When that extra is missing, no detail request is sent
     * and the screen stays unfilled.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cache is set first because the detail request below reads the session token
        // from it.
        this.mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_waitreceive_layout);
        // Binding needs the content view set just above; otherwise the required lookups fail.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("id")){
            mOrderId = intent.getStringExtra("id");
            // The request is asynchronous. Its success callback calls initUI, which uses the
            // layout managers and discount adapter that initRecyclerView sets up a few lines
            // later.
            queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
        }
        initToolBar();
        initRecyclerView();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so that only the separate mTitle text view shows the
        // heading. setSupportActionBar comes after the toolbar is configured.
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView(){
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off for both lists, so neither scrolls on its own. The
        // goods list is also made non-focusable above so it does not take focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getBaseContext()).size(1).colorResId(R.color.line_color).build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(divider);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mYouhuiList.setLayoutManager(linearLayoutManager1);
        // The discount adapter is attached now with no items; setYhDetailItems fills it once the
        // order arrives.
        mYhAdapter = new YhAdapter2((getBaseContext()));
        mYouhuiList.setAdapter(mYhAdapter);
    }

    private void initUI(){
        // A new goods adapter is built on each call, so a reload replaces the list rather than
        // appending to the old adapter.
        mAdapter = new OrderGoodsAdapter(getBaseContext());
        mAdapter.setStatus(1);
        mAdapter.setDeal_type(mTOrderList.getDeal_type());
        mAdapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
            @Override
            public void onItemHandleClick(View view, int position) {
                Intent intent = new Intent(getBaseContext(), ChangeReasonActivity.class);
                // Opens ChangeReasonActivity for the tapped goods item. It passes that item's id
                // as a string under order_id, with type 1 for a VIP order and 0 otherwise,
                // including when is_vip_order is null.
                intent.putExtra("order_id", ""+ ((ShopCarVo) mAdapter.getItemData(position)).getId());
                if(mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1){
                    intent.putExtra("type", 1);
                }else {
                    intent.putExtra("type", 0);
                }
                startActivity(intent);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        if(mTOrderList != null){
            mAdapter.setStatus(1);
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);
            mName.setText("收货人："+ mTOrderList.getRecive_name());
            mPhone.setText("电话："+ mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            // deal_type 1 maps to pay type 0, and anything else, null included, maps to pay type
            // 1. The same value drives the adapter and the filter: for example, deal_type 2 gives
            // pay type 1, so only discounts with yh_type 0 are listed.
            mYhAdapter.setPayType((mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1) ? 0 : 1);
            setYhDetailItems( (mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1) ? 0 : 1);
            mTotalPrice.setText("¥"+ LecoUtil.formatDouble2decimals(mTOrderList.getProduct_fee()));
            mYunfei.setText("+¥"+ LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));
            mPayPrice.setText("¥"+ LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));

            // Joins four newline-separated lines (order number, creation time, payment time and
            // shipping time), each concatenated exactly as the server returned it.
            mContent.setText("订单编号："+ mTOrderList.getOrder_no()+"\n创建时间："+ mTOrderList.getCreate_time() +"\n付款时间："+mTOrderList.getPay_time() + "\n发货时间："+ mTOrderList.getSend_time());

        }
    }

    // payType 0 keeps discounts of type 1, any other payType keeps discounts of type 0
    private void setYhDetailItems(int payType){
        // The adapter is cleared first so each call replaces the list instead of adding to it.
        // With no order or an empty discount list, the adapter simply stays empty.
        mYhAdapter.clearItems();
        if(mTOrderList != null && mTOrderList.getYhdetailsList() != null && mTOrderList.getYhdetailsList().size() > 0) {
            List<TOrderYhdetail> list = new ArrayList<>();
            for(TOrderYhdetail yhdetail : mTOrderList.getYhdetailsList()){
                // Discounts whose yh_type is neither 0 nor 1 match neither branch and are never
                // shown. For example, yh_types 0, 1, 1 with payType 0 keep the two type-1 entries.
                if(payType == 0 && yhdetail.getYh_type() == 1){
                    list.add(yhdetail);
                }else if(payType != 0 && yhdetail.getYh_type() == 0){
                    list.add(yhdetail);
                }
            }
            mYhAdapter.addItems(list);
        }
    }

    @OnClick(R.id.handle_1)
    void toHandle1(){
       // Runs only when LecoUtil.noDoubleClick allows it, on top of the binder's debouncing. A
       // logged-out user is sent to LoginActivity instead.
       if(LecoUtil.noDoubleClick()){
           if(mUserCache.isLogined()){
               Intent intent = new Intent(getBaseContext(), WuliuActivity.class);
               // Passes mTOrderList as it stands, which is null if the detail request has not
               // succeeded yet.
               intent.putExtra("data",mTOrderList);
               startActivity(intent);
           }else {
               startActivity(new Intent(getBaseContext(), LoginActivity.class));
           }
       }

    }

    @OnClick(R.id.handle_2)
    void toHandle2(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                if(mTOrderList != null){
                    // Sends 3 as the new order status, which the reply handler maps to the
                    // received toast. Nothing happens while the order has not loaded.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 3);
                }
            }else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private void queryOrderDetail(final String token, String orderid){
        // Posts the client type, token and order id; the listener receives the reply with request
        // code 0.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token",token);
        request.add("order_id", orderid);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply may arrive after the user has left, so a finishing activity ignores
                // it.
                if(isFinishing()){
                    return;
                }
                MLog.e("ddd queryOrderDetail onSucceed=========== "+ response.responseCode() +"  === "+ response.get());
                // Only HTTP 200 is parsed. Other HTTP codes, server codes not listed below and
                // onFailed all leave the screen as it was.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    switch (code){
                        // Server codes -300 and -200 show the server's message and close the
                        // screen.
                        case -300:
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            finish();
                            break;
                        case 200:
                            // getData is serialised back to JSON and parsed again so that the
                            // untyped data becomes a SubmitOrderVo before initUI reads it.
                            mTOrderList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                            initUI();
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    private void updateOrderAtMobile(final String token, int orderid,  final int status){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token",token);
        request.add("order_id", orderid);
        request.add("status", status);
        // Sent with request code 1, separate from the detail query's 0.
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== "+ response.responseCode() +"  === "+ response.get());
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    // -200 shows the server message and keeps the screen open; -201 opens
                    // LoginActivity without finishing this one.
                    switch (code){
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                        case -201:
                            Intent reIntent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(reIntent);
                            break;
                        case 200:
                            // status picks the toast: 1 for cancelled, 2 for deleted, 3 for
                            // received. This screen only ever sends 3.
                            if(status == 1){
                                ToastUtils.showShort("订单已取消");
                            }else if(status == 2){
                                ToastUtils.showShort("订单已删除");
                            }else if(status == 3){
                                ToastUtils.showShort("已收货");
                            }
                            // EventMsg 1017 is posted before finish so that EventBus subscribers
                            // learn the order changed.
                            EventBus.getDefault().post(new EventMsg(1017));
                            finish();
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

}
