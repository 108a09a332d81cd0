/*
 * Connects AccountWithSafeActivity's view fields and click methods to its layout. bind finds each
 * required view by id, casts six of them into the toolbar, title, account and three password
 * fields, and gives change_phone, pay_pwd and submit_btn DebouncingOnClickListeners that call
 * toChangePhone, toPayPwd and changeLoginPwd. unbind clears the six fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class AccountWithSafeActivity$$ViewBinder<T extends AccountWithSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field or method in that error, so renaming an id in the layout breaks binding at
    // runtime.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.account_tv, "field 'mAccount'");
    target.mAccount = (TextView) finder.castView(view, R.id.account_tv, "field 'mAccount'");
    // castView checks each found view against its field's type; a layout view of another class
    // fails with the same description.
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'mOldPwd'");
    target.mOldPwd = (EditText) finder.castView(view, R.id.old_pwd, "field 'mOldPwd'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'");
    target.mPwd = (EditText) finder.castView(view, R.id.pwd_et, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.pwd2_et, "field 'mPwd2'");
    target.mPwd2 = (EditText) finder.castView(view, R.id.pwd2_et, "field 'mPwd2'");
    // These three views are bound to methods only and have no field; DebouncingOnClickListener
    // ignores clicks that arrive too soon after the last one.
    view = finder.findRequiredView(source, R.id.change_phone, "method 'toChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toChangePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_pwd, "method 'toPayPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPayPwd();
      }
    });
    // The submit button fires changeLoginPwd, which validates before any request is sent.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'changeLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeLoginPwd();
      }
    });
  }

  /**
   * Only the six fields are cleared; the listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mAccount = null;
    target.mOldPwd = null;
    target.mPwd = null;
    target.mPwd2 = null;
  }
}
