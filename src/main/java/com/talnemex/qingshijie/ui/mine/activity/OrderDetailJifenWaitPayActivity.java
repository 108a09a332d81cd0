/*
 * Screen for a points order that is waiting for payment. The order comes either as a serialized
 * SubmitOrderVo in the "data" extra or is fetched by the "id" extra through queryOrderDetail; both
 * paths end in initUI, which fills the bound views from mTOrderList. handle_1 sends status 1 to
 * updateOrderAtMobile, and handle_2 opens a password dialog that pays through orderBalencePay. The
 * payment calls share mTOrderList and mPayWay with the dialogs. When the server asks for Alipay or
 * WeChat, they hand off to alipayThread (whose result comes back through mHandler) or to
 * weixinPayThread. Each success path ends in mUserCache.login() and finish().
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.PayResult;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.PayWayAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 积分订单详情
 */

public class OrderDetailJifenWaitPayActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;

    /**
     * initUI builds a new adapter on every call, so when the "data" extra and a later query
     * response both load the order, the list is replaced and not appended to.
     */
    private OrderGoodsAdapter mAdapter;

    @Bind(R.id.goods_list)
    RecyclerView mRecyclerView;//商品列表

    @Bind(R.id.name)
    TextView mName;//收货人姓名

    @Bind(R.id.phone)
    TextView mPhone;//手机号

    @Bind(R.id.address_tv)
    TextView mAddress;//地址

    @Bind(R.id.yunfei)
    TextView mYunfei;//运费

    @Bind(R.id.jifen)
    TextView mJifen;//积分

    @Bind(R.id.pay_price)
    TextView mPayPrice;//实付

    @Bind(R.id.content_tv)
    TextView mContent;

    /**
     * Set only from the "id" extra and used only to ask the server for the order.
     */
    private String mOrderId;

    /**
     * Order currently shown. It stays null until the "data" extra or the query response fills it,
     * and toHandle1 and toHandle2 return early while it is null. orderBalencePay changes its
     * pay_balance just before sending it.
     */
    private SubmitOrderVo mTOrderList;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, which
     * is the main thread. So the Alipay result posted from the worker thread is handled where
     * finish() and cache updates may run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned in alipayThread, and
                    // PayResult reads the result and status from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //订单支付成功
                        mUserCache.login();
                        // Only the success status refreshes the user through login() and closes
                        // the page. Any other status leaves the page open with no message.
                        OrderDetailJifenWaitPayActivity.this.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Payment method code shared by both dialogs and the request callbacks. showPay sets it to
     * "jifen", and showPayWay resets it to "" and then sets it from the selected row.
     */
    private String mPayWay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the extras are read, because queryOrderDetail below takes its token
        // from this cache.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_waitpay_jifen_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            // If both extras are present, initUI runs twice: once now with the passed order, and
            // again when the query response replaces it.
            if (intent.hasExtra("data")) {
                mTOrderList = (SubmitOrderVo) intent.getSerializableExtra("data");
                initUI();
            }

            if (intent.hasExtra("id")) {
                mOrderId = intent.getStringExtra("id");
                // Asynchronous. The response callback reassigns mTOrderList and redraws through
                // initUI.
                queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
            }
        }

        initToolBar();
        // The layout manager and divider may be attached after initUI has already set the adapter.
        // RecyclerView lays out once both are present, so this order still works.
        initRecyclerView();
        // Registers with the default bus so onUserInfoUpdated receives EventMsg posts on the main
        // thread.
        EventBus.getDefault().register(this);
        // WeChat API handle used later by weixinPayThread and isSupportWexinPay.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Only message code 1022 closes this screen; every other code is ignored.
        if (msg.getMsg() == 1022) {
            finish();
        }
    }

    private void initRecyclerView() {
        // Turning off focus and vertical scrolling means the goods list never scrolls on its own
        // or takes focus.
        mRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a divider 1 pixel thick in line_color between goods rows.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getBaseContext()).size(1).colorResId(R.color.line_color).build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Does nothing while mTOrderList is null. The deal type is given to the adapter before the
     * items are added.
     */
    private void initUI() {

        if (mTOrderList != null) {
            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.setDeal_type(mTOrderList.getDeal_type());
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);

            mName.setText("收货人：" + mTOrderList.getRecive_name());
            mPhone.setText("电话：" + mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            // Freight is shown with a plus, points with a minus, and the paid amount equals the
            // freight fee. For example, freight 10 and 500 points give "+¥10", "-500" and "¥10".
            mYunfei.setText("+¥" + mTOrderList.getFreight_fee());
            mJifen.setText("-" + mTOrderList.getProduct_integral());
            mPayPrice.setText("¥" + mTOrderList.getFreight_fee());
            // Order number and creation time go on two lines of one TextView.
            mContent.setText("订单编号：" + mTOrderList.getOrder_no() + "\n" +
                    "创建时间：" + mTOrderList.getCreate_time());
        }
    }


    /**
     * mPayWay is forced to "jifen" first, so the points line is shown and a confirmed payment
     * reaches orderBalencePay with pay_balance 2.
     */
    private void showPay() {
        mPayWay = "jifen";
        AlertDialog builder = new AlertDialog.Builder(this).create();
        View view = View.inflate(getBaseContext(), R.layout.pay_dialog_layout, null);
        builder.setView(view);
        builder.show();

        TextView priceTv = (TextView) view.findViewById(R.id.price);
        TextView jifenTv = (TextView) view.findViewById(R.id.goods_jifen);
        MNPasswordEditText mPwd = (MNPasswordEditText) view.findViewById(R.id.pwd_et);

        // The order price goes through LecoUtil.formatDouble2decimals before it is shown.
        priceTv.setText("￥" + LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));

        jifenTv.setText(mTOrderList.getProduct_integral() + "");
        if (mPayWay.equals("jifen")) {
            jifenTv.setVisibility(View.VISIBLE);
        } else {
            jifenTv.setVisibility(View.GONE);
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                builder.dismiss();
            }
        });

        view.findViewById(R.id.to_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty password shows a toast and keeps the dialog open. A password equal to
                // the cached user's pay password closes the dialog and pays. Any other password
                // shows an error toast and keeps the dialog open. The comparison uses
                // getUserSession(), while the request takes the id and token from
                // getmUserSession().
                if (TextUtils.isEmpty(mPwd.getText().toString())) {
                    ToastUtils.showShort("请输入支付密码");
                } else if (mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())) {
                    builder.dismiss();
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    orderBalencePay(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mPayWay);
                } else {
                    ToastUtils.showShort("支付密码错误");
                }
            }
        });

    }

    /**
     * Needs a loaded order. LecoUtil.noDoubleClick adds its own gate on top of the binder's
     * debouncing. A logged-in user sends status 1 to updateOrderAtMobile; anyone else is sent to
     * LoginActivity.
     */
    @OnClick(R.id.handle_1)
    void toHandle1() {
        if (mTOrderList == null) {
            return;
        }
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 1);
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Needs a loaded order and passes the same double-click gate before opening the password
     * dialog.
     */
    @OnClick(R.id.handle_2)
    void toHandle2() {
        if (mTOrderList == null) {
            return;
        }
        if (LecoUtil.noDoubleClick()) {
            showPay();
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 支付宝订单信息
     */
    private void alipayThread(final String payInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map
        // is passed back to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderDetailJifenWaitPayActivity.this);
            Map<String, String> zfbResult = alipay.payV2(payInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = zfbResult;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * ========================================微信支付业务==============================================
     */
    private IWXAPI mWxApi;

    /**
     * True when the value from getWXAppSupportAPI is at least the fixed constant.
     */
    private boolean isSupportWexinPay() {
        return (mWxApi.getWXAppSupportAPI() >= 0x22000001);
    }

    /**
     * Copies seven string fields from the server JSON into a PayReq. A missing key makes getString
     * throw a JSONException, which the catch below turns into a log line and a failure toast. The
     * app is registered with the request's appId before sendReq.
     */
    private void weixinPayThread(JSONObject json) {

        try {
            PayReq request = new PayReq();
            request.appId = json.getString("appId");
            request.partnerId = json.getString("partnerId");
            request.prepayId = json.getString("prepayId");
            request.nonceStr = json.getString("nonceStr");
            request.timeStamp = json.getString("timeStamp");
            request.packageValue = json.getString("packageValue");
            request.sign = json.getString("sign");
            request.extData = "app data"; // optional
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // 发起支付前先将应用注册到微信
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            MLog.e("weixinPayThread = " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付方式
     */
    private void showPayWay() {

        View view = View.inflate(this, R.layout.pay_dialog, null);
        MyDialog mDialog = new MyDialog(this);
        mDialog.outDuration(300);
        mDialog.inDuration(300);
        mDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(view);
        mDialog.show();

        ButterKnife.bind(view, mDialog);
        RecyclerView recyclerView = (RecyclerView) ButterKnife.findById(mDialog, R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).
                margin(DisplayUtil.dp2px(this, 20), DisplayUtil.dp2px(this, 10)).
                build();

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(decoration);

        PayWayAdapter mAdapter = new PayWayAdapter(this);
        mAdapter.addItem("积分");
        mAdapter.addItem("余额");
        mAdapter.addItem("微信支付");
        mAdapter.addItem("支付宝");
        // Nothing is selected and mPayWay is empty until a row is tapped. Submitting without a tap
        // sends an empty pay_way to orderPay.
        mAdapter.setCurrentSelect(-1);
        mPayWay = "";
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener((itemView, position) -> {
            // The listener runs two checks in turn: available points against the order's
            // product_integral, then available money against its price. Each check either moves
            // the selection to the tapped row, or shows a shortage toast when the tapped row is
            // the one it guards (0 for points, 1 for balance) or is already selected.
            if (mUserCache.getmUserIncomeVo().getIntegral() >= mTOrderList.getProduct_integral()) {
                if (mAdapter.getCurrentSelect() != position) {
                    mAdapter.setCurrentSelect(position);
                }
            } else {
                if (mAdapter.getCurrentSelect() == position || position == 0) {
                    ToastUtils.showShort("您可用积分不足");
                } else {
                    mAdapter.setCurrentSelect(position);
                }

            }

            if (mUserCache.getmUserIncomeVo().getMoney() >= mTOrderList.getPrice()) {
                if (mAdapter.getCurrentSelect() != position) {
                    mAdapter.setCurrentSelect(position);
                }
            } else {
                if (mAdapter.getCurrentSelect() == position || position == 1) {
                    ToastUtils.showShort("您可用余额不足");
                } else {
                    mAdapter.setCurrentSelect(position);
                }
            }


            // Maps whatever selection is left after both checks to the method code sent to the
            // server; a selection of -1 leaves mPayWay unchanged.
            if (mAdapter.getCurrentSelect() == 0) {
                mPayWay = "jifen";
            } else if (mAdapter.getCurrentSelect() == 1) {
                mPayWay = "balance";
            } else if (mAdapter.getCurrentSelect() == 2) {
                mPayWay = "weixinApp";
            } else if (mAdapter.getCurrentSelect() == 3) {
                mPayWay = "alipay";
            } else if (mAdapter.getCurrentSelect() == 4) {
                mPayWay = "unionpay";
            }

        });

        ButterKnife.findById(mDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mDialog.dismiss();
            }
        });


        // The dialog is closed before the request is sent. Balance goes through orderBalencePay;
        // every other code, "jifen" included, goes through orderPay with order_type 1.
        ButterKnife.findById(mDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mDialog.dismiss();
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                if (mPayWay.equals("balance")) {
                    orderBalencePay(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mPayWay);
                } else {
                    orderPay(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mTOrderList.getId(), 1, mPayWay);
                }

            }
        });

    }


    /**
     * Posts a status change for the order. On code -201 it opens login. On code 200 it shows a
     * toast that depends on status 1, 2 or 3, broadcasts EventMsg 1016 and closes the page. Other
     * codes, non-200 HTTP responses and failures do nothing.
     */
    private void updateOrderAtMobile(String token, int order_id, int status) {

        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("status", status);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    Gson gson = GsonUtil.getGson();
                    ResultJson resultJson = gson.fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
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

                            // Posted before finish() so that subscribers still registered with the
                            // bus receive it.
                            EventBus.getDefault().post(new EventMsg(1016));

                            OrderDetailJifenWaitPayActivity.this.finish();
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
     * 余额支付
     */
    private void orderBalencePay(int uid, String token, final String pay_way) {

        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderBalencePay.htm", RequestMethod.POST);
        request.add("user_id", uid);
        request.add("client_type", "android");
        request.add("token", token);
        if (pay_way.equals("jifen")) {
            request.add("pay_balance", 2);
            mTOrderList.setPay_balance(2);
        } else {
            request.add("pay_balance", 1);
            mTOrderList.setPay_balance(1);
        }
        // Serialized after setPay_balance so that the flag above is included in Edata.
        request.add("Edata", GsonUtil.getGson().toJson(mTOrderList).toString());

        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderBalencePay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    Gson gson = GsonUtil.getGson();
                    ResultJson result = gson.fromJson(response.get(), ResultJson.class);
                    // Gson returns null for an empty body, so this guard skips the switch in that
                    // case.
                    if (result != null) {
                        switch (result.getCode()) {
                            case -300:
                            case -200:
                                ToastUtils.showShort(result.getMsg());
                                break;
                            case 200:


                                // With code 200 the method decides what happens next: Alipay gets
                                // the data string as its order info, WeChat gets the data as JSON,
                                // and any other method counts as already paid.
                                if ("alipay".equals(pay_way)) {
                                    alipayThread(result.getData().toString());
                                } else if ("weixinApp".equals(pay_way)) {
                                    // getData() is written back out as JSON with Gson so that
                                    // org.json can read it as a JSONObject for weixinPayThread.
                                    String deviceInfos = GsonUtil.getGson().toJson(result.getData());
                                    // If the data prints as an empty string, a failure toast is
                                    // shown and the method returns before parsing.
                                    if (TextUtils.isEmpty(result.getData().toString())) {
                                        ToastUtils.showShort("支付失败");
                                        return;
                                    }

                                    try {
                                        JSONObject jsonObject = null;
                                        jsonObject = new JSONObject(deviceInfos);
                                        weixinPayThread(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Points and balance payments finish on the server, so the
                                    // user is refreshed and the page closes right away.
                                    ToastUtils.showShort("支付成功");
                                    mUserCache.login();
                                    OrderDetailJifenWaitPayActivity.this.finish();
                                }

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
     * 订单支付
     */
    private void orderPay(int user_id, String token, int order_id, int order_type, final String pay_way) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("order_type", order_type);
        request.add("pay_way", pay_way);

        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    Gson gson = GsonUtil.getGson();
                    ResultJson result = gson.fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case -300:
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case 200:


                            if ("alipay".equals(pay_way)) {
                                //调起支付宝
                                alipayThread(result.getData().toString());
                            } else if ("weixinApp".equals(pay_way)) {

                                String str = GsonUtil.getGson().toJson(result.getData());

                                if (TextUtils.isEmpty(result.getData().toString())) {
                                    ToastUtils.showShort("支付失败");
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = null;
                                    jsonObject = new JSONObject(str);

                                    weixinPayThread(jsonObject);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            } else {
                                mUserCache.login();
                                OrderDetailJifenWaitPayActivity.this.finish();
                            }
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
     * Fetches the order by id. The isFinishing check stops a late response from touching a closing
     * activity. Codes -300 and -200 show the server message and close the page. Code 200 turns the
     * data into a SubmitOrderVo through a Gson round trip and redraws it with initUI.
     */
    private void queryOrderDetail(String token, String order_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);

        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (OrderDetailJifenWaitPayActivity.this.isFinishing()) {
                    return;
                }
                MLog.e("ddd queryOrderDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    Gson gson = GsonUtil.getGson();
                    ResultJson result = gson.fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case -300:
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            OrderDetailJifenWaitPayActivity.this.finish();
                            break;
                        case 200:

                            mTOrderList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), SubmitOrderVo.class);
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
