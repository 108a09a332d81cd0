/*
 * Connects the three views of an order row to a MyViewHolder. bind looks up each id in the source
 * with findRequiredView, casts the view to the field's declared type and stores it. unbind nulls
 * the same fields so the holder stops referencing the views.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderShouhouAdapter$MyViewHolder$$ViewBinder<T extends OrderShouhouAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
    target.mSatus = finder.castView(view, R.id.status_tv, "field 'mSatus'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
  }

  @Override
  public void unbind(T target) {
    target.mSatus = null;
    target.mRecyclerView = null;
    target.mCount = null;
  }
}
