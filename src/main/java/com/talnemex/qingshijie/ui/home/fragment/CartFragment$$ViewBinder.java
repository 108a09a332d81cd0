/*
 * Connects a CartFragment to its inflated layout. bind looks up ten views by id and stores them in
 * the fragment's fields. It also gives four of those views click listeners that call toEdit,
 * checkAll, toClearing and toLogin. unbind sets the same ten fields back to null. bind must run
 * before the fragment touches any of these fields.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

// Generated code from Butter Knife. Do not modify!
public class CartFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.CartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is not found under source, and the quoted text names
   * the field or method in that error. castView then converts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'mEdit' and method 'toEdit'");
    target.mEdit = finder.castView(view, R.id.edit_tv, "field 'mEdit'");
    // The listener goes on the view just stored. DebouncingOnClickListener filters rapid repeat
    // clicks before doClick forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'checkAll'");
    target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkAll();
      }
    });
    view = finder.findRequiredView(source, R.id.clearing, "field 'mClearing' and method 'toClearing'");
    target.mClearing = finder.castView(view, R.id.clearing, "field 'mClearing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toClearing();
      }
    });
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    // Fields typed as plain View take the found view directly, with no cast.
    view = finder.findRequiredView(source, R.id.price_view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = view;
    view = finder.findRequiredView(source, R.id.login_tip, "field 'mLoginTip' and method 'toLogin'");
    target.mLoginTip = finder.castView(view, R.id.login_tip, "field 'mLoginTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_edit, "field 'mBottom'");
    target.mBottom = view;
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mEdit = null;
    target.mCheckAll = null;
    target.mClearing = null;
    target.mTotalPrice = null;
    target.mView = null;
    target.mNoData = null;
    target.mLoginTip = null;
    target.mBottom = null;
  }
}
