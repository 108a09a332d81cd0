/*
 * Connects HuodongTuijianFragment's three annotated fields to views in its inflated layout: the
 * refresh layout, the list and the no-data image. bind finds each required id through the Finder,
 * casts the view to the field's type and assigns it, and unbind nulls the same three fields.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class HuodongTuijianFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.HuodongTuijianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The no-data image is required as well, so a layout without R.id.no_data_tip makes bind fail.
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = (ImageView) finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
