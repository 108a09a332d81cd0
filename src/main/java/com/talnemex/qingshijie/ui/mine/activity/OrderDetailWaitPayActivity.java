/*
 * Shows one order that is still waiting for payment and lets the user cancel it or pay for it. The
 * order arrives either as a serialized SubmitOrderVo in the "data" extra, which initUI renders at
 * once, or as an id in the "id" extra, which queryOrderDetail fetches before replacing mTOrderList
 * and calling initUI again. Paying opens a method-picker dialog that sets mPayWay and filters the
 * discount list. Points and balance then go through a local pay-password dialog and
 * orderBalencePay, while WeChat and Alipay go through orderPay, whose reply data is handed to the
 * matching SDK. Alipay results return from a worker thread through mHandler.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TOrderYhdetail;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderGoodsAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.PayWayAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.YhAdapter2;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailWaitPayActivity extends UserInfoBasedActvity {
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
    @Bind(R.id.total_jifen)
    TextView mTotalJifen;
    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.pay_price)
    TextView mPayPrice;
    @Bind(R.id.pay_jifen)
    TextView mPayJifen;
    @Bind(R.id.content_tv)
    TextView mContent;

    /**
     * Created again each time initUI runs, so a server reply that arrives after the "data" extra
     * replaces the goods adapter completely.
     */
    private OrderGoodsAdapter mAdapter;
    /**
     * Created once in initRecyclerView and then only cleared and refilled by initUI and
     * setYhDetailItems. For that reason initRecyclerView must run before any initUI call.
     */
    private YhAdapter2 mYhAdapter;

    /**
     * The order being shown. It stays null until the extra or the detail reply sets it. toHandle1
     * returns early while it is null.
     */
    private SubmitOrderVo mTOrderList;
    private String mOrderId;
    /**
     * The pay-method code chosen in the dialog. It is empty until a row is picked, then holds
     * "jifen", "balance", "weixinApp" or "alipay". showPayWay resets it to empty each time the
     * dialog opens.
     */
    private String mPayWay;

    /**
     * Created in onCreate. weixinPayThread uses it to register the app id and send the payment
     * request.
     */
    private IWXAPI mWxApi;
    /**
     * The what value that alipayThread puts on its Message and that mHandler matches. Any other
     * what value falls through to the default case and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built during field initialisation on the main thread, so it handles messages on the main
     * looper. This lets the Alipay result coming from the worker thread show toasts, post events
     * and finish the activity on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        EventBus.getDefault().post(new EventMsg(1016));
                        // The user id is turned into text by string concatenation. This call
                        // dereferences the session's user, so it assumes a logged-in session.
                        mUserCache.queryUserIncomeInfo(""+mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                        finish();
                    } else {
                        ToastUtils.showShort("支付失败");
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
        // mUserCache must be set before the requests below read the session token from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_waitpay_layout);
        // Binding has to come before initToolBar and initRecyclerView, because both use the bound
        // view fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        Intent intent = getIntent();
        // When both extras are present, the passed order is drawn first and is then overwritten by
        // the server copy when queryOrderDetail replies.
        if(intent != null) {
            if(intent.hasExtra("data")) {
                mTOrderList = (SubmitOrderVo) intent.getSerializableExtra("data");
                initUI();
            }

            if(intent.hasExtra("id")) {
                mOrderId = intent.getStringExtra("id");
                queryOrderDetail(mUserCache.getmUserSession().getToken(),mOrderId);
            }
        }

        // Registration makes onUserInfoUpdated receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);

        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
    }

    private void initToolBar() {
        // Leaves the Toolbar title empty and shows the heading in mTitle instead. The Toolbar is
        // then installed as the action bar with a back icon.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(EventMsg event) {
        // Every EventMsg except 1022 is ignored. A 1022 closes this page.
        if(event.getMsg() == 1022) {
            finish();
        }
    }

    private void initRecyclerView() {
        // Each list gets a layout manager that refuses vertical scrolling and is made
        // non-focusable. The goods list also gets a 1-pixel divider in line_color between rows,
        // while the discount list has no divider.
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext()).size(1).colorResId(R.color.line_color).build();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);

        //初始化优惠
        mYouhuiList.setFocusable(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mYouhuiList.setLayoutManager(layoutManager1);
        // The discount adapter exists from this point on, even before any order data has arrived,
        // so initUI and setYhDetailItems can fill it.
        mYhAdapter = new YhAdapter2(getBaseContext());
        mYouhuiList.setAdapter(mYhAdapter);
    }

    private void initUI() {
        // Does nothing while mTOrderList is null. Because it rebuilds the goods adapter and resets
        // every text and visibility, it can safely run twice: once for the extra and once for the
        // server reply.
        if(mTOrderList != null) {
            mAdapter = new OrderGoodsAdapter(getBaseContext());
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mAdapter.setDeal_type(mTOrderList.getDeal_type());
            mRecyclerView.setAdapter(mAdapter);

            mName.setText("收货人：" + mTOrderList.getRecive_name());
            mPhone.setText("电话：" + mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());
            mYhAdapter.clearItems();
            // Pay type 0 (points) is used when deal_type is 1, and 1 (balance) in every other
            // case. For example, deal_type 1 gives 0, while deal_type 2 or null gives 1. Here the
            // whole discount list is added without filtering, unlike in setYhDetailItems.
            mYhAdapter.setPayType(mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1 ? 0 : 1);
            mYhAdapter.addItems(mTOrderList.getYhdetailsList());

            mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));

            // For a VIP order (is_vip_order 1) the points amount is hidden and the points texts
            // are left unset. Otherwise getIntegral and getProduct_integral must be non-null,
            // because toString is called on them.
            if(mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1) {
                mPayJifen.setVisibility(View.GONE);
            }else {
                mPayJifen.setText(mTOrderList.getIntegral().toString());
                mTotalJifen.setText(mTOrderList.getProduct_integral().toString());
            }

            mPayPrice.setText("¥" + LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));
            mTotalPrice.setText("¥" + LecoUtil.formatDouble2decimals(mTOrderList.getProduct_fee()));
            // This block sets the final visibility and overrides the one chosen above. deal_type 1
            // shows only the points totals, and every other deal_type shows only the money totals.
            if(mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1) {
                mTotalPrice.setVisibility(View.GONE);
                mPayPrice.setVisibility(View.GONE);
                mTotalJifen.setVisibility(View.VISIBLE);
                mPayJifen.setVisibility(View.VISIBLE);
            } else {
                mTotalPrice.setVisibility(View.VISIBLE);
                mPayPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.GONE);
                mPayJifen.setVisibility(View.GONE);
            }
            // The order number and the creation time share one text view, separated by a newline.
            mContent.setText("订单编号：" + mTOrderList.getOrder_no() + "\n创建时间：" + mTOrderList.getCreate_time());
        }
    }


    @OnClick(R.id.handle_1)
    void toHandle1 () {
        // The double-click guard and the null check run first. A fast repeat tap, or a tap before
        // the order has loaded, therefore sends no request.
        if(!LecoUtil.noDoubleClick()) {
            return;
        }
        if(mTOrderList == null) {
            return;
        }
        // Cancelling uses status 1 in updateOrderAtMobile. A user without a session is sent to
        // LoginActivity instead.
        if(mUserCache.isLogined()) {
            //取消订单
            updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 1);
        }else {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.handle_2)
    void toHandle2 () {
        // Only the double-click guard runs here. The order is not checked for null before the
        // dialog opens.
        if(!LecoUtil.noDoubleClick()) {
            return;
        }
        //显示支付方式
        showPayWay();
    }


    /**
     * 支付宝支付业务
     *
     */
    private void alipayThread(final String orderInfo) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler with SDK_PAY_FLAG and handled on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 是否支持微信支付
     *
     * @return 判断微信版本是否支持API
     */
    private boolean isSupportWexinPay() {
        // getWXAppSupportAPI reports the API level the installed app supports. The method returns
        // true only when that level is at or above the fixed threshold.
        int wxSdkVersion = mWxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 570425345) {
            return true;
        }
        return false;

    }

    /**
     * 微信支付业务
     *
     * @param temp
     */
    private void weixinPayThread(JSONObject temp) {
        // Copies seven payment fields from the server JSON into a PayReq and sends it on the
        // calling thread. If any key is missing, getString throws and the catch below shows a
        // failure toast, so no request is sent.
        PayReq request = new PayReq();
        try {
            request.appId = temp.getString("appId");
            request.partnerId = temp.getString("partnerId");
            request.prepayId = temp.getString("prepayId");
            request.nonceStr = temp.getString("nonceStr");
            request.timeStamp = temp.getString("timeStamp");
            request.packageValue = temp.getString("packageValue");
            request.sign = temp.getString("sign");
            request.extData = "app data";
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // 把微信的appid注册到weixin api中
            mWxApi.registerApp(request.appId);
            mWxApi.sendReq(request);
        } catch (Exception e) {
            MLog.e("weixinPayThread = " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择支付方式
     */
    private void showPayWay() {
        // Builds a fresh dialog on every call. The rows are points, balance, WeChat and Alipay at
        // positions 0 to 3. A selection of -1 means no row is chosen.
        View view = View.inflate(this, R.layout.pay_dialog, null);
        final MyDialog myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(view);
        myDialog.show();
        ButterKnife.bind(view, myDialog);
        RecyclerView list = ButterKnife.findById(myDialog, R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .margin(DisplayUtil.dp2px(this, 20), DisplayUtil.dp2px(this, 10))
                .build();

        list.setLayoutManager(layoutManager);
        list.addItemDecoration(decoration);
        final  PayWayAdapter payWayAdapter = new PayWayAdapter(this);
        payWayAdapter.addItem("积分");
        payWayAdapter.addItem("余额");
        payWayAdapter.addItem("微信支付");
        payWayAdapter.addItem("支付宝");
        payWayAdapter.setCurrentSelect(-1);
        // Clearing mPayWay makes submit refuse until a row is chosen in this dialog, even if one
        // was chosen in an earlier dialog.
        mPayWay = "";
        list.setAdapter(payWayAdapter);
        // On a VIP order, rows 0 and 1 only show a toast and are not selected. If nothing was
        // selected before, the selection stays -1, no branch below matches, and mPayWay stays
        // empty.
        payWayAdapter.setItemClickListener((view1, i) -> {
            if(i == 0) {
                if(payWayAdapter.getCurrentSelect() != i) {
                    if (mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1) {
                        ToastUtils.showLong("升级订单不能使用积分");
                    } else {
                        //已经不是积分支付,切换
                        payWayAdapter.setCurrentSelect(i);
                    }
                }
            }else if(i == 1){
                if(payWayAdapter.getCurrentSelect() != i) {
                    if (mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1) {
                        ToastUtils.showLong("升级订单不能使用余额支付");
                    } else {
                        //已经不是余额支付,切换
                        payWayAdapter.setCurrentSelect(i);
                    }
                }
            }else {
                if(payWayAdapter.getCurrentSelect() != i) {
                    payWayAdapter.setCurrentSelect(i);
                }
            }
            // Maps the selected position to mPayWay and switches the summary between the points
            // and money displays, then refilters the discounts. For example, selecting position 3
            // sets "alipay", shows the prices and keeps only yh_type 0 discounts. Clicking the
            // already-selected row applies the same mode again.
            if(payWayAdapter.getCurrentSelect() == 0) { //积分
                mPayWay = "jifen";
                mTotalPrice.setVisibility(View.GONE);
                mPayPrice.setVisibility(View.GONE);
                mTotalJifen.setVisibility(View.VISIBLE);
                mPayJifen.setVisibility(View.VISIBLE);
                mYhAdapter.setPayType(payWayAdapter.getCurrentSelect());
                //设置积分对应优惠明细
                setYhDetailItems(payWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();
            }else if(payWayAdapter.getCurrentSelect() == 1) { //余额
                mPayWay = "balance";
                mTotalPrice.setVisibility(View.VISIBLE);
                mPayPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.GONE);
                mPayJifen.setVisibility(View.GONE);
                mYhAdapter.setPayType(payWayAdapter.getCurrentSelect());
                //设置余额对应优惠明细
                setYhDetailItems(payWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();
            }else if(payWayAdapter.getCurrentSelect() == 2) { //微信支付
                mPayWay = "weixinApp";
                mTotalPrice.setVisibility(View.VISIBLE);
                mPayPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.GONE);
                mPayJifen.setVisibility(View.GONE);
                mYhAdapter.setPayType(payWayAdapter.getCurrentSelect());
                //设置微信对应优惠明细
                setYhDetailItems(payWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();
            }else if(payWayAdapter.getCurrentSelect() == 3) { //支付宝
                mPayWay = "alipay";
                mTotalPrice.setVisibility(View.VISIBLE);
                mPayPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.GONE);
                mPayJifen.setVisibility(View.GONE);
                mYhAdapter.setPayType(payWayAdapter.getCurrentSelect());
                //设置支付宝对应优惠明细
                setYhDetailItems(payWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();
            }else if(payWayAdapter.getCurrentSelect() == 4) { //银联支付
                mPayWay = "unionpay";
                mTotalPrice.setVisibility(View.VISIBLE);
                mPayPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.GONE);
                mPayJifen.setVisibility(View.GONE);
                mYhAdapter.setPayType(payWayAdapter.getCurrentSelect());
                //设置银联支付对应优惠明细
                setYhDetailItems(payWayAdapter.getCurrentSelect());
                mYhAdapter.notifyDataSetChanged();
            }
        });

        // Closing the dialog keeps whatever mPayWay was last set, but that value is cleared again
        // the next time the dialog opens.
        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });

        ButterKnife.findById(myDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is dismissed only after a method has been chosen, and before the
                // password check. Points and balance need a pay password in the session. Without
                // one, the user is sent to ForgetPayPwdActivity with haspwd 0. Otherwise showPay
                // asks for the password.
                if(TextUtils.isEmpty(mPayWay)) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                myDialog.dismiss();
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                if(mPayWay.equals("balance") || mPayWay.equals("jifen")) {
                    //余额或积分支付需要先设置支付密码
                    if(TextUtils.isEmpty(mUserCache.getmUserSession().getUser().getPayPwd())) {
                        //需要先设置支付密码
                        ToastUtils.showShort("请设置支付密码");
                        Intent intent = new Intent(getBaseContext(), ForgetPayPwdActivity.class);
                        intent.putExtra("haspwd", 0);
                        startActivity(intent);
                    } else {
                        showPay();
                    }
                }else{
                    // WeChat and Alipay skip the password step and go straight to orderPay with
                    // order_type 1.
                    orderPay(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mTOrderList.getId(), 1 , mPayWay);
                }
            }
        });
    }

    private void setYhDetailItems(int payType) {
        // Always clears the list first, so an order without discount entries leaves it empty.
        // Points (payType 0) keeps yh_type 1 entries, and every other pay type keeps yh_type 0
        // entries. For example, entries typed 0, 1, 0 give one row for points and two for balance.
        // The callers then call notifyDataSetChanged.
        mYhAdapter.clearItems();
        if(mTOrderList != null && mTOrderList.getYhdetailsList() != null && mTOrderList.getYhdetailsList().size() > 0) {
            List<TOrderYhdetail> list = new ArrayList<>();
            for(TOrderYhdetail item : mTOrderList.getYhdetailsList()) {
                if(payType == 0 && item.getYh_type() == 1) {
                    list.add(item);
                } else if (payType != 0 && item.getYh_type() == 0) {
                    list.add(item);
                }
            }
            mYhAdapter.addItems(list);
        }
    }

    private void showPay() {
        // Shows the points amount for "jifen" and the price for every other method, together with
        // a password field.
        final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this).create();
        View view = View.inflate(getBaseContext(), R.layout.pay_dialog_layout, null);
        builder.setView(view);
        builder.show();
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView jifen = (TextView) view.findViewById(R.id.goods_jifen);
        MNPasswordEditText mPwd = (MNPasswordEditText)view. findViewById(R.id.pwd_et);
        price.setText("¥" + LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));
        jifen.setText(""+mTOrderList.getIntegral());
        if(mPayWay.equals("jifen")) {
            jifen.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
        }else {
            jifen.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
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
                // An empty password only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(mPwd.getText().toString())) {
                    ToastUtils.showShort("请输入支付密码");
                    return;
                }

                // The typed password is compared with the pay password stored in the session.
                // orderBalencePay is sent only on a match, and a mismatch keeps the dialog open.
                if(mPwd.getText().toString().equals(mUserCache.getUserSession().getUser().getPayPwd())) {
                    builder.dismiss();
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    orderBalencePay(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), mPayWay);
                }else {
                    ToastUtils.showShort("支付密码错误");
                }
            }
        });
    }

    private String submitOrderStr () {
        // Builds the Edata JSON for orderBalencePay. Each goods row carries its product id, count,
        // type and a pro_specs array. A JSONException is only printed, so the partly built object
        // is still returned.
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (ShopCarVo vo : mTOrderList.getOrderDetails()) {
                JSONObject subObj = new JSONObject();
                subObj.put("product_id", vo.getProduct_id());
                subObj.put("product_num", vo.getProduct_num());
                subObj.put("type", vo.getType());
                JSONArray subArray = new JSONArray();
                if(vo.getPro_specs() != null && vo.getPro_specs().size() > 0) {
                    for (TProductSpec specVo : vo.getPro_specs()) {
                        JSONObject subObj1 = new JSONObject();
                        subObj1.put("product_id", specVo.getProduct_id());
                        // Type 0 keeps only the first spec, type 1 keeps all specs, and any other
                        // type sends an empty array. For example, type 0 with specs A and B sends
                        // only A.
                        if (vo.getType() == 0) {
                            // 类型0只取第一个规格
                            subObj1.put("spec_id", specVo.getSpec_id());
                            subArray.put(subObj1);
                            break;
                        } else if (vo.getType() == 1) {
                            subObj1.put("spec_id", specVo.getSpec_id());
                            subArray.put(subObj1);
                        }
                    }
                }
                subObj.put("pro_specs", subArray);
                array.put(subObj);
            }
            // The top-level keys carry the user, the VIP flag, the address, the coupon code, the
            // VIP grade and the order id alongside the goods array.
            object.put("user_id", mUserCache.getmUserSession().getUser().getId());
            object.put("is_vip_order", mTOrderList.getIs_vip_order());
            object.put("address_id", mTOrderList.getAddress_id());
            object.put("yhq_code_id", mTOrderList.getYhq_code_id());
            object.put("vip_grade_id", mTOrderList.getVip_grade_id());
            object.put("id", mTOrderList.getId());
            object.put("orderDetails", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }



    /**
     * 取消订单
     */
    private void updateOrderAtMobile(String token, int order_id, int status) {
        // Posts a status change for the order. This class only calls it with status 1 (cancel).
        // The listener reads status, which works because the parameter is never reassigned.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", order_id);
        mRequest.add("status", status);
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== "+response.responseCode()+"  === "+response.get());
                // Acts only when both the HTTP code and the JSON code are 200. JSON code -201
                // opens the login page. Every other code, and any network failure, gets no
                // reaction.
                if(response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if(status == 1) {
                                //取消订单
                                ToastUtils.showShort("订单已取消");
                            }else if(status ==2) {
                                //删除订单
                                ToastUtils.showShort("订单已删除");
                            }else if(status == 3) {
                                //收货
                                ToastUtils.showShort("已收货");
                            }
                            // Posts EventMsg(1016) before finishing, so subscribers elsewhere hear
                            // about the change.
                            EventBus.getDefault().post(new EventMsg(1016));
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
        },true);
    }


    /**
     * 支付订单
     * @param token
     * @param order_id
     * @param order_type
     */
    private void orderPay(int user_id, String token, int order_id, int order_type, String pay_way) {
        // Asks the server to start payment with the chosen method. The what values passed to
        // sendRequest are 0 for cancel, 1 for pay and 2 for the other two requests.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", order_id);
        mRequest.add("order_type", order_type);
        mRequest.add("pay_way", pay_way);
        NoHttpUtil.getInstance(this).sendRequest(1, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if(response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(resultJson != null) {
                        switch (resultJson.getCode()) {
                            // JSON codes -200 and -300 show the server's message. Other codes, and
                            // failures, do nothing.
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case 200:
                                // For Alipay, the reply data as text is the order string passed to
                                // alipayThread. The method returns before the success path, which
                                // then runs later through mHandler.
                                if("alipay".equals(pay_way)) {
                                    alipayThread(resultJson.getData().toString());
                                    return;
                                }else if("weixinApp".equals(pay_way)) {
                                    // The data is serialized again through Gson to get a JSON
                                    // string for org.json. If the data's toString is empty, the
                                    // payment is aborted with a failure toast.
                                    String str = GsonUtil.getGson().toJson(resultJson.getData());
                                    if(TextUtils.isEmpty(resultJson.getData().toString())) {
                                        ToastUtils.showShort("支付失败");
                                        return;
                                    }

                                    try {
                                        final JSONObject temp = new JSONObject(str);
                                        weixinPayThread(temp);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                // Any other method counts as already paid when the JSON code is
                                // 200.
                                ToastUtils.showShort("支付成功");
                                EventBus.getDefault().post(new EventMsg(1016));
                                mUserCache.queryUserIncomeInfo(""+mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                                finish();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        },true);
    }

    private void orderBalencePay(int user_id, String token, String pay_way) {
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderBalencePay.htm", RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        // pay_balance is 2 for points and 1 for balance. The value is also stored on mTOrderList
        // before submitOrderStr builds the Edata payload.
        if(pay_way.equals("jifen")) {
            mRequest.add("pay_balance", 2);
            mTOrderList.setPay_balance(2);
        }else {
            mRequest.add("pay_balance", 1);
            mTOrderList.setPay_balance(1);
        }
        mRequest.add("Edata", submitOrderStr());
        NoHttpUtil.getInstance(this).sendRequest(2, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderBalencePay onSucceed=========== "+response.responseCode()+"  === "+response.get());
                // The reply is handled the same way as in orderPay. For points and balance, a JSON
                // code of 200 means the order is paid, which refreshes income info and closes the
                // page.
                if(response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(resultJson != null) {
                        switch (resultJson.getCode()) {
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case 200:
                                if("alipay".equals(pay_way)) {
                                    alipayThread(resultJson.getData().toString());
                                    return;
                                }else if("weixinApp".equals(pay_way)) {
                                    String str = GsonUtil.getGson().toJson(resultJson.getData());
                                    if(TextUtils.isEmpty(resultJson.getData().toString())) {
                                        ToastUtils.showShort("支付失败");
                                        return;
                                    }

                                    try {
                                        final JSONObject temp = new JSONObject(str);
                                        weixinPayThread(temp);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                ToastUtils.showShort("支付成功");
                                EventBus.getDefault().post(new EventMsg(1016));
                                mUserCache.queryUserIncomeInfo(""+mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                                finish();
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
     * 查询订单详情
     * @param token
     */
    private void queryOrderDetail(String token, String orderId) {
        // Loads the order by id. The reply is dropped if the activity is already finishing.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", orderId);
        NoHttpUtil.getInstance(this).sendRequest(2, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(isFinishing()) {
                    return;
                }
                MLog.e("ddd queryOrderDetail onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if(response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(resultJson != null) {
                        switch (resultJson.getCode()) {
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
                                // JSON codes -200 and -300 show the server's message and close the
                                // page, because there is no order to display.
                                finish();
                                break;
                            case 200:
                                // The data is written back to JSON and read again as SubmitOrderVo
                                // to get a typed order, which initUI then draws over any earlier
                                // content.
                                mTOrderList = GsonUtil.getGson()
                                        .fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                                initUI();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        },true);
    }
}
