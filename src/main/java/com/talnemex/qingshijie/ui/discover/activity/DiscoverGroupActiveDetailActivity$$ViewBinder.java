/*
 * Binds the group-detail activity's views and click handlers. bind looks up the toolbar, product
 * list and web view by id, casts each one into the matching field of the target, and attaches
 * listeners that forward taps on the buy and add-to-cart buttons to the activity's toBuy and
 * toJoinCart. unbind sets the three view fields back to null.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class DiscoverGroupActiveDetailActivity$$ViewBinder<T extends DiscoverGroupActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks this
    // id, so every bound id must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.to_buy, "method 'toBuy'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself. This
    // check runs before toBuy's own noDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.join_cart, "method 'toJoinCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toJoinCart();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here. The click listeners stay attached to the views they
    // were set on.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mWebView = null;
  }
}
