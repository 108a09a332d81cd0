/*
 * Connects LoginActivity's layout to its code: bind finds each view by resource id in source,
 * stores the toolbar and the two text inputs in the activity's fields, and makes seven buttons
 * call the matching activity methods when clicked. bind needs the layout to exist in source
 * already, and unbind later clears only the three view fields.
 */
package com.talnemex.qingshijie.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field or method when the id is
    // missing from source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView casts to the field's declared type, and a view of another type fails with the same
    // quoted description.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.account_et, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account_et, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.password_et, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.login_btn, "method 'toLogin'");
    // A debouncing listener ignores a second click that arrives right after the first, so a double
    // tap calls toLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'toForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.sms_login, "method 'smsLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.new_user, "method 'toRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_login, "method 'weixinLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.sina_login, "method 'sinaLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mAccount = null;
    target.mPwd = null;
  }
}
