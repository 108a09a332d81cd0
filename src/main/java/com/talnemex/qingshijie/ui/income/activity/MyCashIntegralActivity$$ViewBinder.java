/*
 * Connects MyCashIntegralActivity's toolbar, tab strip and pager fields to views found by R.id in
 * source, casting each to its field type; unbind sets those three fields back to null.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnemex.qingshijie.R;

public class MyCashIntegralActivity$$ViewBinder<T extends MyCashIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the bound layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind assigns.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
