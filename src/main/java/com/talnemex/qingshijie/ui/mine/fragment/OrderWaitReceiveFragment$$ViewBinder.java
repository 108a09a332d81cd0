/*
 * Looks up the swipe layout, the list and the empty-state image by id in the given source and
 * stores them in the fragment's fields. unbind sets those same three fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class OrderWaitReceiveFragment$$ViewBinder<T extends OrderWaitReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent, and the description names the field in the
    // error. castView then casts the view to the field's type and reuses that description if the
    // cast fails.
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'"), R.id.no_data_tip, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old views.
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
