/*
 * Shows one order fetched from the server. onCreate binds the views, reads the order id from the
 * "id" extra and sets up both lists. Every onResume posts queryOrderDetail with the cached token,
 * and a success reply is parsed into mTOrderList, from which initUI fills the goods list, the
 * filtered youhui list and the text fields. Three buttons act on that loaded order once login is
 * checked: handle_2 opens ApplyInvoiceActivity, handle_3 opens WuliuActivity, and handle_4 calls
 * updateOrderAtMobile with status 3. That call posts EventMsg 1018 and closes the screen.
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
public class OrderDetailCompleteActivity extends UserInfoBasedActvity {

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
    private OrderGoodsAdapter mAdapter;
    private YhAdapter2 mYhAdapter;

    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.pay_price)
    TextView mPayPrice;
    @Bind(R.id.content_tv)
    TextView mContent;
    @Bind(R.id.handle_2)
    RoundTextView mHandle2;

    private String mOrderId;
    /**
     * Null until the first successful query; initUI and the handle_2 and handle_4 clicks check
     * this and do nothing while it is null.
     */
    private SubmitOrderVo mTOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because onResume and every click handler read the login state
        // and token from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.order_detail_complete_layout);
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        // If the extra is absent, mOrderId stays null and the query in onResume is still sent with
        // it.
        if(intent != null && intent.hasExtra("id")) {
            mOrderId = intent.getStringExtra("id");
        }

        initToolBar();
        // Must follow ButterKnife.bind, since it configures the bound lists; it also creates
        // mYhAdapter, which initUI later relies on.
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ChangeReasonActivity or the invoice screen
        // reloads the order from the server.
        queryOrderDetail(mUserCache.getmUserSession().getToken(), mOrderId);
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is switched off, so the goods list itself never scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One-unit divider between goods rows in line_color; the youhui list gets no divider.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext()).size(1).colorResId(R.color.line_color).build();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);

        mYouhuiList.setFocusable(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mYouhuiList.setLayoutManager(layoutManager2);
        // Created once and reused; setYhDetailItems clears it before each refill, while the goods
        // adapter is rebuilt in initUI.
        mYhAdapter = new YhAdapter2(getBaseContext());
        mYouhuiList.setAdapter(mYhAdapter);

    }

    private void initUI(){
        if(mTOrderList == null) return;
        // A fresh adapter on each load keeps repeated onResume queries from appending the same
        // goods twice.
        mAdapter = new OrderGoodsAdapter(getBaseContext());
        mAdapter.setDeal_type(mTOrderList.getDeal_type());
        // od_status 5 gives adapter status 0; any other value, including null, gives 1.
        if(mTOrderList.getOd_status() != null && mTOrderList.getOd_status() == 5){
            mAdapter.setStatus(0);
        }else{
            mAdapter.setStatus(1);
        }
        mAdapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }

            @Override
            public void onItemHandleClick(View v, int pos) {
                Intent intent = new Intent(getBaseContext(), ChangeReasonActivity.class);

                // Opens ChangeReasonActivity for the tapped row, passing that row's id as a string
                // under "order_id".
                ShopCarVo itemData = (ShopCarVo)mAdapter.getItemData(pos);
                intent.putExtra("order_id", ""+itemData.getId());
                // type is 1 when is_vip_order is 1 or, failing that, od_status is 4; otherwise it
                // is 0. For example, is_vip_order 0 with od_status 4 sends 1.
                if(mTOrderList.getIs_vip_order() != null && mTOrderList.getIs_vip_order() == 1){
                    intent.putExtra("type", 1);
                }else if(mTOrderList.getOd_status() != null && mTOrderList.getOd_status() == 4){
                    intent.putExtra("type", 1);
                }else{
                    intent.putExtra("type", 0);
                }
                startActivity(intent);
            }
        });
        if(mTOrderList != null){
            // The invoice button is hidden when is_invoice equals 1 and shown for any other value
            // or null.
            if(mTOrderList.getIs_invoice() != null && mTOrderList.getIs_invoice() == 1){
                mHandle2.setVisibility(View.GONE);
            }else{
                mHandle2.setVisibility(View.VISIBLE);
            }
            mAdapter.addItems(mTOrderList.getOrderDetails());
            mRecyclerView.setAdapter(mAdapter);

            // pay_type becomes 0 only when deal_type is exactly 1; null or any other deal_type
            // keeps 1.
            int pay_type = 1;
            if(mTOrderList.getDeal_type() != null && mTOrderList.getDeal_type() == 1){
                pay_type = 0;
            }
            mYhAdapter.setPayType(pay_type);
            setYhDetailItems(pay_type);

            mName.setText("收货人："+mTOrderList.getRecive_name());
            mPhone.setText("电话："+mTOrderList.getPhone());
            mAddress.setText(mTOrderList.getAddress());

            // Each amount is prefixed with ¥ and formatted by formatDouble2decimals; the freight
            // fee line gets a leading plus sign.
            mTotalPrice.setText("¥"+ LecoUtil.formatDouble2decimals(mTOrderList.getProduct_fee()));
            mYunfei.setText("+¥"+LecoUtil.formatDouble2decimals(mTOrderList.getFreight_fee()));
            mPayPrice.setText("¥"+LecoUtil.formatDouble2decimals(mTOrderList.getPrice()));

            // Five labelled values are joined with newlines into one block; a null field is
            // printed as the text "null" by string concatenation.
            mContent.setText("订单编号："+mTOrderList.getOrder_no()+"\n创建时间："+mTOrderList.getCreate_time()+"\n付款时间："+mTOrderList.getPay_time()+"\n发货时间："+mTOrderList.getSend_time()+"\n收货时间："+mTOrderList.getRecive_time());
        }
    }

    /**
     * Refills the youhui list with the entries whose yh_type pairs with pay_type: pay_type 0 keeps
     * yh_type 1, and any other pay_type keeps yh_type 0. With yh_types [0, 1, 1] and pay_type 0,
     * two entries are shown. A null or empty list leaves the adapter cleared.
     */
    private void setYhDetailItems(int pay_type){
        mYhAdapter.clearItems();
        if(mTOrderList != null && mTOrderList.getYhdetailsList() != null && mTOrderList.getYhdetailsList().size() > 0){
            List<TOrderYhdetail> yhList = new ArrayList<>();
            for(TOrderYhdetail temp : mTOrderList.getYhdetailsList()){
                if(pay_type == 0 && temp.getYh_type() == 1){
                    yhList.add(temp);
                }else if(pay_type != 0 && temp.getYh_type() == 0){
                    yhList.add(temp);
                }
            }
            mYhAdapter.addItems(yhList);
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    @OnClick({R.id.handle_2})
    void toHandle2(){
        // The noDoubleClick check applies on top of the binder's debouncing listener, and all
        // three handlers are gated by it.
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                // A logged-in user with no order loaded yet gets no response to the tap.
                if(mTOrderList == null) return;
                Intent intent = new Intent(getBaseContext(), ApplyInvoiceActivity.class);

                // The numeric id is sent as a string under "ids", alongside the order number under
                // "nos" and the price under "money".
                intent.putExtra("ids", ""+mTOrderList.getId());
                intent.putExtra("nos", mTOrderList.getOrder_no());
                intent.putExtra("money", mTOrderList.getPrice());
                startActivity(intent);
            }else{
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.handle_3})
    void toHandle3(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                Intent intent = new Intent(getBaseContext(), WuliuActivity.class);
                // The whole order object travels as the "data" extra, so SubmitOrderVo has to be
                // Serializable or Parcelable for this putExtra to compile.
                intent.putExtra("data", mTOrderList);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.handle_4})
    void toHandle4(){
        if(LecoUtil.noDoubleClick()){
            if(mUserCache.isLogined()){
                if(mTOrderList == null) return;
                // Status 3 is the only value this class sends, and it selects the "已收货" toast in
                // the reply handler.
                updateOrderAtMobile(mUserCache.getmUserSession().getToken(), mTOrderList.getId(), 3);
            }else{
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 查询我的订单详情
     * @param token
     */
    private void queryOrderDetail(String token, String order_id){
        // POSTs the token and order id to the detail endpoint; request code 0 distinguishes it
        // from the update call's code 1.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL+ "mobile/api/user/access/queryOrderDetail.htm", RequestMethod.POST);

        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int requestCode, Response<String> response) {
                // A reply that arrives after the screen has begun closing is ignored.
                if(!isFinishing()){
                    MLog.e("ddd queryOrderDetail onSucceed=========== "+response.responseCode()+"  === "+response.get());
                    if (response.responseCode() == 200) {
                        // The body carries its own code beside the HTTP status; only body codes
                        // 200, -300 and -200 are handled, and the rest are dropped.
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (resultJson.getCode()) {
                            case 200:
                                // getData is converted back to JSON and parsed again to map the
                                // untyped data onto SubmitOrderVo.
                                mTOrderList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), SubmitOrderVo.class);
                                initUI();
                                break;
                            case -300:
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                // On -300 or -200, the server's message is shown and the screen
                                // closes.
                                finish();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {
                // A failed request only shows a toast and leaves any earlier loaded order on
                // screen.
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        }, true);
    }
    /**
     * 更新订单（收货）
     */
    private void updateOrderAtMobile(String token, int order_id, int status){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL+ "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);

        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        // status is sent as an int, and the reply handler uses the same value to pick its toast.
        request.add("status", status);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int requestCode, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== "+response.responseCode()+"  === "+response.get());
                if (response.responseCode() == 200) {
                    ResultJson result2 = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result2.getCode()){
                        case 200:
                            // 1 and 2 map to cancel and delete messages, and 3 maps to the
                            // received message; any other status shows no toast but still posts
                            // the event and finishes.
                            if(status == 1){
                                ToastUtils.showShort("订单已取消");
                            }else if(status == 2){
                                ToastUtils.showShort("订单已删除");
                            }else if(status == 3){
                                ToastUtils.showShort("已收货");
                            }
                            // Posting event 1018 before finish lets other screens subscribed to
                            // the default bus refresh after the order changes.
                            EventBus.getDefault().post(new EventMsg(1018));
                            finish();
                            break;
                        // On -201 the login screen opens while this activity stays open, so
                        // resuming it queries the order again.
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, Response<String> response) {
            }
        }, true);
    }
}
