/*
 * Copies the swipe layout and the list out of an inflated view tree into a RecommendFragment's two
 * fields on bind, and nulls both on unbind.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class RecommendFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.fragment.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
