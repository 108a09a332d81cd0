/*
 * Wires the confirm-order screen's views into ConfirmOrderActivity's fields and click handlers,
 * and releases them again. bind looks up each required view by resource id inside source, casts it
 * to the field's declared type and stores it on target. Four views also get debounced click
 * listeners that call straight back into the activity's handler methods. unbind nulls exactly the
 * fields that bind assigned, so it is meant to run after bind, and it leaves the listeners on the
 * views in place.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

/**
 * The type bound lets one binder serve ConfirmOrderActivity or a subclass; target is final so the
 * anonymous listeners below can capture it.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView raises an error naming the description string when the id
        // is missing from source, so a layout without toolbar fails here instead of leaving
        // mToolbar null.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
        target.mAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'"), R.id.address_tv, "field 'mAddress'");
        // address_view is both stored and clickable, so its lookup description names the field and
        // the method together; the local variable view is then reused for each listener-only
        // binding below.
        View view = (View) finder.findRequiredView(source, R.id.address_view, "field 'mAddressView' and method 'toAddress'");
        target.mAddressView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been dispatched; toAddress adds its own LecoUtil.noDoubleClick guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toAddress();
            }
        });
        // no_address_tip and address_view lead to the same address picker; initAddress in the
        // activity shows one of them and hides the other.
        view = (View) finder.findRequiredView(source, R.id.no_address_tip, "field 'mAddressTip' and method 'addressAdd'");
        target.mAddressTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addressAdd();
            }
        });
        target.mPaywayList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pay_way_list, "field 'mPaywayList'"), R.id.pay_way_list, "field 'mPaywayList'");
        target.mGoodsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'"), R.id.goods_list, "field 'mGoodsList'");
        target.mYouhuiList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.youhui_list, "field 'mYouhuiList'"), R.id.youhui_list, "field 'mYouhuiList'");
        target.mYouhuiPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.youhuiquan_tv, "field 'mYouhuiPrice'"), R.id.youhuiquan_tv, "field 'mYouhuiPrice'");
        target.mYhqCount = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.youhuiquan_count, "field 'mYhqCount'"), R.id.youhuiquan_count, "field 'mYhqCount'");
        target.mProductTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_total, "field 'mProductTotal'"), R.id.product_total, "field 'mProductTotal'");
        target.mIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_jifen, "field 'mIntegral'"), R.id.goods_jifen, "field 'mIntegral'");
        target.mTotalIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_integral, "field 'mTotalIntegral'"), R.id.total_integral, "field 'mTotalIntegral'");
        target.mYunfei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'"), R.id.yunfei, "field 'mYunfei'");
        target.mTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'"), R.id.total_price, "field 'mTotalPrice'");
        // youhui_item and to_pay are bound for clicks only and are held in no field, which is why
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.youhui_item, "method 'chooseYhq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseYhq();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_pay, "method 'toPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toPay();
            }
        });
    }

    /**
     * Only field references are dropped; the views keep their click listeners, which still hold
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTitle = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mAddressView = null;
        target.mAddressTip = null;
        target.mPaywayList = null;
        target.mGoodsList = null;
        target.mYouhuiList = null;
        target.mYouhuiPrice = null;
        target.mYhqCount = null;
        target.mProductTotal = null;
        target.mIntegral = null;
        target.mTotalIntegral = null;
        target.mYunfei = null;
        target.mTotalPrice = null;
    }
}
