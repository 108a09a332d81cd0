/*
 * Binds a WelfareActivity's toolbar and title views by id and routes clicks on the img view to its
 * toConfirmAddress method.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class WelfareActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.activity.WelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // The img view is not kept in a field; it only gets a click listener, wrapped in ButterKnife's
    // debouncing listener, that calls toConfirmAddress.
    view = finder.findRequiredView(source, R.id.img, "method 'toConfirmAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.toConfirmAddress();
      }
    });
  }

  /**
   * Only the two fields are cleared, and the click listener stays on the img view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
  }
}
