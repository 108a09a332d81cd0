/*
 * Looks up the toolbar, tab strip and lazy pager by resource ID in the source and stores each into
 * the matching field of MyHuodongActivity; unbind clears the same three fields so the views are no
 * longer held.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

public class MyHuodongActivity$$ViewBinder<T extends MyHuodongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the ID is absent, so every
    // layout bound this way must hold all three views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
