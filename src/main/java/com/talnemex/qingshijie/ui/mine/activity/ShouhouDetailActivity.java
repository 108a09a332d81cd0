/*
 * Shows one after-sale return order and lets the user act on it. onCreate binds the views, reads
 * the "id" extra and asks the server for that return order's detail. A successful reply is parsed
 * into mTReturnOrder and passed to initStatusData, which fills the goods list and text fields,
 * shows a status panel and labels the return type. The submit button then either sends a return
 * tracking number (status 1) or confirms receipt (status 3), and a successful submit closes the
 * screen. mTReturnOrder is assigned only in the detail callback, so toSubmit and initStatusData
 * rely on that request having succeeded first.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.talnemex.qingshijie.model.ReturnOrderVo;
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

/**
 * 售后详细
 */
public class ShouhouDetailActivity extends UserInfoBasedActvity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.goods_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.content_tv)
    TextView mContent;          // 订单内容
    @Bind(R.id.back_address)
    TextView mAddress;          // 退货地址
    @Bind(R.id.reason)
    TextView mReason;           // 退货原因
    @Bind(R.id.back_no)
    EditText mBackNo;           // 退货单号
    @Bind(R.id.submit)
    RoundTextView mSubmit;
    @Bind(R.id.status_1)
    LinearLayout mStatus1;
    @Bind(R.id.status_2)
    LinearLayout mStatus2;
    @Bind(R.id.status_3)
    LinearLayout mStatus3;
    @Bind(R.id.status_4)
    LinearLayout mStatus4;
    @Bind(R.id.type1)
    TextView mType1;
    @Bind(R.id.type2)
    TextView mType2;
    @Bind(R.id.type3)
    TextView mType3;
    @Bind(R.id.type4)
    TextView mType4;

    /**
     * Created in initStatusData only after the detail has arrived, so the list has no adapter
     * until then.
     */
    private OrderGoodsAdapter mAdapter;
    /**
     * Holds the "id" extra; it is sent as return_order_id when loading the detail and as order_id
     * when confirming receipt.
     */
    private String mOrderId;

    /**
     * Null until queryReturnOrderDetail gets a reply with code 200.
     */
    private ReturnOrderVo mTReturnOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache must be set before the detail request below reads the session token from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.shouhou_detail_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an "id" extra no request is sent and the screen keeps only the layout's
            // defaults.
            if (intent.hasExtra("id")) {
                mOrderId = intent.getStringExtra("id");
                // The views are already bound by this point, so the reply handler can fill them.
                queryReturnOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
            }
        }

        initToolBar();
        initRecyclerView();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so only the centred mTitle text shows.
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        //设置NavigationIcon
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    private void initRecyclerView() {
        // Keeps the list from taking focus.
        mRecyclerView.setFocusable(false);
        // The list never scrolls vertically on its own.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a one-pixel line in line_color between rows.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(divider);
    }

    /**
     * 初始化售后单数据
     * @param vo
     */
    private void initStatusData(ReturnOrderVo vo){
        // The reason text keeps its layout default when the remark is empty.
        if(!TextUtils.isEmpty(mTReturnOrder.getRemark())){
            mReason.setText(mTReturnOrder.getRemark());
        }
        // Enables submit with the theme colour while the tracking field has text, and disables it
        // with a white background when empty. For example, typing "A" gives length 1 and enables
        // it; deleting back to "" disables it.
        mBackNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    mSubmit.setEnabled(true);
                    mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                }else{
                    mSubmit.setEnabled(false);
                    mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The goods rows come from the order detail of the return order, shown with deal type 0.
        if(mTReturnOrder != null){
            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.setDeal_type(0);
            mAdapter.addItem(mTReturnOrder.getOrderDetail());
            mRecyclerView.setAdapter(mAdapter);

            // Two lines: the order number, then the creation time.
            mContent.setText("订单编号：" + mTReturnOrder.getOrder_no() + "\n"
                            + "创建时间：" + mTReturnOrder.getCreate_time()
            );
        }
        // The address label is built from the remark value, after the return-address prefix.
        mAddress.setText("退货地址：" + vo.getRemark());
        // Panels are only ever made visible here, so a status outside 0 to 3 shows no panel and
        // leaves submit as the layout set it.
        switch (vo.getStauts()){
            case 0:
                mStatus1.setVisibility(View.VISIBLE);
                break;
            // Submit is shown enabled even with an empty tracking field; toSubmit then rejects the
            // empty value with a toast.
            case 1:
                mStatus2.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.VISIBLE);
                mSubmit.setEnabled(true);
                mSubmit.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_hint_color));
                if(TextUtils.isEmpty(mTReturnOrder.getReturn_bill_no())){
                    mBackNo.setEnabled(true);
                }else{
                    mBackNo.setText(mTReturnOrder.getReturn_bill_no());
                    mBackNo.setEnabled(false);
                    mSubmit.setVisibility(View.GONE);
                }
                break;
            case 2:
                mSubmit.setVisibility(View.GONE);
                mStatus3.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Status 3 shows submit so the user can confirm receipt through toSubmit.
                mSubmit.setVisibility(View.VISIBLE);
                mStatus4.setVisibility(View.VISIBLE);
                break;
        }

        // The same label goes on all four panels so whichever one is visible shows it: 0 return, 1
        // exchange, 2 replenish; any other value leaves the layout text.
        switch (vo.getReturn_type()){
            case 0:
                mType1.setText("退货");
                mType2.setText("退货");
                mType3.setText("退货");
                mType4.setText("退货");
                break;
            case 1:
                mType1.setText("换货");
                mType2.setText("换货");
                mType3.setText("换货");
                mType4.setText("换货");
                break;
            case 2:
                mType1.setText("补货");
                mType2.setText("补货");
                mType3.setText("补货");
                mType4.setText("补货");
                break;
        }
    }

    /**
     * Acts only when LecoUtil.noDoubleClick returns true. Status 1 needs a non-empty tracking
     * number and sends it with the return order id. Status 3 confirms receipt. Any other status
     * does nothing.
     */
    @OnClick(R.id.submit) void toSubmit(){
        if(LecoUtil.noDoubleClick()){
            if(mTReturnOrder.getStauts() == 1) {
                if(TextUtils.isEmpty(mBackNo.getText().toString())){
                    ToastUtils.showShort("请输入退货单号");
                }else {
                    applyAfterSaleBill(mUserCache.getmUserSession().getToken(),
                            mTReturnOrder.getId(), mBackNo.getText().toString());
                }
            }else if(mTReturnOrder.getStauts() == 3){
                // Sends the id from the launching intent as order_id, with status 3.
                updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mOrderId, 3);
            }
        }
    }

    /**
     * User info update events are not used on this screen.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /**
     * 查询订单详情
     * @param token
     * @param orderId
     */
    private void queryOrderDetail(String token, String orderId) {
        // Posts the token and order id. A reply with code 200 changes nothing, and codes -300 or
        // -200 show the server message.
        final String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", orderId);

        // The first argument, 0, is the request code handed back to the listener as what.
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                int responseCode = response.responseCode();
                // Only an HTTP 200 body is parsed; any other HTTP code leaves the screen
                // unchanged.
                if(responseCode == 200){
                    ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (mResultJson.getCode()){
                        case 200:

                            break;
                        case -300:
                        case -200:
                            ToastUtils.showShort(mResultJson.getMsg());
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
     * 查询退货单详情
     * @param token
     * @param returnOrderId
     */
    private void queryReturnOrderDetail(String token, String returnOrderId) {
        final String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryReturnOrderDetail.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("return_order_id", returnOrderId);

        NoHttpUtil.getInstance(this).sendRequest(1, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryReturnOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                int responseCode = response.responseCode();
                if(responseCode == 200){
                    ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (mResultJson.getCode()){
                        case 200:
                            // The generic data value is turned back into JSON and parsed again, so
                            // whatever form getData returns is rebuilt as a typed ReturnOrderVo.
                            mTReturnOrder = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(mResultJson.getData()), ReturnOrderVo.class);
                            initStatusData(mTReturnOrder);
                            break;
                        case -300:
                        case -200:
                            ToastUtils.showShort(mResultJson.getMsg());
                            // With no detail to show, the message is shown and the screen is
                            // closed.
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

    /**
     * 退货单申请已寄出
     * @param token
     * @param id
     * @param returnBillNo
     */
    private void applyAfterSaleBill(String token, int id, String returnBillNo) {
        // Posts the return order's numeric id and the typed tracking number.
        MLog.e("ddd applyAfterSaleBill = " + id);
        final String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/applyAfterSaleBill.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("id", id);
        mRequest.add("return_bill_no", returnBillNo);

        NoHttpUtil.getInstance(this).sendRequest(2, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd applyAfterSaleBill onSucceed=========== " + response.responseCode() + "  === " + response.get());
                int responseCode = response.responseCode();
                if(responseCode == 200){
                    ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (mResultJson.getCode()){
                        case 200:
                            // On success the screen closes and the user does not see the updated
                            // status.
                            ToastUtils.showShort("提交成功");
                            finish();
                            break;
                        case -201:
                            // Code -201 opens the login screen but leaves this one open beneath
                            // it.
                            Intent intentLogin = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intentLogin);
                            break;
                        case -300:
                        case -200:
                            // Codes -300 and -200 show the server message and keep the screen open
                            // so the user can correct the number and retry.
                            ToastUtils.showShort(mResultJson.getMsg());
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
     * 订单待收货（确认收货）
     * @param token
     * @param orderId
     * @param status
     */
    private void updateOrderAtMobile(String token, String orderId, int status){
        // Posts the order id and target status. Code 200 shows a received toast and closes the
        // screen, and -201 opens login. Any other code gives no feedback.
        final String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm";

        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", orderId);
        // Called with status 3 from toSubmit, matching the return order status that shows the
        // confirm button.
        mRequest.add("status", status);

        NoHttpUtil.getInstance(this).sendRequest(3, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                int responseCode = response.responseCode();
                if(responseCode == 200){
                    ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (mResultJson.getCode()){
                        case 200:
                            ToastUtils.showShort("已收货");
                            finish();
                            break;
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

}
