/*
 * Connects a YouhuiquanUseFragment to its inflated layout. bind looks up four required views by id
 * in source and casts each into the matching target field, then makes clicks on the duihuan view
 * call target.toDuihuan(). unbind clears those four fields so the fragment drops its view
 * references, while the click listener stays on the view.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class YouhuiquanUseFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.fragment.YouhuiquanUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent, and the quoted text names the
    // field in that error; each cast converts to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.youhuima, "field 'mYouhuima'");
    target.mYouhuima = finder.castView(view, R.id.youhuima, "field 'mYouhuima'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    view = finder.findRequiredView(source, R.id.duihuan, "method 'toDuihuan'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before forwarding
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.toDuihuan();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mYouhuima = null;
    target.mNodata = null;
  }
}
