/*
 * Connects the views of the integral-order confirmation layout to fields of the target activity
 * and wires three click handlers, then clears those fields again. bind looks up each id in the
 * source, casts it to the field's declared type and assigns it; unbind nulls the same eleven
 * fields and is meant to follow bind.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ConfirmIntegralOrderActivity$$ViewBinder<T extends ConfirmIntegralOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
    // The address block is assigned uncast because its field is a plain View; the same lookup gets
    // a debouncing listener that calls toAddress, so rapid repeat taps are dropped.
    view = finder.findRequiredView(source, R.id.address_view, "field 'mAddressView' and method 'toAddress'");
    target.mAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.no_address_tip, "field 'mAddressTip' and method 'addressAdd'");
    target.mAddressTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.product_total, "field 'mProductTotal'");
    target.mProductTotal = finder.castView(view, R.id.product_total, "field 'mProductTotal'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.goods_list, "field 'mGoodsList'");
    // The pay button has no field, so it is looked up only to attach the toPay listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.to_pay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay on the views.
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mAddressView = null;
    target.mAddressTip = null;
    target.mProductTotal = null;
    target.mYunfei = null;
    target.mTotalPrice = null;
    target.mGoodsList = null;
  }
}
