/*
 * Wires RegisterActivity's annotated fields and click handlers to views in its inflated layout.
 * bind looks up each required view by id, casts it to the field's type and assigns it, and
 * attaches debounced click listeners that call getCode, toRegister and toScan on the target.
 * unbind clears only the view fields, and the listeners stay on the views, so bind must run after
 * the layout is set and unbind once the views are no longer used.
 */
package com.talnemex.qingshijie.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class RegisterActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.auth_code_et, "field 'mAuthCode'");
    target.mAuthCode = finder.castView(view, R.id.auth_code_et, "field 'mAuthCode'");
    // This one view is both stored in mGetCode and given a click listener, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetCode' and method 'getCode'");
    target.mGetCode = finder.castView(view, R.id.get_auth_code, "field 'mGetCode'");
    // DebouncingOnClickListener ignores a click that follows another too soon, so fast double taps
    // call getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.pwd_et, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.f_ma, "field 'mFma'");
    target.mFma = finder.castView(view, R.id.f_ma, "field 'mFma'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegister' and method 'toRegister'");
    target.mRegister = finder.castView(view, R.id.register_btn, "field 'mRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toRegister();
      }
    });
    // The code view has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.code, "method 'toScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toScan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mPhone = null;
    target.mAuthCode = null;
    target.mGetCode = null;
    target.mPwd = null;
    target.mFma = null;
    target.mRegister = null;
  }
}
