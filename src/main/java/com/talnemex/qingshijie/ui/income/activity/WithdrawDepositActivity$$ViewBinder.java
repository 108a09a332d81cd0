/*
 * Connects WithdrawDepositActivity's view fields and click methods to its layout. bind looks up
 * each required view by id, casts it into the matching field and, for the bank, record and submit
 * views, installs a DebouncingOnClickListener that calls chooseBank, toRecord or submit. unbind
 * sets the seven view fields back to null.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class WithdrawDepositActivity$$ViewBinder<T extends WithdrawDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error, so renaming a view id breaks binding at runtime rather than
    // at build time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView checks the found view against the field's type; a layout view of another class
    // fails here with the same description.
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalance'");
    target.mBalance = (TextView) finder.castView(view, R.id.balance_tv, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.fee_tv, "field 'mFee'");
    target.mFee = (TextView) finder.castView(view, R.id.fee_tv, "field 'mFee'");
    view = finder.findRequiredView(source, R.id.money_et, "field 'mMoney'");
    target.mMoney = (EditText) finder.castView(view, R.id.money_et, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.pay_pwd_et, "field 'mPayPwd'");
    target.mPayPwd = (EditText) finder.castView(view, R.id.pay_pwd_et, "field 'mPayPwd'");
    // bank_tv serves both as the mBank field and as the chooseBank trigger, so a single lookup
    // covers both and the description names both uses.
    view = finder.findRequiredView(source, R.id.bank_tv, "field 'mBank' and method 'chooseBank'");
    target.mBank = (TextView) finder.castView(view, R.id.bank_tv, "field 'mBank'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after the last one, on top of
    // the activity's own noDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseBank();
      }
    });
    // record_tv and submit_btn are bound to methods only, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.record_tv, "method 'toRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Releases the view references once the views are gone; click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mBalance = null;
    target.mBank = null;
    target.mFee = null;
    target.mMoney = null;
    target.mPayPwd = null;
  }
}
