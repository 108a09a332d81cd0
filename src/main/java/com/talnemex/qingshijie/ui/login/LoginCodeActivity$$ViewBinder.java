/*
 * Connects LoginCodeActivity's four view fields to the inflated layout and routes taps on the
 * submit button to toResetPwd(). bind() finds each view by id and casts it to the field's type,
 * failing if a view is absent. unbind() clears the fields again.
 */
package com.talnemex.qingshijie.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class LoginCodeActivity$$ViewBinder<T extends LoginCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.email_tv, "field 'mEmail'");
    target.mEmail = (TextView) finder.castView(view, R.id.email_tv, "field 'mEmail'");
    view = (View) finder.findRequiredView(source, R.id.auth_code_et, "field 'mCode'");
    target.mCode = (MClearEditText) finder.castView(view, R.id.auth_code_et, "field 'mCode'");
    // One lookup serves both the mSubmit field and the click listener, which is why the
    // description string names both.
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit' and method 'toResetPwd'");
    target.mSubmit = (RoundTextView) finder.castView(view, R.id.submit_btn, "field 'mSubmit'");
    // The debouncing listener drops quick repeat taps before they reach toResetPwd(). The
    // activity's own noDoubleClick check is a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toResetPwd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mEmail = null;
    target.mCode = null;
    target.mSubmit = null;
  }
}
