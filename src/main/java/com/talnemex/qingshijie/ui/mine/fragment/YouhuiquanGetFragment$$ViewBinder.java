/*
 * Looks up the four views YouhuiquanGetFragment marks with @Bind in the given source, casts each
 * to its field's type and stores it on the target, then wires the duihuan view's click to
 * toDuihuan. Each lookup is required, so a missing id fails during bind with a message naming the
 * field or method.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class YouhuiquanGetFragment$$ViewBinder<T extends YouhuiquanGetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.youhuima, "field 'mYouhuima'");
    target.mYouhuima = finder.castView(view, R.id.youhuima, "field 'mYouhuima'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    view = finder.findRequiredView(source, R.id.duihuan, "method 'toDuihuan'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // ahead of the check toDuihuan does on its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toDuihuan();
      }
    });
  }

  /**
   * Nulls the four fields; the duihuan click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mYouhuima = null;
    target.mNodata = null;
  }
}
