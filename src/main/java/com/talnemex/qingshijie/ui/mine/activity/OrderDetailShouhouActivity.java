/*
 * Shows the detail of one after-sales exchange order. onCreate takes the order id from the intent
 * extra "id", posts it with the session token to queryOrderDetail, and sets up the toolbar and two
 * fixed-height lists: goods and discounts. A reply with HTTP 200 and JSON code 200 is parsed into
 * mTOrderList, and initUI maps the order status to a label and fills the lists, prices and
 * timestamps. Codes -300 and -200 show the server message and finish the activity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.YhAdapter2;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 功能: 售后换货订单 详情
 *
 */
public class OrderDetailShouhouActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.status_tv)
    TextView mStatus;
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
     * Replaced by a new instance on each successful reply.
     */
    private OrderGoodsAdapter mAdapter;
    /**
     * Created once in initRecyclerView and kept attached. initUI only clears and refills it, so
     * initRecyclerView must have run before initUI.
     */
    private YhAdapter2 mYhAdapter;

    private String mOrderId;
    /**
     * Null until a code-200 reply is parsed. initUI is a no-op while it is null.
     */
    private SubmitOrderVo mTOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mUserCache is inherited, not declared here. It must be assigned before the token is read
        // in the id branch.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_shouhou_layout);
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        // Without the "id" extra, no request is sent and the layout's default texts remain.
        if (intent != null && intent.hasExtra("id")) {
            mOrderId = intent.getStringExtra("id");
            queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
        }
        initToolBar();
        initRecyclerView();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is disabled, so the goods list never scrolls by itself. Together with
        // setFocusable(false), the list does not take focus.
        LinearLayoutManager verticallayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        verticallayoutManager.setOrientation(OrientationHelper.VERTICAL);
        HorizontalDividerItemDecoration linehorizontalDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(verticallayoutManager);
        mRecyclerView.addItemDecoration(linehorizontalDecoration);

        mYouhuiList.setFocusable(false);
        // The discount list gets the same non-scrolling vertical layout, but no divider or item
        // animator.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mYouhuiList.setLayoutManager(layoutManager);

        mYhAdapter = new YhAdapter2(getBaseContext());
        mYouhuiList.setAdapter(mYhAdapter);
    }

    /**
     * User-info update events are ignored on this screen.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {


    }


    private void initUI(){
        if(mTOrderList != null){

            // Status 4 shows "待审核" and 5 shows "换货成功". Any other value, for example 3 or 6, falls
            // to "拒绝换货".
            if(mTOrderList.getOd_status()==4){
                mStatus.setText("待审核");
            }else if(mTOrderList.getOd_status()==5){
                mStatus.setText("换货成功");
            }else{
                mStatus.setText("拒绝换货");
            }

            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);

            mName.setText("收货人："+mTOrderList.getRecive_name());
            mPhone.setText("电话："+mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            // Clearing first keeps discount rows from an earlier reply from piling up, because
            // this adapter is reused.
            mYhAdapter.clearItems();
            mYhAdapter.addItems(mTOrderList.getYhdetailsList());

            // Product fee, freight and paid price come straight from the order. For example, 100,
            // 10 and 110 show as "¥100", "+¥10" and "¥110", with no arithmetic done here.
            mTotalPrice.setText("¥"+mTOrderList.getProduct_fee());
            mYunfei.setText("+¥"+mTOrderList.getFreight_fee());
            mPayPrice.setText("¥"+mTOrderList.getPrice());

            // Builds five labelled lines. If a getter returns null, Java string concatenation
            // prints the text null on that line.
            mContent.setText("订单编号："+mTOrderList.getOrder_no() +"\n"
                    +"创建时间："+mTOrderList.getCreate_time() +"\n"
                    +"付款时间："+mTOrderList.getPay_time() +"\n"
                    +"发货时间："+mTOrderList.getSend_time() +"\n"
                    +"收货时间："+mTOrderList.getRecive_time());

        }

    }

    private void queryOrderDetail(String token,String orderId) {

        // POSTs client_type, token and order_id as form fields to the same order-detail endpoint
        // the points order screen uses.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", orderId);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips all view updates when the reply lands after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Other HTTP codes, unlisted JSON codes and the empty onFailed all leave the
                // screen unfilled, with no message shown.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case -300:
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            finish();
                            break;
                        case 200:
                            // The data part is converted to JSON and parsed again to get a typed
                            // SubmitOrderVo. initUI is then called to fill the views.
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


}
