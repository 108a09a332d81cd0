/*
 * Binds a ConfirmOrderPaySuccessActivity's eleven view fields and two click handlers from a layout
 * source. bind looks up each required view by id and casts it into target's field; note that
 * goods_jifen fills mJifen. It then attaches debouncing listeners so that look_order calls
 * toOrderDetail and back calls back. unbind nulls every view field that bind set.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ConfirmOrderPaySuccessActivity$$ViewBinder<T extends ConfirmOrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from source and quotes the field or method name
    // in its message; castView converts the view to the declared field type.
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
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.youhui, "field 'mYouhui'");
    target.mYouhui = finder.castView(view, R.id.youhui, "field 'mYouhui'");
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.goods_jifen, "field 'mJifen'");
    view = finder.findRequiredView(source, R.id.total_jifen, "field 'mTotalJifen'");
    target.mTotalJifen = finder.castView(view, R.id.total_jifen, "field 'mTotalJifen'");
    // The same DebouncingOnClickListener pattern guards both buttons, collapsing rapid repeat
    // clicks into one call.
    view = finder.findRequiredView(source, R.id.look_order, "method 'toOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toOrderDetail(
        );
      }
    });
    // The back view is required too, so a layout without it fails binding just as a missing field
    // does.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(
        );
      }
    });
  }

  /**
   * unbind leaves the click listeners attached; it clears only the references held in target's
   * fields.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mPrice = null;
    target.mTotalPrice = null;
    target.mYunfei = null;
    target.mYouhui = null;
    target.mJifen = null;
    target.mTotalJifen = null;
  }
}
