/*
 * Connects UpdateVipOrderActivity to its inflated layout. bind looks up seven views by id and
 * stores each one in the matching activity field, then gives three more views click listeners that
 * call the activity's toAddress, addressAdd and toPay methods. unbind clears the seven view fields
 * so the activity no longer holds those views; it leaves the click listeners in place.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class UpdateVipOrderActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.UpdateVipOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if source has no view with that id, the finder throws, and the
    // quoted text names the field or method in the error message. castView then gives the view the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
    view = finder.findRequiredView(source, R.id.pay_way_list, "field 'mPaywayList'");
    target.mPaywayList = finder.castView(view, R.id.pay_way_list, "field 'mPaywayList'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.goods_list, "field 'mGoodsList'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.address_view, "method 'toAddress'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap runs the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.no_address_tip, "method 'addressAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.to_pay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  /**
   * Only the view fields are reset to null; the listeners set in bind still point at the target.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mRealName = null;
    target.mIdCard = null;
    target.mPaywayList = null;
    target.mGoodsList = null;
    target.mTotalPrice = null;
  }
}
