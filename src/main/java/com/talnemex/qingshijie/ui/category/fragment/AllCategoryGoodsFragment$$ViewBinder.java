/*
 * Fills the three view fields of AllCategoryGoodsFragment from the inflated layout: each view is
 * looked up by resource id in the source, cast to its field's type and assigned, and unbind sets
 * the same fields back to null.
 */
package com.talnemex.qingshijie.ui.category.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class AllCategoryGoodsFragment$$ViewBinder<T extends AllCategoryGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so a renamed id shows up as soon as binding runs.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
