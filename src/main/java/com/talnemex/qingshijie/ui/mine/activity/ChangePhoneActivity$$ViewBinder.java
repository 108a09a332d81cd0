/*
 * Wires ChangePhoneActivity's fields and click handlers to the views in its layout. bind looks up
 * each view by id and stores it in the matching field. It attaches click listeners that call
 * getCode and forgetPwd. unbind later nulls the stored fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * member in that error, so a layout missing any of these ids fails here rather than later with a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.login_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.auth_code_et, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.auth_code_et, "field 'mCode'");
    // get_auth_code is both stored in mGetCode and given a listener, so one lookup serves the
    // field and the getCode handler.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetCode' and method 'getCode'");
    target.mGetCode = finder.castView(view, R.id.get_auth_code, "field 'mGetCode'");
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still pending
    // on the main thread, so rapid taps call getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.getCode();
      }
    });
    // forget_pwd only gets a listener; no field holds it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.forgetPwd();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mPwd = null;
    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
  }
}
