/*
 * Binds the phone-binding dialog's four views by resource id: the phone input, mYanzenma, the
 * get-auth-code control and the submit control; unbind clears all four fields.
 */
package com.talnemex.qingshijie.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class LoginActivity$BindPhoneDialog$$ViewBinder<T extends LoginActivity.BindPhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an exception that names the quoted field when its id is missing, so
    // binding stops there and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.phone_met, "field 'mBindPhone'");
    target.mBindPhone = finder.castView(view, R.id.phone_met, "field 'mBindPhone'");
    view = finder.findRequiredView(source, R.id.yanzenma, "field 'mYanzenma'");
    target.mYanzenma = finder.castView(view, R.id.yanzenma, "field 'mYanzenma'");
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuth'");
    target.mGetAuth = finder.castView(view, R.id.get_auth_code, "field 'mGetAuth'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mBindPhone = null;
    target.mYanzenma = null;
    target.mGetAuth = null;
    target.mSubmit = null;
  }
}
