/*
 * Copies the five views that TBSX5WebviewActivity binds by id into its fields, and clears them
 * again on unbind. Each lookup is required, so a layout without one of these ids fails at bind
 * time, and the error names the quoted field.
 */
package com.talnemex.qingshijie.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnemex.qingshijie.R;

public class TBSX5WebviewActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.TBSX5WebviewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view under source and castView converts it to the declared
    // field type. This pair repeats for each field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.myProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.load_error, "field 'loadError'");
    target.loadError = finder.castView(view, R.id.load_error, "field 'loadError'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mTitle = null;
    target.mProgressBar = null;
    target.webview = null;
    target.loadError = null;
  }
}
