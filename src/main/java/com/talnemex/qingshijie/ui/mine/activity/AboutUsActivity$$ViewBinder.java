/*
 * Assigns AboutUsActivity's four view fields from views found by id in the bound source, casting
 * each to its declared type. unbind() sets the same four fields back to null. No click handlers
 * are attached here.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast that uses the same id and field description, so an id
    // changed in the layout must be updated in both calls.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.version, "field 'mVersion'");
    target.mVersion = (TextView) finder.castView(view, R.id.version, "field 'mVersion'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mVersion = null;
    target.mWebView = null;
  }
}
