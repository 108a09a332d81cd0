/*
 * Connects UseCouponActivity to its layout. bind looks up each required view by id and casts it
 * into the matching activity field, then wires the submit button to target.submit() through a
 * debouncing click listener. unbind clears the four view fields.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

// Generated code from Butter Knife. Do not modify!
public class UseCouponActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.cart.activity.UseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The button view is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.submit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
  }
}
