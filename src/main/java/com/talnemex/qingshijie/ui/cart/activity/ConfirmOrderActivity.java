/*
 * Shows the order confirmation screen and carries an order through server pricing, creation and
 * payment. onCreate reads the cart payload and cart ids from the intent and, for a logged-in user,
 * posts the payload to initOrder; the priced SubmitOrderVo is kept in mOrderListVo and rendered by
 * initUI, and choosing a new address or coupon rebuilds the payload with submitOrderStr and
 * re-runs initOrder. toPay picks a flow from mPayWay: points and balance ask for the payment
 * password and call createOrder, while WeChat and Alipay call createOrder, then orderPay, then the
 * matching SDK. paySuccess and payFailed open the success screen or the pending-order detail and
 * close this screen.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.roundview.RoundTextView;
import com.jaeger.library.StatusBarUtil;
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
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.model.TOrderYhdetail;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.ui.mine.activity.ForgetPayPwdActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.PayWayAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.YhAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides onUserInfoUpdated from UserInfoBasedActvity to receive EventBus messages; the inner
 * PayDialog reads and calls this activity's state and methods directly.
 */
public class ConfirmOrderActivity extends UserInfoBasedActvity {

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
    @Bind(R.id.address_view)
    View mAddressView;
    @Bind(R.id.no_address_tip)
    View mAddressTip;
    @Bind(R.id.pay_way_list)
    RecyclerView mPaywayList;
    @Bind(R.id.goods_list)
    RecyclerView mGoodsList;
    @Bind(R.id.youhui_list)
    RecyclerView mYouhuiList;
    @Bind(R.id.youhuiquan_tv)
    TextView mYouhuiPrice;
    @Bind(R.id.youhuiquan_count)
    RoundTextView mYhqCount;
    @Bind(R.id.product_total)
    TextView mProductTotal;
    //积分
    @Bind(R.id.goods_jifen)
    TextView mIntegral;
    @Bind(R.id.total_integral)
    TextView mTotalIntegral;
    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.total_price)
    TextView mTotalPrice;

    /**
     * Recreated by initUI on every successful pricing response; its selected index is mapped to
     * mPayWay in the item click listener.
     */
    private PayWayAdapter mPayWayAdapter;
    private OrderGoodsAdapter mAdapter;

    /**
     * Created once in initRecyclerView and refilled by setYhDetailItems, so it must exist before
     * initUI first runs.
     */
    private YhAdapter mYhAdapter;

    /**
     * Address currently shown; null means none chosen, and toPay then refuses with a prompt. Set
     * from the pricing response in initUI or from the address picker in onActivityResult.
     */
    private TAddress mTAddress;

    /**
     * Payload from the "data" extra, used only for the first initOrder call; later calls rebuild
     * the payload with submitOrderStr.
     */
    private String mData;
    /**
     * Payment way key sent to the server and tested by toPay, createOrder and showPay; initUI sets
     * it to "weixinApp" and the pay-way list changes it.
     */
    private String mPayWay;
    /**
     * Cart ids from the "ids" extra; when non-empty, createOrder removes these cart entries once
     * the order exists.
     */
    private String mCartIds;
    /**
     * Coupon id returned by the coupon picker and sent back to it as "id"; empty or null clears
     * the coupon on the order.
     */
    private String mYhqId;

    /**
     * Request code for the address picker; it differs from CHOOSE_YHQ_RESULT (10235) so
     * onActivityResult can tell the two results apart.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;

    /**
     * Latest priced order from initOrder and the source for submitOrderStr. It stays null until
     * the first 200 response, and chooseYhq, onActivityResult, showPay and paySuccess dereference
     * it.
     */
    private SubmitOrderVo mOrderListVo;

    /**
     * Order price from the server, not recomputed here; paySuccess forwards it as "price".
     */
    private double total = 0;
    //已抵用优惠券钱数
    private double yhqTotal = 0;
    //运费
    private double yunfei = 0;

    private IWXAPI mWxApi;
    /**
     * Message.what values for mHandler; SDK_AUTH_FLAG is accepted there but does nothing.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Counts initUI runs. While it is zero an initOrder error closes the screen, because nothing
     * has been shown yet; afterwards errors only toast and the previous order stays on screen.
     */
    private int initOrderCount = 0;

    /**
     * Set by createOrder from the server response; until then it is 0, and payFailed would pass
     * "0" as the id.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the isLogined check below, which needs it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.confirm_order_layout);
        // Must follow setContentView so the layout's views exist; every @Bind field is null before
        // this line.
        ButterKnife.bind(this);

        // Not focusable, so the lists do not take focus when their adapters fill them.
        mPaywayList.setFocusable(false);
        mGoodsList.setFocusable(false);
        mYouhuiList.setFocusable(false);

        initToolBar();
        // Runs before initOrder, because initUI, reached from its response, uses mYhAdapter and
        // the layout managers set here.
        initRecyclerView();

        Intent intent = getIntent();
        // Both extras are optional; a missing "data" leaves mData null and initOrder posts it as
        // it is.
        if (intent != null) {
            if (intent.hasExtra("data")) {
                mData = intent.getStringExtra("data");
            }
            if (intent.hasExtra("ids")) {
                mCartIds = intent.getStringExtra("ids");
            }
        }

        // Created once; weixinPayThread registers the app id that comes with each server payment
        // request before sending it.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // A logged-out user gets no pricing request, and toPay later sends them to LoginActivity.
        if (mUserCache.isLogined()) {
            mUserCache.queryUserIncomeInfo(mUserCache.getmUserSession().getUser().getId().toString(), mUserCache.getmUserSession().getToken());
            initOrder(mData, mUserCache.getmUserSession().getToken());
        }

        // From here onUserInfoUpdated receives EventMsg posts.
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        // Status bar is tinted white to match the toolbar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked so only the centered title_tv text shows.
        mToolbar.setTitle("");
        mTitle.setText("确认订单");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the cases can start activities directly.
     * 1022 opens the success screen and 1023 the pending-order detail; 1002 and 1005 just close.
     * Other codes fall to default and are ignored, among them the 1008 that deleteShopCar posts.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msgEvent) {
        switch (msgEvent.getMsg()) {
            case 1022:
                paySuccess();
                break;
            case 1002:
                finish();
                break;
            case 1005:
                finish();
                break;
            case 1023:
                payFailed();
                break;
            default:
                break;
        }
    }


    /**
     * Each list gets its own LinearLayoutManager, since a RecyclerView layout manager can serve
     * only one list. Vertical scrolling is turned off in each, so the lists do not scroll on their
     * own.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .size(1)
                .colorResId(R.color.line_color)
                .build();
        // Only the goods list gets an item animator; the pay-way list gets a divider and the
        // discount list neither.
        mGoodsList.setItemAnimator(new DefaultItemAnimator());
        mGoodsList.setLayoutManager(manager);
        mGoodsList.addItemDecoration(divider);


        LinearLayoutManager payManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payManager.setOrientation(LinearLayoutManager.VERTICAL);

        HorizontalDividerItemDecoration payDivider = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .colorResId(R.color.line_color)
                .build();
        mPaywayList.setLayoutManager(payManager);
        mPaywayList.addItemDecoration(payDivider);


        LinearLayoutManager youhuiManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        youhuiManager.setOrientation(LinearLayoutManager.VERTICAL);
        mYouhuiList.setLayoutManager(youhuiManager);
        // Unlike the goods and pay-way adapters, which initUI rebuilds, this adapter is attached
        // here once and then only cleared and refilled.
        mYhAdapter = new YhAdapter(getBaseContext());
        mYouhuiList.setAdapter(mYhAdapter);
    }

    /**
     * Takes the signed order string that orderPay receives for the Alipay way.
     */
    private void alipayThread(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            // payV2 blocks until the Alipay flow returns and yields the result as a map of fields,
            // which PayResult parses in mHandler.
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 支付在后台线程执行，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor during activity construction on the main thread, so
     * handleMessage runs on the main thread and may start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mUserCache.login();
                        paySuccess();
                    } else {
                        ToastUtils.showShort("支付失败");
                        payFailed();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isSupportWexinPay() {
        int wxSdkVersion = mWxApi.getWXAppSupportAPI();
        // 微信支付所需的最低 SDK 版本
        return wxSdkVersion >= 570425345;
    }

    /**
     * Runs on the calling thread despite its name. It copies seven server-signed fields from
     * orderPay's data into a PayReq and hands it to the WeChat app; the boolean that sendReq
     * returns is not checked. A missing key throws JSONException, caught below, which only shows a
     * failure toast and does not call payFailed.
     */
    private void weixinPayThread(JSONObject jsonObject) {
        try {
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appId");
            request.partnerId = jsonObject.getString("partnerId");
            request.prepayId = jsonObject.getString("prepayId");
            request.nonceStr = jsonObject.getString("nonceStr");
            request.timeStamp = jsonObject.getString("timeStamp");
            request.packageValue = jsonObject.getString("packageValue");
            request.sign = jsonObject.getString("sign");
            request.extData = "app data";
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // 先将应用注册到微信，再发起支付请求
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            MLog.e("weixinPayThread = " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void initUI(SubmitOrderVo submitOrderVo) {
        // Incremented first, so initOrder errors after the first render no longer close the
        // screen.
        initOrderCount++;

        // An address object without an id counts as no address, which shows the "add address" tip.
        if (submitOrderVo.getUserAaddress() != null && submitOrderVo.getUserAaddress().getId() != null) {
            mTAddress = submitOrderVo.getUserAaddress();
        } else {
            mTAddress = null;
        }
        initAddress(mTAddress);

        // New adapter per response, so the goods list reflects the latest priced order rather than
        // adding to the old rows.
        mAdapter = new OrderGoodsAdapter(getBaseContext());
        mAdapter.addItems(submitOrderVo.getOrderDetails());
        mGoodsList.setAdapter(mAdapter);

        mProductTotal.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getProduct_fee()));

        mTotalIntegral.setText(submitOrderVo.getProduct_integral().toString());
        mIntegral.setText(submitOrderVo.getIntegral().toString());

        // A missing freight fee counts as 0 for both the label and paySuccess.
        if (submitOrderVo.getFreight_fee() != null) {
            yunfei = submitOrderVo.getFreight_fee();
        } else {
            yunfei = 0d;
        }

        // With a free-freight message M and freight 8.0 the label reads M, two spaces, then "+¥"
        // and the formatted 8.0; without a message only the "+¥" part shows.
        if (submitOrderVo.getFree_freight_msg() != null) {
            mYunfei.setText(submitOrderVo.getFree_freight_msg() + "  +¥" + LecoUtil.formatDouble2decimals(yunfei));
        } else {
            mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(yunfei));
        }

        total = submitOrderVo.getPrice();

        mTotalPrice.setText("¥" + LecoUtil.formatDouble2decimals(total));

        // Any value other than 0 selects the money-mode discounts (yh_type 0), so 3 gives the same
        // list as the default WeChat selection, index 2.
        setYhDetailItems(3);

        // Reset before the check so a response without a coupon does not keep the previous amount.
        yhqTotal = 0;
        // allow_yhq must be exactly 1. The coupon amount is the yh_money of the first detail with
        // promotion_type 3; for details of types 1, 3, 3 the first type-3 entry is used, and with
        // none the amount stays 0.
        if (submitOrderVo.getAllow_yhq() != null && submitOrderVo.getAllow_yhq() == 1) {
            if (submitOrderVo.getYhq_code_id() != null) {
                mYhqCount.setVisibility(View.VISIBLE);
                double yhq = 0;
                for (TOrderYhdetail detail : submitOrderVo.getYhdetailsList()) {
                    if (detail.getPromotion_type() == 3) {
                        yhq = detail.getYh_money();
                        break;
                    }
                }
                yhqTotal = yhq;
                mYouhuiPrice.setText("已抵用" + LecoUtil.formatDouble2decimals(yhq) + "元");
            } else {
                mYouhuiPrice.setText("已抵用0元");
                mYhqCount.setVisibility(View.GONE);
            }
        } else {
            mYhqCount.setVisibility(View.GONE);
            mYouhuiPrice.setText("不可使用优惠券");
        }

        // Index 0 is points, 1 balance, 2 WeChat and 3 Alipay; the click listener maps these
        // indexes to mPayWay keys.
        mPayWayAdapter = new PayWayAdapter(getBaseContext());
        mPayWayAdapter.addItem("积分");
        mPayWayAdapter.addItem("余额");
        mPayWayAdapter.addItem("微信支付");
        mPayWayAdapter.addItem("支付宝");
        // WeChat is preselected, and the settings below match it: mPayWay "weixinApp", money
        // totals shown, points totals hidden.
        mPayWayAdapter.setCurrentSelect(2);
        mYhAdapter.setPayType(2);
        mPayWay = "weixinApp";
        mIntegral.setVisibility(View.GONE);
        mTotalPrice.setVisibility(View.VISIBLE);
        mProductTotal.setVisibility(View.VISIBLE);
        mTotalIntegral.setVisibility(View.GONE);
        mPaywayList.setAdapter(mPayWayAdapter);

        // The three branches do the same thing: select the tapped row if it is not already
        // selected. Tapping the current row leaves the selection as it is but still re-applies the
        // block below.
        mPayWayAdapter.setItemClickListener((view, position) -> {
            if (position == 0) {
                if (mPayWayAdapter.getCurrentSelect() != position) {
                    mPayWayAdapter.setCurrentSelect(position);
                    mYhAdapter.setPayType(position);
                }
            } else if (position == 1) {
                if (mPayWayAdapter.getCurrentSelect() != position) {
                    mPayWayAdapter.setCurrentSelect(position);
                    mYhAdapter.setPayType(position);
                }
            } else {
                if (mPayWayAdapter.getCurrentSelect() != position) {
                    mPayWayAdapter.setCurrentSelect(position);
                    mYhAdapter.setPayType(position);
                }
            }

            // Points mode swaps the displays: points totals appear and money totals hide.
            // setYhDetailItems(0) switches the discount list to yh_type 1 entries.
            if (mPayWayAdapter.getCurrentSelect() == 0) {/*积分支付*/
                mPayWay = "jifen";
                mIntegral.setVisibility(View.VISIBLE);
                mTotalPrice.setVisibility(View.GONE);
                mYhAdapter.setPayType(mPayWayAdapter.getCurrentSelect());
                setYhDetailItems(mPayWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();

                mProductTotal.setVisibility(View.GONE);
                mTotalIntegral.setVisibility(View.VISIBLE);
            } else if (mPayWayAdapter.getCurrentSelect() == 1) {
                mPayWay = "balance";
                mIntegral.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mYhAdapter.setPayType(mPayWayAdapter.getCurrentSelect());
                setYhDetailItems(mPayWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();

                mProductTotal.setVisibility(View.VISIBLE);
                mTotalIntegral.setVisibility(View.GONE);
            } else if (mPayWayAdapter.getCurrentSelect() == 2) {
                mPayWay = "weixinApp";
                mIntegral.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mYhAdapter.setPayType(mPayWayAdapter.getCurrentSelect());
                setYhDetailItems(mPayWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();

                mProductTotal.setVisibility(View.VISIBLE);
                mTotalIntegral.setVisibility(View.GONE);
            } else if (mPayWayAdapter.getCurrentSelect() == 3) {
                mPayWay = "alipay";
                mIntegral.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mYhAdapter.setPayType(mPayWayAdapter.getCurrentSelect());
                setYhDetailItems(mPayWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();

                mProductTotal.setVisibility(View.VISIBLE);
                mTotalIntegral.setVisibility(View.GONE);
            } else if (mPayWayAdapter.getCurrentSelect() == 4) {
                mPayWay = "unionpay";
                mIntegral.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mYhAdapter.setPayType(mPayWayAdapter.getCurrentSelect());
                setYhDetailItems(mPayWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();

                mProductTotal.setVisibility(View.VISIBLE);
                mTotalIntegral.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears first, so with no order or an empty detail list the discount list ends up empty.
     * paytype 0 keeps entries with yh_type 1 and any other value keeps yh_type 0; for yh_types 0,
     * 1, 0 the money ways show two rows and points shows one.
     */
    private void setYhDetailItems(int paytype) {
        mYhAdapter.clearItems();
        if (mOrderListVo != null && mOrderListVo.getYhdetailsList() != null && mOrderListVo.getYhdetailsList().size() > 0) {
            List<TOrderYhdetail> list = new ArrayList<>();
            for (TOrderYhdetail item : mOrderListVo.getYhdetailsList()) {
                if (paytype == 0) {
                    if (item.getYh_type() == 1) {
                        list.add(item);
                    }
                } else {
                    if (item.getYh_type() == 0) {
                        list.add(item);
                    }
                }
            }
            mYhAdapter.addItems(list);
        }
    }

    /**
     * Builds the Edata JSON for initOrder and createOrder from mOrderListVo: user_id, is_vip_order
     * 0, address_id, yhq_code_id and one orderDetails entry per goods item. Requires mOrderListVo
     * to be set.
     */
    private String submitOrderStr() {
        JSONObject obj = new JSONObject();
        JSONArray arr = new JSONArray();
        JSONObject objs;
        JSONArray arrSpecs;
        JSONObject objSpec;
        try {
            for (ShopCarVo item : mOrderListVo.getOrderDetails()) {
                objs = new JSONObject();
                objs.put("product_id", item.getProduct_id());
                objs.put("product_num", item.getProduct_num());
                objs.put("type", item.getType());
                arrSpecs = new JSONArray();
                for (TProductSpec itemSpec : item.getPro_specs()) {
                    objSpec = new JSONObject();
                    objSpec.put("product_id", itemSpec.getProduct_id());
                    // A type 0 item sends only its first spec because of the break; type 1 sends
                    // every spec and other types send none. For specs A and B, type 0 yields [A]
                    // and type 1 yields [A, B].
                    if (item.getType() == 0) {
                        objSpec.put("spec_id", itemSpec.getSpec_id());
                        arrSpecs.put(objSpec);
                        break;
                    } else if (item.getType() == 1) {
                        objSpec.put("spec_id", itemSpec.getSpec_id());
                        arrSpecs.put(objSpec);
                    }
                }
                objs.put("pro_specs", arrSpecs);
                arr.put(objs);
            }
            obj.put("user_id", mUserCache.getmUserSession().getUser().getId());
            obj.put("is_vip_order", 0);
            if (mOrderListVo.getUserAaddress() != null) {
                obj.put("address_id", mOrderListVo.getUserAaddress().getId());
            } else {
                // org.json's put with a null value removes the key, so the payload then has no
                // address_id at all; the same holds for a null yhq_code_id below.
                obj.put("address_id", null);
            }

            obj.put("yhq_code_id", mOrderListVo.getYhq_code_id());
            obj.put("orderDetails", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Shows the address block or the "add address" tip, never both. The address line joins area,
     * city, district and street with no separators.
     */
    private void initAddress(TAddress address) {
        if (address != null) {
            mAddressTip.setVisibility(View.GONE);
            mAddressView.setVisibility(View.VISIBLE);
            mName.setText("收货人：" + address.getRecive_name());
            mPhone.setText("电话：" + address.getPhone());
            mAddress.setText(address.getArea_name()
                    + address.getCity_name()
                    + address.getDistrict_name()
                    + address.getAddress());
        } else {
            mAddressTip.setVisibility(View.VISIBLE);
            mAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the password dialog from pay_dialog_layout in a plain AlertDialog. The entered
     * password is compared with the pay password cached in mUserCache; on a match the dialog
     * closes and createOrder runs, and on a mismatch a toast shows and the dialog stays open.
     */
    private void showPay() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        View view = View.inflate(getBaseContext(), R.layout.pay_dialog_layout, null);
        dlg.setView(view);
        dlg.show();

        TextView mPrice = view.findViewById(R.id.price);
        TextView mIntegral = view.findViewById(R.id.goods_jifen);
        MNPasswordEditText mPwd = view.findViewById(R.id.pwd_et);

        // Points payments show the points amount; other ways show the money price.
        if (mPayWay.equals("jifen")) {
            mIntegral.setVisibility(View.VISIBLE);
            mPrice.setVisibility(View.GONE);
        } else {
            mIntegral.setVisibility(View.GONE);
            mPrice.setVisibility(View.VISIBLE);
        }

        // Both labels are filled; the visibility set above decides which one shows.
        mPrice.setText("¥" + LecoUtil.formatDouble2decimals(mOrderListVo.getPrice()));
        mIntegral.setText(mOrderListVo.getIntegral() + "");

        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dlg.dismiss();
            }
        });

        view.findViewById(R.id.to_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(mPwd.getText().toString())) {
                    ToastUtils.showShort("请输入支付密码");
                } else if (mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())) {
                    dlg.dismiss();
                    createOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
                } else {
                    ToastUtils.showShort("支付密码错误");
                }
            }
        });
    }

    /**
     * Opens the address manager for a result; onActivityResult handles the chosen address under
     * CHOOSE_ADDRESS_RESULT.
     */
    @OnClick(R.id.address_view)
    void toAddress() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    /**
     * Same target as toAddress, reached from the tip shown when there is no address.
     */
    @OnClick(R.id.no_address_tip)
    void addressAdd() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), AddressManagerActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
        }
    }

    private int CHOOSE_YHQ_RESULT = 10235;

    /**
     * Opens the coupon picker with the product fee as "money" and the current coupon id. If
     * coupons are not allowed it only resets the label. It dereferences mOrderListVo, so it relies
     * on a successful initOrder.
     */
    @OnClick(R.id.youhui_item)
    void chooseYhq() {
        if (LecoUtil.noDoubleClick()) {
            if (mOrderListVo.getAllow_yhq() != null && mOrderListVo.getAllow_yhq() == 1) {
                Intent intent = new Intent(getBaseContext(), UseCouponActivity.class);
                intent.putExtra("money", mOrderListVo.getProduct_fee());
                intent.putExtra("id", mYhqId);
                startActivityForResult(intent, CHOOSE_YHQ_RESULT);
            } else {
                mYouhuiPrice.setText("不可使用优惠券");
            }
        }
    }

    /**
     * Checks run in order: login, then address, then pay way. Balance and points without a pay
     * password go to ForgetPayPwdActivity with haspwd 0; with a password they go through showPay.
     * Other ways create the order directly.
     */
    @OnClick(R.id.to_pay)
    void toPay() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mTAddress != null) {
                    if (mPayWay.equals("balance") || mPayWay.equals("jifen")) {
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
                    ToastUtils.showShort("请选择收货地址");
                }
            } else {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so backing out of either picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_ADDRESS_RESULT) {
                // A result without an "address" extra leaves mTAddress null and skips the update
                // below, so the previous address view stays visible.
                mTAddress = (TAddress) data.getSerializableExtra("address");
                if (mTAddress != null) {
                    mAddressTip.setVisibility(View.GONE);
                    mAddressView.setVisibility(View.VISIBLE);
                    mName.setText("收货人：" + mTAddress.getRecive_name());
                    mPhone.setText("电话：" + mTAddress.getPhone());
                    mAddress.setText(mTAddress.getArea_name()
                            + mTAddress.getCity_name()
                            + mTAddress.getDistrict_name()
                            + mTAddress.getAddress());
                    // Writes the chosen id into the order's existing address, or attaches the
                    // chosen address if there is none, so that submitOrderStr sends it; the order
                    // is then priced again.
                    if (mOrderListVo.getUserAaddress() == null) {
                        mOrderListVo.setUserAaddress(mTAddress);
                    } else {
                        mOrderListVo.getUserAaddress().setId(mTAddress.getId());
                    }
                    initOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
                }
            }
            // An empty id removes the coupon, and a non-empty id must parse as an integer. Either
            // way the order is priced again with the new coupon.
            if (requestCode == CHOOSE_YHQ_RESULT) {
                mYhqId = data.getStringExtra("id");
                if (TextUtils.isEmpty(mYhqId)) {
                    mOrderListVo.setYhq_code_id(null);
                } else {
                    mOrderListVo.setYhq_code_id(Integer.valueOf(mYhqId));
                }
                initOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
            }
        }
    }

    /**
     * Posts the order payload as Edata with client_type and token. Only HTTP 200 is parsed: 200
     * stores and renders the order, -200 and -300 show the message, and -201 opens the login
     * screen. Other codes, other HTTP statuses and network failures are only logged.
     */
    private void initOrder(String data, String token) {
        MLog.e("dddd initOrder Edata == " + data);
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/initOrder.htm", RequestMethod.POST);

        request.add("Edata", data);
        request.add("client_type", "android");
        request.add("token", token);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Skips the response if the screen is already closing, so initUI does not touch
                // views of a finishing activity.
                if (!isFinishing()) {
                    MLog.e("ddd initOrder onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case -200:
                                case -300:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    if (initOrderCount == 0) {
                                        finish();
                                    }
                                    break;
                                case 200:
                                    // getData comes back as a generic Gson value, so it is
                                    // serialized back to JSON and parsed again as SubmitOrderVo.
                                    mOrderListVo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                                    initUI(mOrderListVo);
                                    break;
                                case -201:
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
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
     * Creates the order on the server. pay_balance tells it the way: 2 for points, 1 for balance,
     * 0 for the external ways.
     */
    private void createOrder(String data, String token) {
        MLog.e("dddd createOrder ===== " + data);

        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/createOrder.htm", RequestMethod.POST);

        request.add("Edata", data.toString());
        request.add("client_type", "android");
        request.add("token", token);
        if (mPayWay.equals("jifen")) {
            request.add("pay_balance", 2);
        } else if (mPayWay.equals("balance")) {
            request.add("pay_balance", 1);
        } else {
            request.add("pay_balance", 0);
        }


        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd createOrder onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case 200:
                                // Cart entries are removed once the order exists, whatever happens
                                // to the payment afterwards.
                                if (!TextUtils.isEmpty(mCartIds)) {
                                    deleteShopCar(mCartIds, mUserCache.getmUserSession().getToken());
                                }
                                // The id can arrive as a Gson double such as "123.0", which
                                // Integer.valueOf would reject; the "." test routes it through
                                // parseDouble, so "123.0" becomes 123.
                                if (resultJson.getData().toString().contains(".")) {
                                    orderId = (int) Double.parseDouble(resultJson.getData().toString());
                                } else {
                                    orderId = Integer.valueOf(resultJson.getData().toString());
                                }

                                // Balance and points orders need no SDK step: user data is
                                // refreshed and the success screen opens; other ways request
                                // payment data with order_type 1.
                                if (mPayWay.equals("balance") || mPayWay.equals("jifen")) {
                                    mUserCache.login();
                                    paySuccess();
                                } else {
                                    orderPay(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), orderId, 1, mPayWay);
                                }
                                break;
                            case -201:
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            default:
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
     * Posts the cart ids as Edata. EventMsg 1008 is posted on success and on failure alike, and
     * the response code is not checked.
     */
    private void deleteShopCar(String cartIds, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/deleteShopCar.htm", RequestMethod.POST);

        request.add("Edata", cartIds);
        request.add("client_type", "android");
        request.add("token", token);


        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd deleteShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                EventBus.getDefault().post(new EventMsg(1008));
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                EventBus.getDefault().post(new EventMsg(1008));
            }
        }, false);
    }

    /**
     * Requests payment data for a created order. On 200, "alipay" passes the data string to
     * alipayThread and "weixinApp" parses the data into a JSONObject for weixinPayThread. Any
     * other way refreshes user data and closes the screen.
     */
    private void orderPay(int user_id, String token, int order_id, int order_type, String pay_way) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);

        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("order_type", order_type);
        request.add("pay_way", pay_way);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            // Server errors, a null body and network failures all lead to
                            // payFailed, so the user lands on the pending-order detail; a non-200
                            // HTTP status does nothing.
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                payFailed();
                                break;
                            case 200:
                                if ("alipay".equals(pay_way)) {
                                    alipayThread(resultJson.getData().toString());
                                } else if ("weixinApp".equals(pay_way)) {
                                    // The data is serialized back to JSON so the org.json parser
                                    // below can read the fields that weixinPayThread needs.
                                    String result = GsonUtil.getGson().toJson(resultJson.getData());
                                    if (TextUtils.isEmpty(resultJson.getData().toString())) {
                                        ToastUtils.showShort("支付失败");
                                        payFailed();
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            weixinPayThread(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    mUserCache.login();
                                    finish();
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        payFailed();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                payFailed();
            }
        }, true);
    }

    /**
     * Hands the order summary to the success screen: "price" is the total captured by initUI and
     * "total" re-reads the current order's price. It requires mOrderListVo, and finish keeps this
     * screen out of the back stack.
     */
    private void paySuccess() {
        Intent intent = new Intent(getBaseContext(), ConfirmOrderPaySuccessActivity.class);
        intent.putExtra("address", mTAddress);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", total);
        intent.putExtra("yunfei", yunfei);
        intent.putExtra("youhui", yhqTotal);
        intent.putExtra("payway", mPayWay);
        intent.putExtra("integral", mOrderListVo.getIntegral());
        intent.putExtra("total", mOrderListVo.getPrice());
        startActivity(intent);

        finish();
    }

    /**
     * Opens the unpaid order by id; the id is 0 if no order was created yet.
     */
    private void payFailed() {
        Intent intent = new Intent(getBaseContext(), OrderDetailWaitPayActivity.class);
        intent.putExtra("id", orderId + "");
        startActivity(intent);

        finish();
    }

    /**
     * Inner, not static, so its listeners can call the activity's submitOrderStr and createOrder
     * and read mUserCache. It repeats showPay's password check in a FlycoDialog BaseDialog.
     */
    class PayDialog extends BaseDialog<PayDialog> {

        @Bind(R.id.pwd_et)
        MNPasswordEditText mPwd;
        @Bind(R.id.btn_cancel)
        RoundTextView mCancel;
        @Bind(R.id.to_pay)
        RoundTextView mPay;

        public PayDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Sets the dialog width to 0.7 of the screen width before the view is built.
            widthScale(0.7f);
            View view = View.inflate(ConfirmOrderActivity.this.getBaseContext(), R.layout.pay_dialog_layout, null);
            // Fills mPwd, mCancel and mPay through PayDialog$$ViewBinder, so setUiBeforShow must
            // run after this view is created.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void setUiBeforShow() {
            mCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    dismiss();
                }
            });
            mPay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Same checks as showPay: an empty password prompts, a match with the cached
                    // pay password closes the dialog and creates the order, and a mismatch shows
                    // an error.
                    if (TextUtils.isEmpty(mPwd.getText().toString())) {
                        ToastUtils.showShort("请输入支付密码");
                    } else if (mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())) {
                        dismiss();
                        createOrder(submitOrderStr(), mUserCache.getmUserSession().getToken());
                    } else {
                        ToastUtils.showShort("支付密码错误");
                    }
                }
            });
        }
    }
}
