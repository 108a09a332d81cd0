/*
 * Looks up six views of an AllQsGoodsActivity by id and stores each in the matching activity
 * field: the toolbar, title text, banner, swipe-to-load container, recycler list and empty-data
 * image. The lookup fails with the quoted description if any of them is missing from the layout.
 * No click handlers are attached here. unbind sets all six fields back to null.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class AllQsGoodsActivity$$ViewBinder<T extends AllQsGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, all six view fields of the activity are null, so code that touches them must
    // not run later.
    target.mToolbar = null;
    target.mTitle = null;
    target.mBanner = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
