/*
 * Connects the income screen's layout to IncomeFragment. bind looks up four text views by id and
 * stores them in the fragment's fields, then attaches click listeners to six clickable areas. Each
 * listener calls the matching fragment handler. findRequiredView fails when an id is missing from
 * the inflated layout, and the quoted string names the member in that failure message. unbind only
 * clears the four view fields, so the click listeners stay on their views.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class IncomeFragment$$ViewBinder<T extends IncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yesterday_yield, "field 'mYesterday'");
    // castView converts the found View to the field's declared type, TextView, and reports the
    // member name if the view is of another class.
    target.mYesterday = finder.castView(view, R.id.yesterday_yield, "field 'mYesterday'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance_tv, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.integral_tv, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.income_tv, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.income_tv, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.balance, "method 'toBalance'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick. The fragment handlers also apply their own LecoUtil.noDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.integral, "method 'toIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toIntegral();
      }
    });
    view = finder.findRequiredView(source, R.id.income, "method 'toIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank, "method 'toBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBank();
      }
    });
    view = finder.findRequiredView(source, R.id.bill, "method 'toBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toBill();
      }
    });
    view = finder.findRequiredView(source, R.id.my_rewards, "method 'toMyRewards'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toMyRewards();
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the old view hierarchy. The fields must
   * not be used again until bind runs on a new view.
   */
  @Override public void unbind(T target) {
    target.mYesterday = null;
    target.mBalance = null;
    target.mIntegral = null;
    target.mIncome = null;
  }
}
