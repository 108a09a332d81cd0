/*
 * Binds the product detail screen's views: it looks up the toolbar, recycler view and web view by
 * id and stores them in the target's fields. It then wires the buy and add-to-cart buttons to
 * toBuy and toJoinCart through debouncing click listeners. unbind clears the three fields.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class DiscoverPorductProDetailActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.discover.activity.DiscoverPorductProDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that includes the quoted description when the
        // id is absent from the source, so each string names the field or method it feeds.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.to_buy, "method 'toBuy'");
        // DebouncingOnClickListener drops clicks that come too soon after a previous one; toBuy
        // then applies its own noDoubleClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.join_cart, "method 'toJoinCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJoinCart();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on their
        // views.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mWebView = null;
    }
}
