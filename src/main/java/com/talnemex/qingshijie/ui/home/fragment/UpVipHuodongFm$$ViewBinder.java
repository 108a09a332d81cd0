/*
 * Connects the refreshable list layout to UpVipHuodongFm. bind finds the swipe layout, the
 * RecyclerView and the no-data image by id, casts each to its field's type and stores it in the
 * fragment. unbind nulls those three fields. findRequiredView fails if any of the ids is absent.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class UpVipHuodongFm$$ViewBinder<T extends UpVipHuodongFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
