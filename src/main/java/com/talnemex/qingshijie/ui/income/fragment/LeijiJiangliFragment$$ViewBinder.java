/*
 * Copies the swipe layout, the list and the empty-data image out of an inflated view tree into a
 * LeijiJiangliFragment's fields on bind, and nulls those same three fields on unbind so the
 * fragment no longer holds the views.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class LeijiJiangliFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.fragment.LeijiJiangliFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field in the error raised when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
