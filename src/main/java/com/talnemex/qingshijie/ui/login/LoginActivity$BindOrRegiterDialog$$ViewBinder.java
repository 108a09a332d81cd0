/*
 * Binds the dialog's register and bind views by id into mRegister and mBind, and fails with the
 * quoted field name if either id is missing; unbind sets both fields back to null.
 */
package com.talnemex.qingshijie.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class LoginActivity$BindOrRegiterDialog$$ViewBinder<T extends LoginActivity.BindOrRegiterDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
    view = finder.findRequiredView(source, R.id.bind, "field 'mBind'");
    target.mBind = finder.castView(view, R.id.bind, "field 'mBind'");
  }

  @Override
  public void unbind(T target) {
    target.mRegister = null;
    target.mBind = null;
  }
}
