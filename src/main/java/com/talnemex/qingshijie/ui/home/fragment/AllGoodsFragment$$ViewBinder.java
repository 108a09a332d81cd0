/*
 * Looks up the fragment's swipe layout, list and empty-state image in the inflated view and
 * assigns them to the target's fields, then clears those fields again on unbind.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class AllGoodsFragment$$ViewBinder<T extends AllGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the given field description when the layout lacks
    // the id, so a renamed view id surfaces here instead of as a later null field.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the target from holding views of a layout that has been torn down.
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
