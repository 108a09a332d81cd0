/*
 * Connects a MyRewardsActivity's toolbar, tab layout and view pager fields to the views with
 * matching ids in source, and drops those references again on unbind.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class MyRewardsActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.activity.MyRewardsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a missing view fails here; castView fits it to the field's type, and
   * the quoted name labels any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
