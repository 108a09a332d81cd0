/*
 * Connects HuodongLeijiFragment's two annotated fields to views in its inflated layout: bind finds
 * each required id through the Finder, casts the view to the field's type and stores it, and
 * unbind nulls the same fields.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class HuodongLeijiFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.HuodongLeijiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  /**
   * Clears every field that bind sets, so the fragment keeps no view references after its layout
   * is gone.
   */
  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
