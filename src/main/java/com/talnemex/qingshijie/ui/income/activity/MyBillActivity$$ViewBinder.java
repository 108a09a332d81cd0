/*
 * Connects MyBillActivity's seven view fields to views in a layout: bind finds each view by its
 * R.id in source and casts it to the field's type, using the quoted field name in any failure
 * message, and unbind clears the same fields.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnemex.qingshijie.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so every view below
    // must exist in the layout passed to ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.out_income, "field 'mOut'");
    target.mOut = finder.castView(view, R.id.out_income, "field 'mOut'");
    view = finder.findRequiredView(source, R.id.income_tv, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.income_tv, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mQueryTime'");
    target.mQueryTime = finder.castView(view, R.id.time_tv, "field 'mQueryTime'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigns, so the activity keeps no view references after
    // unbinding; a field added to bind needs a matching line here.
    target.mToolbar = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mOut = null;
    target.mIncome = null;
    target.mQueryTime = null;
  }
}
