/*
 * Shows the success screen after an integral order is paid. onCreate inflates the layout, binds
 * views and registers with the APP instance. It then copies the address, shipping fee, points and
 * order id from the launching intent and fills the toolbar and summary text. The look-order button
 * opens the integral order detail screen for the stored order id and closes this screen; back
 * simply closes it.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitSendActivity;
import com.talnemex.qingshijie.utils.LecoUtil;

public class ConfirmIntegralOrderPaySuccessActivity extends BaseNoHttpActivity {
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

    @Bind(R.id.yunfei)
    TextView mYunfei;

    /**
     * Extras are copied only when present, so a missing one leaves null, 0.0 or 0 in these fields.
     */
    private TAddress mTAddress;
    private double yunfei;
    private String jifen;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_integral_order_pay_success_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("address")){
                mTAddress = (TAddress) intent.getSerializableExtra("address");
            }

            if (intent.hasExtra("yunfei")) {
                yunfei = intent.getDoubleExtra("yunfei", 0);
            }
            if(intent.hasExtra("jifen")){
                jifen = intent.getStringExtra("jifen");
            }
            if(intent.hasExtra("orderId")){
                orderId = intent.getIntExtra("orderId", 0);
            }
        }
        // Both init calls run after ButterKnife.bind and after the extras are read, because they
        // touch bound views and these fields.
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
            // Area, city, district and street are joined with no separators between them.
            mAddress.setText(mTAddress.getArea_name()+mTAddress.getCity_name()+mTAddress.getDistrict_name() + mTAddress.getAddress());
        }


        // Points are shown as the raw string from the intent, with no formatting.
        mPrice.setText(""+jifen);

        mYunfei.setText("+¥" + LecoUtil.formatDouble2decimals(yunfei));

    }


    @OnClick(R.id.look_order)
    void toOrderDetail() {
        if(!LecoUtil.noDoubleClick()) return;
        Intent intent = new Intent(getBaseContext(), OrderDetailJifenWaitSendActivity.class);
        // The id travels as a String; with no orderId extra it is "0".
        intent.putExtra("id", orderId+"");
        startActivity(intent);
        // finish closes this screen once the detail screen has been started.
        finish();
    }
    @OnClick(R.id.back)
    void back(){
        finish();
    }
}
