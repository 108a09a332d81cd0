/*
 * Assigns the four views that WebViewActivity binds by id (toolbar, title, web view and progress
 * bar) to its fields, and nulls them on unbind. Each view is required, so a layout lacking one of
 * the ids fails when binding.
 */
package com.talnemex.qingshijie.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnemex.qingshijie.R;

public class WebViewActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.WebViewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view under source and casts it to the field type, naming the field in
    // any error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.myProgressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
