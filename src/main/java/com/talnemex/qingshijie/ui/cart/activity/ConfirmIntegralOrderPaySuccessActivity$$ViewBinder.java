/*
 * Binds a ConfirmIntegralOrderPaySuccessActivity's views and click handlers from a layout source.
 * bind looks up each required view by id and casts it into the matching field of target. It then
 * gives the look_order and back views debouncing listeners that call toOrderDetail and back.
 * unbind clears the seven view fields.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ConfirmIntegralOrderPaySuccessActivity$$ViewBinder<T extends ConfirmIntegralOrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when the id is absent from source and puts the quoted field
    // or method name in its message; castView then converts the view to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.look_order, "method 'toOrderDetail'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toOrderDetail(
        );
      }
    });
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
   * Only the view fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mPrice = null;
    target.mYunfei = null;
  }
}
