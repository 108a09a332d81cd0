/*
 * Wires ResetPwdActivity's view fields to views found by id in the bound source, and hooks the
 * submit button to complete(). bind() looks up each required view, casts it to the field's type
 * and assigns it. unbind() clears the same five fields so the activity no longer holds the views.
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

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.pwd_tv, "field 'mPwdTv'");
    target.mPwdTv = (TextView) finder.castView(view, R.id.pwd_tv, "field 'mPwdTv'");
    view = (View) finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'");
    target.mPwd = (MClearEditText) finder.castView(view, R.id.pwd_et, "field 'mPwd'");
    view = (View) finder.findRequiredView(source, R.id.pwd2_et, "field 'mPwd2'");
    target.mPwd2 = (MClearEditText) finder.castView(view, R.id.pwd2_et, "field 'mPwd2'");
    // The submit view is looked up once and serves both the mSubmit field and the click hook, so
    // its description names both.
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit' and method 'complete'");
    target.mSubmit = (RoundTextView) finder.castView(view, R.id.submit_btn, "field 'mSubmit'");
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // complete(), which applies its own noDoubleClick() gate as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mPwdTv = null;
    target.mPwd = null;
    target.mPwd2 = null;
    target.mSubmit = null;
  }
}
