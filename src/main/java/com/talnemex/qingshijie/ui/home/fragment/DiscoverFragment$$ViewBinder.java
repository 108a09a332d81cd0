/*
 * Connects a DiscoverFragment to its layout. bind finds the swipe layout, the recycler view and
 * the empty-data tip by id. It casts the first two to their field types and stores the tip as a
 * plain View. unbind sets all three fields back to null, after which the fragment can no longer
 * reach these views.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import com.talnemex.qingshijie.R;

public class DiscoverFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.DiscoverFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = view;
  }

  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
