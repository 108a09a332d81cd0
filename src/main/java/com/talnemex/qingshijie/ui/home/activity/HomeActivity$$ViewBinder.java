/*
 * Finds the home screen's pager and tab-bar RecyclerView by id, casts each to its field type and
 * stores it in the activity; unbind nulls both fields. Both lookups are required, so if the layout
 * lacks either id, bind throws.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (LazyViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mRecyclerView = null;
  }
}
