/*
 * Binds the income screen's views and click handlers onto an IncomeActivity instance. bind looks
 * up each required view by id in the source and casts it into the matching field of the target. It
 * then attaches debouncing click listeners to six more views, each forwarding to one of the
 * activity's navigation methods. unbind clears the eight view fields, so bind must run before any
 * field is used, and the fields are null again afterwards.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; the fields themselves hold the results.
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so every bound id
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.my_bg_view, "field 'mBgView'");
    target.mBgView = finder.castView(view, R.id.my_bg_view, "field 'mBgView'");
    view = finder.findRequiredView(source, R.id.my_bg, "field 'myBg'");
    target.myBg = finder.castView(view, R.id.my_bg, "field 'myBg'");
    view = finder.findRequiredView(source, R.id.yesterday_yield, "field 'mYesterday'");
    target.mYesterday = finder.castView(view, R.id.yesterday_yield, "field 'mYesterday'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance_tv, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.integral_tv, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.income_tv, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.income_tv, "field 'mIncome'");
    // From here on the views are looked up only to attach click handlers and are not stored in
    // fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.balance, "method 'toBalance'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before doClick forwards the
    // tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.integral, "method 'toIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIntegral();
      }
    });
    view = finder.findRequiredView(source, R.id.income, "method 'toIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank, "method 'toBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBank();
      }
    });
    view = finder.findRequiredView(source, R.id.bill, "method 'toBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBill();
      }
    });
    view = finder.findRequiredView(source, R.id.my_rewards, "method 'toMyRewards'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyRewards();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mBgView = null;
    target.myBg = null;
    target.mYesterday = null;
    target.mBalance = null;
    target.mIntegral = null;
    target.mIncome = null;
  }
}
