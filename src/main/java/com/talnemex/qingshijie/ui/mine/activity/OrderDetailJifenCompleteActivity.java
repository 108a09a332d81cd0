/*
 * Shows a completed order fetched from the server and lets the user open its logistics screen or
 * confirm receipt. onCreate reads the "id" extra and posts a detail query. On a 200 result the
 * response data is re-parsed into mTOrderList, and initUI fills the receiver, goods list, fees and
 * timestamps from it. Both handle buttons read the same mTOrderList. Confirming receipt sends
 * status 3 to the update endpoint, then posts an EventMsg and closes the screen.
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
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * mUserCache is inherited from UserInfoBasedActvity and provides the session token and the login
 * checks used below.
 */
public class OrderDetailJifenCompleteActivity extends UserInfoBasedActvity {

    /**
     * This field and the view fields below it are set by the generated ViewBinder inside
     * ButterKnife.bind, so they are null until onCreate reaches that call.
     */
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

    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.jifen)
    TextView mJifen;
    @Bind(R.id.pay_price)
    TextView mPayPrice;
    @Bind(R.id.content_tv)
    TextView mContent;


    /**
     * Rebuilt on each initUI run, so it exists only after a successful detail query.
     */
    private OrderGoodsAdapter mAdapter;

    private String mOrderId;
    /**
     * Holds the order returned by the server. It is null until queryOrderDetail receives result
     * code 200, and both click handlers read it.
     */
    private SubmitOrderVo mTOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the query below takes its token from this cache's session.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_complete_jifen_layout);
        // Must follow setContentView, since binding looks up the ids in the layout inflated there.
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        // Without an "id" extra no query is sent, so mTOrderList stays null and initUI is never
        // called.
        if (intent != null && intent.hasExtra("id")) {
            mOrderId = intent.getStringExtra("id");
            queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
        }

        initToolBar();
        initRecyclerView();
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is cleared so that only mTitle shows the heading.
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Returning false here stops the list from scrolling by itself; setFocusable(false) above
        // keeps it from taking focus.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a one-unit horizontal line between rows, using the line_color resource.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void initUI() {
        // Does nothing while no order has been loaded.
        if (mTOrderList != null) {
            mName.setText("收货人：" + mTOrderList.getRecive_name());
            mPhone.setText("电话：" + mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            mAdapter = new OrderGoodsAdapter(getBaseContext());

            // getOd_status returns a reference type, so the null check guards the unboxing in ==
            // 5. Status 5 sets adapter status 0; any other value, including null, sets 1.
            if (mTOrderList.getOd_status() != null && mTOrderList.getOd_status() == 5) {
                mAdapter.setStatus(0);
            } else {
                mAdapter.setStatus(1);
            }

            mAdapter.setDeal_type(mTOrderList.getDeal_type());

            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemHandleClick(View view, int position) {
                    Intent intent = new Intent(getBaseContext(), ChangeReasonActivity.class);
                    // Sends the clicked item's own id as the "order_id" extra, as a string; for
                    // example, id 42 becomes "42".
                    intent.putExtra("order_id",""+((ShopCarVo) mAdapter.getItemData(position)).getId());

                    // Type is 1 when getIs_vip_order is 1 or, failing that, when od_status is 4.
                    // Every other case, including null values, sends 0.
                    if(mTOrderList.getIs_vip_order()!=null &&mTOrderList.getIs_vip_order()==1){
                        intent.putExtra("type",1);
                    }else if(mTOrderList.getOd_status() != null && mTOrderList.getOd_status() ==4){
                        intent.putExtra("type",1);
                    }else{
                        intent.putExtra("type",0);
                    }

                    startActivity(intent);
                }

                @Override
                public void onItemClick(View view, int position) {

                }
            });

            // Freight is formatted by LecoUtil and prefixed "+¥"; the product integral is shown as
            // a deduction with a "-" prefix.
            mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));
            mJifen.setText("-" + mTOrderList.getProduct_integral());
            mPayPrice.setText("¥" + LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));

            // Builds the five labelled order fields into one text block separated by newlines.
            mContent.setText("订单编号：" + mTOrderList.getOrder_no() +
                    "\n创建时间：" + mTOrderList.getCreate_time() +
                    "\n付款时间：" + mTOrderList.getPay_time() +
                    "\n发货时间：" + mTOrderList.getSend_time() +
                    "\n收货时间：" + mTOrderList.getRecive_time());
        }
    }

    @OnClick(R.id.handle_3)
    void toHandle3(){
        // Acts only when LecoUtil.noDoubleClick allows it; a user who is not logged in is sent to
        // LoginActivity instead.
        if (LecoUtil.noDoubleClick()) {
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getBaseContext(), WuliuActivity.class);
                // Passes the loaded order as the "data" extra. Through putExtra, this requires
                // SubmitOrderVo to be Serializable or Parcelable.
                intent.putExtra("data",mTOrderList);
                startActivity(intent);
            }else{
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    @OnClick(R.id.handle_4)
    void toHandle4(){
        if (LecoUtil.noDoubleClick()) {
            if(mUserCache.isLogined()){
                // Ignores the tap until the detail has loaded, because the order id is taken from
                // mTOrderList.
                if (mTOrderList == null) {
                    return;
                }
                // Status 3 selects the third success toast in updateOrderAtMobile.
                updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 3);
            }else{
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Posts client_type, token and order_id. The what value 0 tells this request apart from the
     * update request, which uses 1, on the shared NoHttpUtil.
     */
    private void queryOrderDetail(String token, String order_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id",order_id);
        NoHttpUtil.getInstance(OrderDetailJifenCompleteActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips all handling once the activity is finishing, so a late response does not
                // touch a closing screen.
                if(!isFinishing()) {
                    MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Only HTTP 200 is parsed. Any other result code except -300, -200 and 200
                    // leaves the screen as it is.
                    if (response.responseCode() == 200) {
                        String ret = response.get();
                        ResultJson bean = GsonUtil.getGson().fromJson(ret, ResultJson.class);
                        switch (bean.getCode()) {
                            // Both -300 and -200 show the server's message and close this screen.
                            case -300:
                            case -200:
                                ToastUtils.showShort(bean.getMsg());
                                finish();
                                break;
                            case 200:
                                // getData gives an untyped object, so it is serialized back to
                                // JSON and parsed again as SubmitOrderVo.
                                mTOrderList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(bean.getData()), SubmitOrderVo.class);
                                initUI();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }


    /**
     * status picks the success toast: 1, 2 and 3 each have their own message. Any other value
     * shows no toast but still posts the event and finishes.
     */
    private void updateOrderAtMobile(String token, int order_id, final int status) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("status", status);
        NoHttpUtil.getInstance(OrderDetailJifenCompleteActivity.this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    String ret = response.get();
                    ResultJson bean = GsonUtil.getGson().fromJson(ret, ResultJson.class);
                    switch (bean.getCode()) {
                        // -201 opens LoginActivity but leaves this screen open underneath it.
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            if (status == 1) {
                                ToastUtils.showShort("订单已取消");
                            } else if (status == 2) {
                                ToastUtils.showShort("订单已删除");
                            } else if (status == 3) {
                                ToastUtils.showShort("已收货");
                            }

                            // Notifies subscribers on the default EventBus with code 1018 before
                            // this screen finishes.
                            EventBus.getDefault().post(new EventMsg(1018));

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
