/*
 * Finds two marker views and two text views of a WuliuAdapter.MyViewHolder by id and assigns them
 * to its fields; unbind sets all four back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class WuliuAdapter$MyViewHolder$$ViewBinder<T extends WuliuAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    // mView1 and mView2 are plain View fields, so they are assigned without castView, unlike the
    // two text fields below.
    target.mView1 = view;
    view = (View) finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView2 = view;
    view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
  }

  /**
   * Clears every field bind set, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.mView1 = null;
    target.mView2 = null;
    target.mContent = null;
    target.mTime = null;
  }
}
