/*
 * Connects the toolbar, title, tab layout and pager fields of YouhuiquanActivity to views found by
 * id in the inflated layout, failing if any id is absent, and clears them to null on unbind.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

public class YouhuiquanActivity$$ViewBinder<T extends YouhuiquanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView converts each found view to its field's type, so in the layout tablayout must be a
   * SlidingTabLayout and view_pager a LazyViewPager.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
