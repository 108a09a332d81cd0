/*
 * Connects HuodongLeijiDetailActivity's toolbar and recycler view fields to the views with
 * matching ids when ButterKnife binds the activity, and clears them again on unbind.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class HuodongLeijiDetailActivity$$ViewBinder<T extends HuodongLeijiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view fails the lookup and a view of the wrong type fails the cast; the quoted
    // field name is what that error reports.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
