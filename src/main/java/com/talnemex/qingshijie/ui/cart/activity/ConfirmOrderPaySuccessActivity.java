/*
 * Shows the success screen after a regular order is paid. onCreate binds views and registers with
 * the APP instance. It copies the address, amounts, order id, pay way and points from the
 * launching intent, then builds the toolbar and summary. initUI switches between a points view and
 * a cash view based on the payway extra, and the shipping and discount lines appear in both. The
 * look-order button opens the waiting-to-ship order detail for the stored id and closes this
 * screen.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitSendActivity;
import com.talnemex.qingshijie.utils.LecoUtil;

public class ConfirmOrderPaySuccessActivity extends BaseNoHttpActivity {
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
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.yunfei)
    TextView mYunfei;
    @Bind(R.id.youhui)
    TextView mYouhui;
    @Bind(R.id.goods_jifen)
    TextView mJifen;
    @Bind(R.id.total_jifen)
    TextView mTotalJifen;

    /**
     * Primitive amounts default to 0 when their extra is missing; payway and integral stay null.
     */
    private TAddress mTAddress;
    private double price;
    private double total;
    private double yunfei;
    private double youhui;
    private String payway;
    private Integer integral;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_pay_success_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("address")){
                mTAddress = (TAddress) intent.getSerializableExtra("address");
            }
            if (intent.hasExtra("price")) {
                price = intent.getDoubleExtra("price", 0);
            }

            if (intent.hasExtra("total")) {
                total = intent.getDoubleExtra("total", 0);
            }

            if (intent.hasExtra("youhui")) {
                youhui = intent.getDoubleExtra("youhui", 0);
            }

            if (intent.hasExtra("yunfei")) {
                yunfei = intent.getDoubleExtra("yunfei", 0);
            }
            if(intent.hasExtra("orderId")){
                orderId = intent.getIntExtra("orderId", 0);
            }

            if(intent.hasExtra("payway")){
                payway = intent.getStringExtra("payway");
            }

            if(intent.hasExtra("integral")){
                // The int is boxed into integral; the 0 default applies only if the key holds a
                // non-int value, because hasExtra was already checked.
                integral = intent.getIntExtra("integral",0);
            }
        }
        initToolBar();
        initUI();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("确认订单");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI(){

        if(mTAddress != null){
            mName.setText("收货人："+mTAddress.getRecive_name());
            mPhone.setText("电话："+mTAddress.getPhone());
            mAddress.setText(mTAddress.getArea_name()+mTAddress.getCity_name()+mTAddress.getDistrict_name() + mTAddress.getAddress());
        }

        // Precondition: the intent must carry payway, or this equals call throws on null. When
        // payway is "jifen", integral must also be present for the toString calls below.
        if(payway.equals("jifen")){
            // Points mode hides both cash views and shows the same integral value as both goods
            // points and total points.
            mPrice.setVisibility(View.GONE);
            mTotalPrice.setVisibility(View.GONE);
            mJifen.setVisibility(View.VISIBLE);
            mTotalJifen.setVisibility(View.VISIBLE);
            mJifen.setText(integral.toString());
            mTotalJifen.setText(integral.toString());
        }else {
            // Any other payway shows the cash price and total with a ¥ prefix, formatted by
            // LecoUtil.formatDouble2decimals, and hides the points views.
            mPrice.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
            mJifen.setVisibility(View.GONE);
            mTotalJifen.setVisibility(View.GONE);
            mPrice.setText("¥" + LecoUtil.formatDouble2decimals(price));
            mTotalPrice.setText("¥" + LecoUtil.formatDouble2decimals(total));
        }

        // Shipping is shown as an addition and the discount as a deduction, in both modes.
        mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(yunfei));
        mYouhui.setText("-¥" + LecoUtil.formatDouble2decimals(youhui));
    }


    @OnClick(R.id.look_order)
    void toOrderDetail() {
        if(!LecoUtil.noDoubleClick()) return;
        Intent intent = new Intent(getBaseContext(), OrderDetailWaitSendActivity.class);
        // With no orderId extra, the id sent is "0".
        intent.putExtra("id", orderId+"");
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.back)
    void back(){
        finish();
    }
}
