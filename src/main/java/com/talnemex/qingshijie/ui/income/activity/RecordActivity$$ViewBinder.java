/*
 * Attaches a RecordActivity's toolbar, title text, swipe-to-load container, list and empty-data
 * image to the views with matching ids, and releases them on unbind.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class RecordActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.activity.RecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and each id is required, so the first missing view stops binding
   * with an error naming that field; castView fits each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
  }

  /**
   * Clears all five view fields, so the activity must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
