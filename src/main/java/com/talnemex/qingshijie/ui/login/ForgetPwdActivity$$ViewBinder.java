/*
 * Connects ForgetPwdActivity's toolbar, input field and next button to its fields and sends
 * debounced next-button taps to toAuthCode. unbind nulls the three fields again.
 */
package com.talnemex.qingshijie.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.login.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The id email_et fills the field named mEamil. The quoted names appear only in the exception
    // messages thrown when a view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.email_et, "field 'mEamil'");
    target.mEamil = finder.castView(view, R.id.email_et, "field 'mEamil'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNext' and method 'toAuthCode'");
    target.mNext = finder.castView(view, R.id.next_btn, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.toAuthCode();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEamil = null;
    target.mNext = null;
  }
}
