/*
 * Connects LoginSmsActivity's toolbar, phone input and next button to the inflated layout. It
 * routes next-button taps to toAuthCode() through a debounced listener and nulls the three fields
 * on unbind.
 */
package com.talnemex.qingshijie.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class LoginSmsActivity$$ViewBinder<T extends LoginSmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.email_et, "field 'mEamil'");
    target.mEamil = (MClearEditText) finder.castView(view, R.id.email_et, "field 'mEamil'");
    // A single lookup supplies both the mNext field and the click target.
    view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'mNext' and method 'toAuthCode'");
    target.mNext = (RoundTextView) finder.castView(view, R.id.next_btn, "field 'mNext'");
    // Quick repeat taps are filtered here before toAuthCode() runs its own noDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuthCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mEamil = null;
    target.mNext = null;
  }
}
