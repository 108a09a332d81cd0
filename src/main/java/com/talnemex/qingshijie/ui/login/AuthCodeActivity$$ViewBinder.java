/*
 * Connects AuthCodeActivity's views to its fields and sends submit-button taps to its toResetPwd
 * method. bind must run before the activity touches those fields, and unbind nulls all four so the
 * activity keeps no view references afterwards.
 */
package com.talnemex.qingshijie.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class AuthCodeActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.login.AuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so a missing view fails at bind time
    // with the quoted field name rather than later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email_tv, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.auth_code_et, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.auth_code_et, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit' and method 'toResetPwd'");
    target.mSubmit = finder.castView(view, R.id.submit_btn, "field 'mSubmit'");
    // The submit view both fills mSubmit and gets this debouncing listener, which is the only path
    // from a tap to toResetPwd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.toResetPwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEmail = null;
    target.mCode = null;
    target.mSubmit = null;
  }
}
