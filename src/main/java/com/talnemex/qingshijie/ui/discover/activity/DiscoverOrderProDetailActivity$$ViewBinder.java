/*
 * Binds the order promotion detail screen's five view fields to views found by id in the source
 * and casts each one to the field's type. It also puts a debounced click listener on the go-shop
 * view that calls the screen's toGoShop. bind must run before any field is read. unbind nulls the
 * five fields but leaves the click listener on the view.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class DiscoverOrderProDetailActivity$$ViewBinder<T extends DiscoverOrderProDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks that id, so
    // each listed id must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.go_shop, "method 'toGoShop'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post; toGoShop then applies its own double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGoShop();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mImg = null;
    target.mName = null;
    target.mType = null;
    target.mContent = null;
  }
}
