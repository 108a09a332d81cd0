/*
 * Connects the three view fields of IntegralFlowFragment to the inflated layout. bind looks up
 * each required id through the Finder, casts the view to the field's type and assigns it. unbind
 * sets the same three fields back to null so the fragment stops holding the view tree.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class IntegralFlowFragment$$ViewBinder<T extends IntegralFlowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mNodata = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'"), R.id.no_data_tip, "field 'mNodata'");
    target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
  }

  /**
   * Clears exactly the fields that bind set. Code that runs after unbind and touches these fields
   * would see null.
   */
  @Override public void unbind(T target) {
    target.mNodata = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
