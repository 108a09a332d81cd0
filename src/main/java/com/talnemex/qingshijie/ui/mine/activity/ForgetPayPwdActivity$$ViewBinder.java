/*
 * Binds the payment-password screen's views to the activity's fields and wires the code-request
 * button to its handler. bind looks up seven required views by id in the source, casts each to its
 * field's type and assigns it to the target; unbind sets the same seven fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class ForgetPayPwdActivity$$ViewBinder<T extends ForgetPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (MClearEditText) finder.castView(view, R.id.phone, "field 'mPhone'");
    view = (View) finder.findRequiredView(source, R.id.auth_code_et, "field 'mAuthCode'");
    target.mAuthCode = (MClearEditText) finder.castView(view, R.id.auth_code_et, "field 'mAuthCode'");
    // This lookup's description names both the field and the getCode method, because the view also
    // receives the click listener below.
    view = (View) finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetCode' and method 'getCode'");
    target.mGetCode = (RoundTextView) finder.castView(view, R.id.get_auth_code, "field 'mGetCode'");
    // A debouncing listener filters rapid repeated taps before forwarding to getCode, which
    // applies its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'");
    target.mPwd = (MClearEditText) finder.castView(view, R.id.pwd_et, "field 'mPwd'");
    view = (View) finder.findRequiredView(source, R.id.pwd2_et, "field 'mPwd2'");
    target.mPwd2 = (MClearEditText) finder.castView(view, R.id.pwd2_et, "field 'mPwd2'");
  }

  /**
   * Clearing the fields drops the activity's view references; the click listener set in bind is
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mAuthCode = null;
    target.mGetCode = null;
    target.mPwd = null;
    target.mPwd2 = null;
  }
}
