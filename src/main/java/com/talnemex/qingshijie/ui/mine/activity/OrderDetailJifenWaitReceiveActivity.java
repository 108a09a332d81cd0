/*
 * Shows the detail of one order. onCreate reads the "id" extra, binds the views and, when an id is
 * present, sends queryOrderDetail with the cached session token. On a result code of 200 the reply
 * data is parsed into mTOrderList, and initUI fills the receiver fields, goods list, fees and
 * timestamps; codes -300 and -200 show a toast and close the screen. The click handlers then read
 * mTOrderList: handle_1 opens WuliuActivity, apply_shouhou and list-item clicks open
 * ChangeReasonActivity, and handle_2 sends updateOrderAtMobile with status 3. On success that
 * request posts EventMsg(1017) and finishes the activity. mTOrderList stays null until the query
 * succeeds.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情积分待收货
 */
public class OrderDetailJifenWaitReceiveActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    //收货信息
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.address_tv)
    TextView mAddress;

    @Bind(R.id.goods_list)
    RecyclerView mRecyclerView;
    /**
     * Replaced with a new instance each time initUI runs, so a second reply replaces the list
     * instead of adding to it.
     */
    private OrderGoodsAdapter mAdapter;

    private String mOrderId;
    /**
     * Null until queryOrderDetail gets a code-200 reply. initUI and every click handler read from
     * it.
     */
    private SubmitOrderVo mTOrderList;


    @Bind(R.id.yunfei)
    TextView mYunfei;


    @Bind(R.id.jifen)
    TextView mJifen;
    @Bind(R.id.pay_price)
    TextView mPayPrice;
    @Bind(R.id.content_tv)
    TextView mContent;

    @Bind(R.id.apply_shouhou)
    RoundTextView mShouhou;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before the query below, which takes its token from this cache.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_waitreceive_jifen_layout);
        // Has to follow setContentView, because the generated binder looks the ids up in the
        // inflated layout.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an "id" extra no request is sent, and the views keep their layout defaults.
            if (intent.hasExtra("id")) {
                mOrderId = intent.getStringExtra("id");
                // The request is asynchronous, so initToolBar runs before any reply reaches
                // initUI.
                queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
            }
        }
        initToolBar();
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked because the heading is shown in mTitle instead.
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        if (mTOrderList != null) {
            // od_status is a boxed value, so it is null-checked before comparing. Status 5 hides
            // apply_shouhou; any other value, or null, shows it.
            if (mTOrderList.getOd_status() != null && mTOrderList.getOd_status() == 5) {
                mShouhou.setVisibility(View.GONE);
            } else {
                mShouhou.setVisibility(View.VISIBLE);
            }
            mName.setText("收货人：" + mTOrderList.getRecive_name());
            mPhone.setText("电话：" + mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.setStatus(1);
            mAdapter.setDeal_type(mTOrderList.getDeal_type());
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemHandleClick(View view, int position) {
                    Intent intent = new Intent(getBaseContext(), ChangeReasonActivity.class);
                    // Sends the clicked item's id, not the order id, under "order_id", converted
                    // to a string by the "" concatenation.
                    intent.putExtra("order_id", "" + ((ShopCarVo) mAdapter.getItemData(position)).getId());
                    // type becomes 1 when is_vip_order is 1, or when od_status is 4; otherwise it
                    // is 0. For example, is_vip_order null with od_status 3 gives type 0.
                    if (mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1) {
                        intent.putExtra("type", 1);
                    } else {
                        if (mTOrderList.getOd_status() != null && mTOrderList.getOd_status() == 4) {
                            intent.putExtra("type", 1);
                        } else {
                            intent.putExtra("type", 0);
                        }
                    }
                    startActivity(intent);
                }

                @Override
                public void onItemClick(View view, int position) {

                }
            });


            mYunfei.setText("+￥" + mTOrderList.getFreight_fee());

            mJifen.setText("-" + mTOrderList.getProduct_integral());


            // The pay-price field shows the freight fee alone, the same amount as mYunfei but
            // without the plus sign.
            mPayPrice.setText("￥" + mTOrderList.getFreight_fee());
            // Any null field is printed as "null" by string concatenation.
            mContent.setText("订单编号：" + mTOrderList.getOrder_no()
                    + "\n创建时间：" + mTOrderList.getCreate_time()
                    + "\n付款时间：" + mTOrderList.getPay_time()
                    + "\n发货时间：" + mTOrderList.getSend_time());
        }
    }


    @OnClick(R.id.handle_1)
    void toHandle1() {
        // Returns early whenever LecoUtil.noDoubleClick() reports false, in addition to the
        // binder's own debouncing.
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        // When the user is not logged in, LoginActivity opens instead of the logistics screen.
        if (mUserCache.isLogined()) {
            //查看物流
            Intent intent = new Intent(getBaseContext(), WuliuActivity.class);
            intent.putExtra("data", mTOrderList);
            startActivity(intent);
        } else {
            Intent localIntent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(localIntent);
        }
    }


    @OnClick(R.id.apply_shouhou)
    void toShouhou() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getBaseContext(), ChangeReasonActivity.class);
        // Always uses the first order detail's id and a fixed type of 1, unlike the per-item path
        // in initUI, which picks the type.
        intent.putExtra("order_id", "" + mTOrderList.getOrderDetails().get(0).getId());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.handle_2)
    void toHandle2() {
        // The null check covers clicks that arrive before the detail query has succeeded, because
        // the id below is read from mTOrderList.
        if (!LecoUtil.noDoubleClick() || mTOrderList == null) {
            return;
        }
        if (mUserCache.isLogined()) {
            // updateOrderAtMobile picks its success toast from this status value, here 3.
            updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 3);
        } else {
            Intent localIntent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(localIntent);
        }
    }

    private void queryOrderDetail(String token, String order_id) {
        // POSTs the form fields client_type, token and order_id. The what value 0 passed to
        // sendRequest is what onSucceed and onFailed receive.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips all handling once the activity is finishing, so initUI never touches a
                // screen that is closing.
                if (!isFinishing()) {
                    MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Only HTTP 200 is parsed. Other HTTP codes, and any result code not listed
                    // below, leave the screen unchanged.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (resultJson.getCode()) {
                            case 200:
                                // getData() comes back as a generic Gson value, so it is
                                // serialized back to JSON and parsed again to get a typed
                                // SubmitOrderVo.
                                mTOrderList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                                initUI();
                                break;
                            case -300:
                            // Both codes show the server's message and close the screen.
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                finish();
                                break;
                        }
                    }
                }
            }

            // Failed requests are ignored, so the views keep their layout defaults.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * Sends the given status, with what set to 1. Statuses 1, 2 and 3 each have their own success
     * toast, and any other value shows none.
     */
    private void updateOrderAtMobile(String token, int order_id, int status) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("status", status);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if (status == 1) {
                                ToastUtils.showShort("订单已取消");
                            } else if (status == 2) {
                                ToastUtils.showShort("订单已删除");
                            } else if (status == 3) {
                                ToastUtils.showShort("已收货");
                            }
                            // Posted to the default EventBus before the screen closes, so every
                            // subscriber registered for EventMsg receives it.
                            EventBus.getDefault().post(new EventMsg(1017));
                            finish();
                            break;
                        // Opens LoginActivity and leaves this screen open underneath.
                        case -201:
                            Intent localIntent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(localIntent);
                            break;
                    }
                }
            }

            // Failures are ignored: no toast, and the screen stays open.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }
}
