/*
 * Binds the pay-password form into ModifyPayPwdActivity: the toolbar, the title and three password
 * inputs. It also wires the forget-password view to forgetPayPwd through a debouncing click
 * listener. unbind nulls the five view fields but leaves the click listener attached.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.old_paypwd, "field 'mOldPwd'");
    target.mOldPwd = finder.castView(view, R.id.old_paypwd, "field 'mOldPwd'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.pwd_et, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.pwd2_et, "field 'mPwd2'");
    target.mPwd2 = finder.castView(view, R.id.pwd2_et, "field 'mPwd2'");
    // The forget-password view is only given a click handler and is never stored in a field.
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'forgetPayPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPayPwd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mOldPwd = null;
    target.mPwd = null;
    target.mPwd2 = null;
  }
}
