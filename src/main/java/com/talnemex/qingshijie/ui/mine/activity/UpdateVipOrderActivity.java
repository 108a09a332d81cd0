/*
 * Runs the VIP upgrade checkout screen. onCreate reads the "data", "price" and "level" extras. For
 * a logged-in user, initOrder posts the data to the server, stores the returned SubmitOrderVo in
 * mOrderListVo and calls initUI to fill the goods list, the payment choices and the total. The pay
 * button runs toPay, which either opens the password dialog for balance payment or calls
 * createOrder directly. createOrder sends the JSON that submitOrderStr builds from mOrderListVo
 * and, for payment other than balance, passes the returned order id to orderPay. orderPay hands
 * the server data to the Alipay SDK on a worker thread or to the WeChat SDK, and the Alipay result
 * comes back through mHandler on the main thread. The balance path, an Alipay status of 9000, and
 * any pay way other than alipay or weixinApp all post EventMsg 1028 and open
 * UpgradeSuccessActivity; the WeChat path here ends once the request is sent.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.PayResult;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.UpgradeSuccessActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.PayWayAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UserInfoBasedActvity, which supplies the mUserCache field used throughout and declares
 * the onUserInfoUpdated hook overridden below.
 */
public class UpdateVipOrderActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.real_name)
    TextView mRealName;
    @Bind(R.id.id_card)
    TextView mIdCard;
    @Bind(R.id.pay_way_list)
    RecyclerView mPaywayList;
    @Bind(R.id.goods_list)
    RecyclerView mGoodsList;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    /**
     * Created in onCreate; isSupportWexinPay and weixinPayThread both use it.
     */
    private IWXAPI mWxApi;
    /**
     * Filled from createOrder's response data before it is passed to orderPay.
     */
    private int orderId;
    private double price;
    /**
     * Tags the Message that alipayThread sends, so mHandler knows that msg.obj holds the Alipay
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Request code for opening AddressManagerActivity; onActivityResult below only calls super.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;

    /**
     * Null until initUI sets it to "weixinApp". toPay returns early while it is null, so the pay
     * button does nothing before the order has loaded.
     */
    private String mPayWay;

    /**
     * -1 means the extra was not given; onCreate closes the screen for any negative value.
     */
    private Integer level = -1;
    /**
     * The raw "data" extra, sent unchanged as Edata by initOrder; it stays null if the extra is
     * absent.
     */
    private String mData;
    /**
     * Null until initOrder gets code 200; submitOrderStr, initUI and showPay all read it, so they
     * only work after that.
     */
    private SubmitOrderVo mOrderListVo;

    private OrderGoodsAdapter mAdapter;
    private PayWayAdapter mPayWayAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals returns false for a null status, so a missing status ends
                    // in the failure toast just like any other value that is not 9000.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventMsg(1028));
                        // goSuccess does not finish this activity; it stays open behind the
                        // success screen.
                        goSuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                // Any message that is not tagged with SDK_PAY_FLAG is ignored.
                default:
                    break;
            }
        }
    };

    /**
     * Builds the Edata JSON for createOrder from mOrderListVo, which must already be set. Each
     * ShopCarVo becomes one orderDetails entry holding its product id, count, type and a pro_specs
     * array. User, VIP grade and coupon ids are added at the top level.
     */
    private String submitOrderStr() {
        JSONObject json = new JSONObject();
        try {

            JSONArray orderDetails = new JSONArray();
            for (ShopCarVo shopCarVo : mOrderListVo.getOrderDetails()) {
                JSONObject orderDetail = new JSONObject();
                orderDetail.put("product_id", shopCarVo.getProduct_id());
                orderDetail.put("product_num", shopCarVo.getProduct_num());
                orderDetail.put("type", shopCarVo.getType());

                JSONArray prosSpecs = new JSONArray();
                for (TProductSpec productSpec : shopCarVo.getPro_specs()) {
                    JSONObject proSpecs = new JSONObject();
                    proSpecs.put("product_id", productSpec.getProduct_id());
                    // The spec list depends on the item type. With three specs, type 0 writes only
                    // the first spec and then breaks, type 1 writes all three, and any other type
                    // leaves pro_specs as an empty array.
                    if (shopCarVo.getType() == 0) {
                        proSpecs.put("spec_id", productSpec.getSpec_id());
                        prosSpecs.put(proSpecs);
                        break;
                    } else if (shopCarVo.getType() == 1) {
                        proSpecs.put("spec_id", productSpec.getSpec_id());
                        prosSpecs.put(proSpecs);
                    }

                }
                orderDetail.put("pro_specs", prosSpecs);

                orderDetails.put(orderDetail);
            }
            // Reads the user from the session, so a logged-in session is needed; both callers
            // reach this only after toPay has checked isLogined.
            json.put("user_id", mUserCache.getmUserSession().getUser().getId());
            json.put("is_vip_order", 1);
            json.put("vip_grade_id", mOrderListVo.getVip_grade_id());
            // org.json's put with a null value removes the key, so address_id does not appear in
            // the output string.
            json.put("address_id", null);
            json.put("yhq_code_id", mOrderListVo.getYhq_code_id());
            json.put("orderDetails", orderDetails);

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the JSON built up to that point is
            // still returned and sent.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the login checks and the network calls below all read it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.update_vip_order_layout);
        // Binding must come before the next lines, which use the bound list fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);

        // Stops both lists from taking focus.
        mPaywayList.setFocusable(false);
        mGoodsList.setFocusable(false);

        initToolBar();
        initRecyclerView();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("data")) {
                mData = intent.getStringExtra("data");
            }
            // Defaults when an extra is missing: price 0 and level -1. A missing level therefore
            // closes the screen just below.
            price = intent.getDoubleExtra("price", 0);
            level = intent.getIntExtra("level", -1);
        }

        // Returning early also skips WXAPI creation and the EventBus registration, so a closed
        // screen receives no events.
        if (level < 0) {
            finish();
            return;
        }

        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        // Without a login, initOrder is not called, so mOrderListVo and mPayWay stay null and the
        // lists stay empty; toPay then sends the user to LoginActivity.
        if (mUserCache.isLogined()) {
            initOrder(mData, mUserCache.getmUserSession().getToken());
            mUserCache
                    .queryUserIncomeInfo(
                            mUserCache.getmUserSession().getUser().getId()
                                    .toString(),
                            mUserCache.getmUserSession().getToken());
        }
        // Registered last, so events arrive in onUserInfoUpdated only once the screen has been set
        // up.
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked because the heading text is shown in the separate
        // mTitle view.
        mToolbar.setTitle("");
        mTitle.setText("支付信息");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {
        // Messages 1002 and 1005 close the screen; every other message is ignored.
        switch (eventMsg.getMsg()) {
            case 1002:
            case 1005:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        mGoodsList.setFocusable(false);
        // canScrollVertically returns false, so this list never scrolls vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();

        // Only the goods list gets an item animator; the pay-way list below gets the same
        // non-scrolling manager and 1px divider but no animator.
        mGoodsList.setItemAnimator(new DefaultItemAnimator());
        mGoodsList.setLayoutManager(linearLayoutManager);
        mGoodsList.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .colorResId(R.color.line_color)
                .build();
        mPaywayList.setLayoutManager(layoutManager);
        mPaywayList.addItemDecoration(itemDecoration);
    }

    /**
     * 移动支付
     *
     * @param orderInfo
     */
    private void alipayThread(final String orderInfo) {
        // payV2 waits until the payment finishes, so it runs on a new thread instead of the main
        // thread.
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(UpdateVipOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // The result map is wrapped in a Message tagged SDK_PAY_FLAG and handed to mHandler,
            // so the result is handled back on the main thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    private boolean isSupportWexinPay() {
        // Returns true only when the API level that the installed WeChat app reports is at least
        // this fixed minimum.
        return mWxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 微信支付
     *
     * @param jsonObject
     */
    private void weixinPayThread(JSONObject jsonObject) {
        try {
            // Each field except extData is read with getString, which throws when a key is
            // missing. Any missing key therefore ends in the catch block with a failure toast, and
            // no request is sent.
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appId");
            request.partnerId = jsonObject.getString("partnerId");
            request.prepayId = jsonObject.getString("prepayId");
            request.nonceStr = jsonObject.getString("nonceStr");
            request.timeStamp = jsonObject.getString("timeStamp");
            request.packageValue = jsonObject.getString("packageValue");
            request.sign = jsonObject.getString("sign");
            request.extData = "app data"; // optional
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // Registers with the appId that came from the server before sending, which can differ
            // from the id mWxApi was created with.
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            MLog.e("weixinPayThread = " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void initUI(SubmitOrderVo mOrderListVo) {
        // Name and ID card come from the cached session user, not from the order response.
        mRealName.setText(mUserCache.getmUserSession().getUser().getName());
        mIdCard.setText(mUserCache.getmUserSession().getUser().getId_card());

        mAdapter = new OrderGoodsAdapter(getBaseContext());
        mAdapter.addItems(mOrderListVo.getOrderDetails());
        mGoodsList.setAdapter(mAdapter);

        mPayWayAdapter = new PayWayAdapter(getBaseContext());
        mPayWayAdapter.addItem("微信支付");
        mPayWayAdapter.addItem("支付宝");

        // Selects index 0 and sets the matching "weixinApp", so the pay way agrees with the
        // visible selection before any tap.
        mPayWayAdapter.setCurrentSelect(0);
        mPayWay = "weixinApp";
        mPaywayList.setAdapter(mPayWayAdapter);
        mPayWayAdapter.setItemClickListener((view, position) -> {
            // Tapping the row that is already selected leaves the selection as it is. The selected
            // index then maps to the pay way: 0 to weixinApp, 1 to alipay, -1 to balance.
            if (mPayWayAdapter.getCurrentSelect() != position) {
                mPayWayAdapter.setCurrentSelect(position);
            }

            if (mPayWayAdapter.getCurrentSelect() == -1) {
                mPayWay = "balance";
            } else if (mPayWayAdapter.getCurrentSelect() == 0) {
                mPayWay = "weixinApp";
            } else if (mPayWayAdapter.getCurrentSelect() == 1) {
                mPayWay = "alipay";
            } else if (mPayWayAdapter.getCurrentSelect() == -1) {
                mPayWay = "unionpay";
            }
        });

        // The total comes from the server order's price, not from the "price" extra, and is
        // formatted to two decimals.
        mTotalPrice.setText("" + LecoUtil.formatDouble2decimals(mOrderListVo.getPrice()));
    }

    @OnClick(R.id.address_view)
    void toAddress() {
        // The address screen opens only when LecoUtil.noDoubleClick returns true; its result comes
        // back under CHOOSE_ADDRESS_RESULT.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    @OnClick(R.id.no_address_tip)
    void addressAdd() {
        // Opens the same screen with the same request code as toAddress.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    @OnClick(R.id.to_pay)
    void toPay() {
        // Not logged in leads to LoginActivity. Otherwise a null pay way does nothing, balance
        // needs a pay password first, and any other pay way creates the order at once.
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mPayWay == null) {
                    return;
                } else if (mPayWay.equals("balance")) {
                    // Balance payment with no stored pay password opens ForgetPayPwdActivity with
                    // haspwd 0 instead of creating an order.
                    if (TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getPayPwd())) {
                        ToastUtils.showShort("请设置支付密码");
                        Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
                        intent.putExtra("haspwd", 0);
                        startActivity(intent);
                    } else {
                        showPay();
                    }
                } else {
                    createOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
                }
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a dialog with the order total and a password field. The order is created only after
     * the entered text matches the cached pay password.
     */
    private void showPay() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(getBaseContext(), R.layout.pay_dialog_layout, null);
        alertDialog.setView(view);
        alertDialog.show();

        final TextView priceView = (TextView) view.findViewById(R.id.price);
        TextView jifen_tip = (TextView) view.findViewById(R.id.goods_jifen);
        // The goods_jifen line is hidden in this dialog.
        jifen_tip.setVisibility(View.GONE);
        final MNPasswordEditText mPwd = (MNPasswordEditText) view.findViewById(R.id.pwd_et);

        priceView.setText("¥" + LecoUtil.formatDouble2decimals(mOrderListVo.getPrice()));

        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.to_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty entry shows a prompt. A match closes the dialog and creates the order.
                // A mismatch shows an error and leaves the dialog open for another try.
                if (TextUtils.isEmpty(mPwd.getText().toString())) {
                    ToastUtils.showShort("请输入支付密码");
                } else {
                    if (mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())) {
                        alertDialog.dismiss();
                        createOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
                    } else {
                        ToastUtils.showShort("支付密码错误");
                    }

                }
            }
        });
    }

    /**
     * Loads the order preview for mData. On code 200 it stores the result in mOrderListVo and
     * calls initUI, which is how every later pay step gets its data.
     */
    private void initOrder(String edata, String token) {
        MLog.e("dddd initOrder Edata == " + edata);
        Request<String> httpRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/initOrder.htm", RequestMethod.POST);
        httpRequest.add("Edata", edata);
        httpRequest.add("client_type", "android");
        httpRequest.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, httpRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply that arrives after the screen has started finishing is dropped, so
                // initUI never runs on a closing activity.
                if (!isFinishing()) {
                    MLog.e("ddd initOrder onSucceed=========== "
                            + response.responseCode() + "  === "
                            + response.get());
                    // A non-200 HTTP status, a null body and any code not listed below all do
                    // nothing.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(
                                response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // getData comes back as a generic parsed object, so it is
                                    // turned back into JSON text and parsed again as
                                    // SubmitOrderVo.
                                    mOrderListVo = GsonUtil.getGson().fromJson(
                                            GsonUtil.getGson().toJson(
                                                    resultJson.getData()),
                                            SubmitOrderVo.class);

                                    initUI(mOrderListVo);
                                    break;
                                // These codes show the server's message and close the screen,
                                // because there is no order to pay.
                                case -200:
                                case -300:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    finish();
                                    break;
                                // Opens login while leaving this screen open underneath.
                                case -201:
                                    Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(loginIntent);
                                    break;
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged; the screen stays empty.
                MLog.e("ddd onFailed=========== " + response.responseCode()
                        + "  === " + response.get());
            }
        }, true);
    }

    /**
     * Creates the order on the server. pay_balance tells it whether the balance pays, and the
     * returned order id is then either finished as a balance payment or passed on to orderPay.
     */
    private void createOrder(String edata, String token) {
        MLog.e("dddd createOrder ===== " + edata);

        Request<String> httpRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/createOrder.htm", RequestMethod.POST);
        httpRequest.add("Edata", edata);
        httpRequest.add("client_type", "android");
        httpRequest.add("token", token);

        // pay_balance is 1 only for "balance"; every other pay way sends 0.
        if (mPayWay.equals("balance")) {
            httpRequest.add("pay_balance", 1);
        } else {
            httpRequest.add("pay_balance", 0);
        }

        NoHttpUtil.getInstance(this).sendRequest(0, httpRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd createOrder onSucceed=========== "
                        + response.responseCode() + "  === "
                        + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(
                            response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // The id may come back as a number or as text. A Number such as
                                // 123.0 gives intValue 123; text "123.0" is cut at the dot to
                                // "123"; text "45" parses directly. Text that is not a number
                                // throws from Integer.valueOf.
                                if (resultJson.getData() instanceof Number) {
                                    orderId = ((Number) resultJson.getData()).intValue();
                                } else if (resultJson.getData().toString().contains(".")) {
                                    orderId = Integer.valueOf(resultJson.getData().toString().substring(0, resultJson.getData().toString().indexOf(".")));
                                } else {
                                    orderId = Integer.valueOf(resultJson.getData().toString());
                                }
                                // Balance payment is complete at this step. Any other way still
                                // needs orderPay with order type 1 to fetch the payment
                                // parameters.
                                if (mPayWay.equals("balance")) {
                                    EventBus.getDefault().post(new EventMsg(1028));
                                    goSuccess();
                                } else {
                                    orderPay(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), orderId, 1, mPayWay);
                                }
                                break;
                            // Unlike initOrder, these codes only show the message and keep the
                            // screen open, so the user can try again.
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case -201:
                                Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(loginIntent);
                                break;
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode()
                        + "  === " + response.get());
            }
        }, true);
    }

    /**
     * Asks the server for payment parameters for the created order. It uses request id 1, where
     * initOrder and createOrder use 0, and branches on payWay for the reply.
     */
    private void orderPay(int userId, String token, int orderId, int orderType, String payWay) {
        Request<String> httpRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        httpRequest.add("user_id", userId);
        httpRequest.add("client_type", "android");
        httpRequest.add("token", token);
        httpRequest.add("order_id", orderId);
        httpRequest.add("order_type", orderType);
        httpRequest.add("pay_way", payWay);

        NoHttpUtil.getInstance(this).sendRequest(1, httpRequest, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== "
                        + response.responseCode() + "  === "
                        + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(
                            response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // For alipay, the data's string form is passed to the SDK
                                // unchanged as the order info.
                                if ("alipay".equals(payWay)) {
                                    alipayThread(resultJson.getData().toString());
                                } else if ("weixinApp".equals(payWay)) {
                                    // For weixinApp, the data is written back to JSON text and
                                    // parsed as a JSONObject for weixinPayThread. If the data's
                                    // string form is empty, only a failure toast is shown.
                                    String obj = GsonUtil.getGson().toJson(resultJson.getData());
                                    if (!TextUtils.isEmpty(resultJson.getData().toString())) {
                                        try {
                                            JSONObject json = new JSONObject(obj);
                                            weixinPayThread(json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils.showShort("支付失败");
                                    }
                                } else {
                                    // Any other pay way needs no client SDK, so the reply itself
                                    // counts as success.
                                    EventBus.getDefault().post(new EventMsg(1028));
                                    goSuccess();
                                }
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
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
     * Opens the success screen and passes on the level from the launching intent. It is called
     * from mHandler, createOrder and orderPay, and it leaves this activity open.
     */
    private void goSuccess() {
        Intent intent = new Intent(this, UpgradeSuccessActivity.class);
        intent.putExtra("level", level);
        startActivity(intent);
    }

}
