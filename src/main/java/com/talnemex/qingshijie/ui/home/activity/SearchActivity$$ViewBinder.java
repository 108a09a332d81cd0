/*
 * Binds SearchActivity's keyword field, list and clear-history label by resource ID, and routes
 * clicks on the clear label, back button and search button to clearSearch, back and toSearch.
 * unbind nulls only the three fields; the click listeners stay on the views.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key_word, "field 'mKeyWord'");
    target.mKeyWord = finder.castView(view, R.id.key_word, "field 'mKeyWord'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // One lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClear' and method 'clearSearch'");
    target.mClear = finder.castView(view, R.id.clear_search, "field 'mClear'");
    // DebouncingOnClickListener drops a further click that arrives before its re-enable runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.left_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'toSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mKeyWord = null;
    target.mRecyclerView = null;
    target.mClear = null;
  }
}
