package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class ConfirmAddressActivity$$ViewBinder<T extends ConfirmAddressActivity> implements ButterKnife.ViewBinder<T> {
  public ConfirmAddressActivity$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View)finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView)finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = (View)finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (MClearEditText)finder.castView(view, R.id.name, "field 'mName'");
    view = (View)finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (MClearEditText)finder.castView(view, R.id.phone, "field 'mPhone'");
    view = (View)finder.findRequiredView(source, R.id.area_tv, "field 'mArea'");
    target.mArea = (TextView)finder.castView(view, R.id.area_tv, "field 'mArea'");
    view = (View)finder.findRequiredView(source, R.id.detail_address, "field 'mDetailAddress'");
    target.mDetailAddress = (EditText)finder.castView(view, R.id.detail_address, "field 'mDetailAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mArea = null;
    target.mDetailAddress = null;
  }
}
