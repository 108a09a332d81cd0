/*
 * Copies the toolbar, product list, WebView and action bar of a DiscoverDetailActivity into its
 * fields by id, and clears them on unbind. Each lookup is required, so a layout that lacks any of
 * these ids is reported during bind instead of leaving a field null.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class DiscoverDetailActivity$$ViewBinder<T extends DiscoverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.handle_view, "field 'mHandleView'");
    target.mHandleView = finder.castView(view, R.id.handle_view, "field 'mHandleView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity's views be released after unbind.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.mHandleView = null;
  }
}
