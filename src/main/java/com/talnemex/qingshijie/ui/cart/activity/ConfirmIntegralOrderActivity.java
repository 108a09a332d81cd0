/*
 * Shows the confirmation screen for an order paid in integral points plus a currency freight fee,
 * then creates the order and settles it by balance, WeChat or Alipay. onCreate reads the product
 * extras and, for a logged-in user, calls initJFOrder, whose reply fills mOrderListVo and, through
 * initUI, the address, freight, totals, goods list and default pay way. toPay checks login and
 * address, then either asks for the pay password for balance or calls createJFOrder directly;
 * createJFOrder stores orderId and, for WeChat or Alipay, calls orderPay, which launches the
 * chosen payment. Results come back through mHandler for Alipay and through EventBus codes 1022
 * and 1023, and each of these outcomes ends on the success screen or the order's wait-pay detail.
 * The shared fields mOrderListVo, mTAddress, yunfei and mPayWay come from the preview and are read
 * later by toPay and the payment callbacks, along with orderId.
 */
package com.talnemex.qingshijie.ui.cart.activity;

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
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.PayResult;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.adapter.OrderJfGoodsAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.ui.mine.activity.ForgetPayPwdActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitPayActivity;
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
 * mUserCache and the overridden onUserInfoUpdated come from UserInfoBasedActvity; this screen
 * reads the session, pay password and balance through that cache.
 */
public class ConfirmIntegralOrderActivity extends UserInfoBasedActvity {
    /**
     * These package-private fields are assigned by the generated ViewBinder during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    @Bind(R.id.toolbar)
    Toolbar                 mToolbar;
    @Bind(R.id.title_tv)
    TextView                mTitle;
    @Bind(R.id.name)
    TextView                mName;
    @Bind(R.id.phone)
    TextView                mPhone;
    @Bind(R.id.address_tv)
    TextView                mAddress;
    @Bind(R.id.address_view)
    View                    mAddressView;
    @Bind(R.id.no_address_tip)
    View                    mAddressTip;
    @Bind(R.id.product_total)
    TextView                mProductTotal;
    @Bind(R.id.yunfei)
    TextView                mYunfei;
    @Bind(R.id.total_price)
    TextView                mTotalPrice;
    @Bind(R.id.goods_list)
    RecyclerView            mGoodsList;

    private OrderJfGoodsAdapter mAdapter;
    private PayWayAdapter   mPayWayAdapter;

    /**
     * Product selection from the launching intent, forwarded unchanged to initJFOrder and
     * createJFOrder.
     */
    private String          product_id;
    private String          pro_spec_id;
    private int             product_num;
    private int             is_spec;
    /**
     * One of "balance", "weixinApp" or "alipay", matching pay list positions 0, 1 and 2; stays
     * null until initUI runs, and toPay calls equals on it.
     */
    private String          mPayWay;
    /**
     * Freight fee in currency, reset from each initJFOrder reply and sent as freight_fee; it is
     * also the amount the user's balance is compared against when choosing a pay way.
     */
    private double          yunfei       = 0;
    /**
     * Request code shared by both address buttons and checked in onActivityResult.
     */
    private int             CHOOSE_ADDRESS_RESULT = 10234;
    private TAddress        mTAddress;
    /**
     * Last initJFOrder payload; its product_integral feeds the totals, the pay dialog, the
     * createJFOrder request and the jifen extra of the success screen.
     */
    private SubmitOrderVo   mOrderListVo;
    /**
     * Id of the created order, set in createJFOrder and passed to the success or wait-pay screen
     * on every payment outcome.
     */
    private int             orderId;

    private IWXAPI              mWxApi;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Receives the Alipay result from the pay thread. Built with the default constructor while the
     * activity is constructed on the main thread, it runs handleMessage there, where startActivity
     * and finish may be called.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG carries a result; other what values are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success mirrors the balance path of createJFOrder: mUserCache.login(),
                        // then the success screen with the same four extras, then finish so Back
                        // does not return to this confirmation.
                        mUserCache.login();

                        Intent intent = new Intent(getBaseContext(),ConfirmIntegralOrderPaySuccessActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("address",mTAddress);
                        intent.putExtra("yunfei",yunfei);
                        intent.putExtra("jifen",""+mOrderListVo.getProduct_integral());
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status, cancellation included, still has a created order, so
                        // the user is sent to its wait-pay detail, with the id as a String extra
                        // unlike the int orderId extra on success.
                        Intent intent = new Intent(getBaseContext(),OrderDetailJifenWaitPayActivity.class);
                        intent.putExtra("id",""+orderId);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_jforder_layout);
        ButterKnife.bind(this);
        mGoodsList.setFocusable(false);
        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("product_id")){
                product_id = intent.getStringExtra("product_id");
            }
            if (intent.hasExtra("pro_spec_id")){
                pro_spec_id = intent.getStringExtra("pro_spec_id");
            }
            // The default only applies when the key is present but not an int; with the key absent
            // the branch is skipped and product_num stays 0, as does is_spec below.
            if (intent.hasExtra("product_num")){
                product_num = intent.getIntExtra("product_num", 1);
            }
            if (intent.hasExtra("is_spec")){
                is_spec = intent.getIntExtra("is_spec", 0);
            }
        }

        initToolBar();
        initRecyclerView();
        // Registration lets onUserInfoUpdated receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);

        // The handle is reused by weixinPayThread, which registers the app id from the server
        // reply before each request.
        mWxApi	= WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        // Loads the order preview only for a logged-in user, with an empty address id;
        // onActivityResult repeats the call with the chosen id. Without login nothing loads and
        // toPay sends the user to LoginActivity.
        if (mUserCache.isLogined()){
            initJFOrder(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken(),
                    product_id,product_num,is_spec,pro_spec_id,"");
        }
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so only the custom title_tv text shows.
        mToolbar.setTitle("");
        mTitle.setText("确认订单");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * Handles two EventMsg codes with the same outcomes as the Alipay handler; the success branch
     * reads mOrderListVo, so it expects the preview to have loaded. Other codes are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        switch (msg.getMsg()) {
            case 1022://支付成功
                Intent intent = new Intent(getBaseContext(),ConfirmIntegralOrderPaySuccessActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("address",mTAddress);
                intent.putExtra("yunfei",yunfei);
                intent.putExtra("jifen",""+mOrderListVo.getProduct_integral());
                startActivity(intent);
                finish();
                break;
            case 1023://支付失败
                Intent failedintent = new Intent(getBaseContext(),OrderDetailJifenWaitPayActivity.class);
                failedintent.putExtra("id",""+orderId);
                startActivity(failedintent);
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        mGoodsList.setFocusable(false);
        // The adapter is attached later in initUI once initJFOrder returns; until then the list is
        // empty.
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                //返回false：禁止竖直方向滑动
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();

        mGoodsList.setItemAnimator(new DefaultItemAnimator());
        mGoodsList.setLayoutManager(manager);
        mGoodsList.addItemDecoration(decoration);
    }


    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread; its result map is
     * posted to mHandler as SDK_PAY_FLAG so the screen changes happen on the main thread.
     * orderInfo is the string data from the orderPay reply.
     */
    private void alipayThread(final String orderInfo){
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ConfirmIntegralOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Compares the API level reported by the installed WeChat app against a fixed minimum and
     * returns whether it is at least that value.
     */
    private boolean isSupportWexinPay(){
        int wxSdkVersion = mWxApi.getWXAppSupportAPI();
        if(wxSdkVersion >= 0x22000001){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Starts no thread of its own: it copies seven fields from the orderPay reply into a PayReq
     * and sends it through mWxApi. A missing key throws before sendReq, so the catch shows a
     * failure toast and no request goes out.
     */
    private void weixinPayThread(JSONObject jsonObject) {
        try {
            PayReq request = new PayReq();
            request.appId		= jsonObject.getString("appId");
            request.partnerId	= jsonObject.getString("partnerId");
            request.prepayId	= jsonObject.getString("prepayId");
            request.nonceStr	= jsonObject.getString("nonceStr");
            request.timeStamp	= jsonObject.getString("timeStamp");
            request.packageValue= jsonObject.getString("packageValue");
            request.sign		= jsonObject.getString("sign");
            request.extData	= "app data"; // optional
            Toast.makeText(ConfirmIntegralOrderActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // Registers the reply's appId right before sending, so the request goes out under the
            // same id it carries.
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            MLog.e("weixinPayThread = " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(ConfirmIntegralOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the initJFOrder payload into the screen and shared fields. An address counts only
     * when it has a non-null id; otherwise mTAddress is cleared, the add-address tip shows and
     * toPay will refuse to continue.
     */
    private void initUI(SubmitOrderVo user) {
        if (user.getUserAaddress() != null && user.getUserAaddress().getId() != null){
            mTAddress = user.getUserAaddress();
        }else {
            mTAddress = null;
        }

        initAddress(mTAddress);

        // Both the product total and the grand total show the integral points; the freight is
        // shown separately in currency.
        mProductTotal.setText(""+ user.getProduct_integral());

        // A null freight fee is treated as 0. Example: with freight 0 and a balance of 0, the
        // check below gives 0 >= 0 and balance is selected by default.
        if (user.getFreight_fee() != null){
            yunfei = user.getFreight_fee();
        }else {
            yunfei = 0;
        }
        mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(yunfei));

        mTotalPrice.setText(""+user.getProduct_integral());

        // A fresh adapter per call means reloading after an address change replaces the goods list
        // rather than appending to it.
        mAdapter = new OrderJfGoodsAdapter(getBaseContext());
        mAdapter.addItems(user.getOrderDetails());
        mGoodsList.setAdapter(mAdapter);

        mPayWayAdapter = new PayWayAdapter(getBaseContext());
        // The add order fixes the index mapping used in the click listener below: 0 balance, 1
        // WeChat, 2 Alipay.
        mPayWayAdapter.addItem("余额");
        mPayWayAdapter.addItem("微信支付");
        mPayWayAdapter.addItem("支付宝");

        // Defaults to balance only when the cached money covers the freight. Example: money 5.00
        // and yunfei 8.00 gives index 1 and weixinApp; money 10.00 gives index 0 and balance.
        if (mUserCache.getmUserIncomeVo().getMoney() >= yunfei){
            mPayWayAdapter.setCurrentSelect(0);
            mPayWay = "balance";
        }else {
            mPayWayAdapter.setCurrentSelect(1);
            mPayWay = "weixinApp";
        }

        // With enough balance any item may be picked. Otherwise tapping balance or the
        // already-selected item shows the insufficient-balance toast and returns before mPayWay
        // changes. Example: money 5, yunfei 8, tapping position 2 selects it and sets alipay.
        mPayWayAdapter.setItemClickListener((view, p) -> {
            if (mUserCache.getmUserIncomeVo().getMoney() >= yunfei){
                if (mPayWayAdapter.getCurrentSelect() != p){
                    mPayWayAdapter.setCurrentSelect(p);
                }
            }else {
                if (mPayWayAdapter.getCurrentSelect() == p||p==0){
                    ToastUtils.showShort("您可用余额不足");
                    return;
                }else {
                    mPayWayAdapter.setCurrentSelect(p);
                }
            }
            if (p == 0){
                mPayWay = "balance";
            }else if (p == 1){
                mPayWay = "weixinApp";
            }else if (p == 2){
                mPayWay = "alipay";
            }
        });
    }

    /**
     * Switches between the address block and the add-address tip; the address line joins area,
     * city, district and street with no separators.
     */
    private void initAddress(TAddress user) {
        if (user != null) {
            mAddressTip.setVisibility(View.GONE);
            mAddressView.setVisibility(View.VISIBLE);
            mName.setText("收货人："+user.getRecive_name());
            mPhone.setText("电话："+user.getPhone());
            mAddress.setText(user.getArea_name()+user.getCity_name()+user.getDistrict_name()+user.getAddress());
        } else {
            mAddressTip.setVisibility(View.VISIBLE);
            mAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * Balance path only: the dialog shows the order's integral points and asks for the pay
     * password, while the price line is filled but hidden. A matching password dismisses the
     * dialog and creates the order; createJFOrder then goes straight to the success screen for
     * balance.
     */
    private void showPay(){
        AlertDialog alertDialog=new AlertDialog.Builder(ConfirmIntegralOrderActivity.this).create();
        View layout = View.inflate(getBaseContext(), R.layout.pay_dialog_layout, null);

        alertDialog.setView(layout);
        alertDialog.show();

        TextView mPrice = (TextView)layout.findViewById(R.id.price);
        TextView mJifen = (TextView)layout.findViewById(R.id.goods_jifen);
        MNPasswordEditText mPwd = (MNPasswordEditText) layout.findViewById(R.id.pwd_et);

        mPrice.setText("¥"+LecoUtil.formatDouble2decimals(mOrderListVo.getPrice()));
        mJifen.setText(mOrderListVo.getProduct_integral()+"");

        mPrice.setVisibility(View.GONE);

        layout.findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alertDialog.dismiss();
            }
        });

        layout.findViewById(R.id.to_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Empty input and a mismatch against the session's pay password both keep the
                // dialog open with a toast.
                if (TextUtils.isEmpty(mPwd.getText().toString())){
                    ToastUtils.showShort("请输入支付密码");
                }else if (mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())){
                    alertDialog.dismiss();

                    MobileUserSession userSession = mUserCache.getmUserSession();
                    // mTAddress is non-null here because toPay checked it before opening the
                    // dialog.
                    createJFOrder(userSession.getUser().getId(),userSession.getToken(),product_id,product_num,is_spec,pro_spec_id,yunfei,mOrderListVo.getProduct_integral(),mTAddress.getId());
                }else {
                    ToastUtils.showShort("支付密码错误");
                }
            }
        });
    }

    /**
     * toAddress and addressAdd do the same thing for the two address views; the picked address
     * comes back in onActivityResult under CHOOSE_ADDRESS_RESULT.
     */
    @OnClick(R.id.address_view)
    void toAddress(){
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    @OnClick(R.id.no_address_tip)
    void addressAdd(){
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    /**
     * Checks run in order: click gate, login, address, then pay way. Non-balance ways create the
     * order at once and continue to orderPay; balance first requires a pay password to exist.
     */
    @OnClick(R.id.to_pay)
    void toPay(){
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mTAddress != null) {

                    // mPayWay is set by initUI, so this needs the initJFOrder reply to have
                    // arrived.
                    if (mPayWay.equals("balance")) {
                        //余额
                        if (TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getPayPwd())){
                            // With no pay password set, the user is sent to set one with haspwd 0,
                            // and no order is created.
                            ToastUtils.showShort("请设置支付密码");
                            Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
                            intent.putExtra("haspwd",0);
                            startActivity(intent);
                        }else {
                            showPay();
                        }
                    } else {
                        //微信支付或支付宝
                        MobileUserSession userSession = mUserCache.getmUserSession();
                        createJFOrder(userSession.getUser().getId(),userSession.getToken(),product_id,product_num,is_spec,pro_spec_id,yunfei,mOrderListVo.getProduct_integral(),mTAddress.getId());
                    }

                } else {
                    ToastUtils.showShort("请选择收货地址");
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
        // Only a successful return from the address picker is handled; the returned address
        // replaces mTAddress even when null, in which case the displayed address stays but toPay
        // will ask for one.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_ADDRESS_RESULT) {
            mTAddress = (TAddress) data.getSerializableExtra("address");
            if (mTAddress != null){
                mAddressTip.setVisibility(View.GONE);
                mAddressView.setVisibility(View.VISIBLE);
                mName.setText("收货人："+mTAddress.getRecive_name());
                mPhone.setText("电话："+mTAddress.getPhone());
                mAddress.setText(mTAddress.getArea_name()+mTAddress.getCity_name()+mTAddress.getDistrict_name()+mTAddress.getAddress());

                // Reloads the preview for the chosen address id, so initUI refreshes freight,
                // totals, goods list and the default pay way.
                initJFOrder(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken(),product_id,product_num,is_spec,pro_spec_id,mTAddress.getId()+"");
            }
        }
    }

    /**
     * Posts the product selection and address to the initJFOrder endpoint and feeds the reply to
     * initUI. Replies that arrive while the activity is finishing are dropped. HTTP codes other
     * than 200, unknown result codes and onFailed change nothing on screen.
     */
    private void initJFOrder(int userId,String token,String product_id, int product_num, int is_spec, String pro_spec_id, String addressID) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/initJFOrder.htm", RequestMethod.POST);
        mRequest.add("user_id",userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("product_id",product_id);//String
        mRequest.add("product_num", product_num);//number
        mRequest.add("is_spec", is_spec);//number
        mRequest.add("pro_spec_id", pro_spec_id);//String
        mRequest.add("address_id", addressID);//String

        NoHttpUtil.getInstance(this).sendRequest(2,
                mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        MLog.e("ddd initJFOrder onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            //成功
                            ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (resultJson != null) {
                                switch (resultJson.getCode()) {
                                    case 200:
                                        // Converts the untyped data field into SubmitOrderVo by
                                        // writing it back to JSON and parsing it with the target
                                        // type.
                                        mOrderListVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                                        initUI(mOrderListVo);
                                        break;
                                    // -200 and -300 show the server message and close the screen;
                                    // -201 opens login and closes it.
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(resultJson.getMsg());
                                        finish();
                                        break;
                                    case -201:
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, false);
    }

    /**
     * Builds Edata as address_id plus a products array of product_id and product_num taken from
     * the goods in mAdapter, so initUI must have created the adapter first. On code 200 with data,
     * the parsed fee replaces yunfei and is written to both the freight and total fields. Example:
     * data 12.5 gives yunfei 12.5 and both fields formatted from it.
     */
    private void getFreightFee(int add_id,String token) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            for (ShopCarVo vo:mAdapter.getDataList()){
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("product_id",vo.getProduct_id());
                jsonObject2.put("product_num",vo.getProduct_num());
                jsonArray.put(jsonObject2);
            }
            jsonObject.put("address_id", add_id);
            jsonObject.put("products",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getFreightFee.htm", RequestMethod.POST);
        mRequest.add("Edata", jsonObject.toString());
        mRequest.add("client_type", "android");
        mRequest.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(0,
                mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd getFreightFee onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            //成功
                            ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (resultJson != null) {
                                switch (resultJson.getCode()) {
                                    case 200:
                                        if (resultJson.getData() != null) {
                                            yunfei = Double.valueOf(resultJson.getData().toString());
                                            mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(yunfei));
                                            mTotalPrice.setText(""+LecoUtil.formatDouble2decimals(yunfei));
                                        }
                                        break;
                                    case -200:
                                        ToastUtils.showShort(resultJson.getMsg());
                                        break;
                                    case -201:
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }

    /**
     * Creates the order with the previewed freight, integral points and chosen address. On 200 it
     * parses the order id, then either finishes with the success screen for balance or continues
     * to orderPay with order_type 1. -200 and -300 only toast, leaving the user here to retry;
     * -201 opens login without closing.
     */
    private void createJFOrder(int userId,String token,String product_id, int product_num, int is_spec, String pro_spec_id,double freight_fee,int product_jf,int address_id) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/createJFOrder.htm", RequestMethod.POST);
        mRequest.add("user_id",userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("product_id",product_id);//String
        mRequest.add("product_num", product_num);//number
        mRequest.add("is_spec", is_spec);//number
        mRequest.add("pro_spec_id", pro_spec_id);//String
        mRequest.add("freight_fee", freight_fee);//double
        mRequest.add("product_integral", product_jf);//int
        mRequest.add("address_id", address_id);//number

        NoHttpUtil.getInstance(this).sendRequest(2,
                mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd createJFOrder onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            //成功
                            ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (resultJson != null) {
                                switch (resultJson.getCode()) {
                                    case 200:
                                        // Gson reads an untyped number as a Double, so data may
                                        // print as 123.0; the dot branch parses that as 123.0 and
                                        // truncates it to 123, while a plain 123 goes through
                                        // Integer.valueOf.
                                        if (resultJson.getData().toString().contains(".")){
                                            orderId = Double.valueOf(resultJson.getData().toString()).intValue();
                                        }else {
                                            orderId = Integer.valueOf(resultJson.getData().toString());
                                        }

                                        // Balance orders skip orderPay and go straight to the
                                        // success screen after mUserCache.login().
                                        if (mPayWay.equals("balance")){
                                            mUserCache.login();
                                            Intent intent = new Intent(getBaseContext(),ConfirmIntegralOrderPaySuccessActivity.class);
                                            intent.putExtra("orderId",orderId);
                                            intent.putExtra("address",mTAddress);
                                            intent.putExtra("yunfei",yunfei);
                                            intent.putExtra("jifen",""+mOrderListVo.getProduct_integral());
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            orderPay(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken(),orderId,1,mPayWay);
                                        }
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(resultJson.getMsg());
                                        break;
                                    case -201:
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                }, true);
    }
    
    /**
     * Asks the server to start payment for an existing order, and pay_way decides how the reply
     * data is used. Because the order already exists, a -200 or -300 code, a null parsed reply or
     * a network failure all lead to its wait-pay detail instead of this screen.
     */
    private void orderPay(int userId,String token,int order_id,int order_type,String pay_way){

        MLog.e("ddd orderPay order_id = " + order_id);

        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        mRequest.add("user_id",userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", order_id);
        mRequest.add("order_type", order_type);
        mRequest.add("pay_way", pay_way);

        NoHttpUtil.getInstance(this).sendRequest(0,
                mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd orderPay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            //成功
                            ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (resultJson != null) {
                                switch (resultJson.getCode()) {
                                    case 200:
                                        // For Alipay, data is the order string passed to PayTask;
                                        // the outcome returns through mHandler.
                                        if ("alipay".equals(pay_way)){
                                            alipayThread(resultJson.getData().toString());
                                        }else if ("weixinApp".equals(pay_way)){
                                            // For WeChat, data is written back to JSON and read as
                                            // a JSONObject holding the PayReq fields; an empty
                                            // data string shows a failure toast and nothing is
                                            // sent.
                                            String dataInfo = GsonUtil.getGson().toJson(resultJson.getData());

                                            if (TextUtils.isEmpty(resultJson.getData().toString())){
                                                ToastUtils.showShort("支付失败");
                                            }else {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(dataInfo);
                                                    weixinPayThread(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }else {
                                            // Any other pay way calls mUserCache.login() and
                                            // closes without a result screen.
                                            mUserCache.login();
                                            finish();
                                        }
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(resultJson.getMsg());

                                        Intent intent = new Intent(getBaseContext(),OrderDetailJifenWaitPayActivity.class);
                                        intent.putExtra("id",""+orderId);
                                        startActivity(intent);
                                        finish();
                                        break;
                                }
                            }else {
                                Intent intent = new Intent(getBaseContext(),OrderDetailJifenWaitPayActivity.class);
                                intent.putExtra("id",""+orderId);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        Intent intent = new Intent(getBaseContext(),OrderDetailJifenWaitPayActivity.class);
                        intent.putExtra("id",""+orderId);
                        startActivity(intent);
                        finish();
                    }
                }, true);
    }

}
