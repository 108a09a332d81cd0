/*
 * Puts the toolbar, title, checkbox and confirm button into ExitVip2Activity's fields, and sends
 * confirm-button clicks to toSecond. The click goes through DebouncingOnClickListener, which
 * ignores repeat clicks until the current one has been handled. unbind sets the four fields to
 * null.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class ExitVip2Activity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.ExitVip2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.checked, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) finder.castView(view, R.id.checked, "field 'mCheckBox'");
    // One lookup of confirm_exit feeds both the mSubmit field and its click handler, so that view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.confirm_exit, "field 'mSubmit' and method 'toSecond'");
    target.mSubmit = (RoundTextView) finder.castView(view, R.id.confirm_exit, "field 'mSubmit'");
    // The handler calls the package-private toSecond directly, so it must stay visible to this
    // package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSecond();
      }
    });
  }

  /**
   * The click listener stays on the button view after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mCheckBox = null;
    target.mSubmit = null;
  }
}
