/*
 * Binds the order-detail activity's annotated fields to views found by id in the given source, and
 * routes clicks on three of those views to the activity's handler methods. bind must run before
 * the activity touches any of these fields, and unbind clears them afterwards. The description
 * strings passed with each lookup appear in the error ButterKnife raises when a required view is
 * missing from the layout.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class OrderDetailCompleteActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.OrderDetailCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.youhui_list, "field 'mYouhuiList'");
    target.mYouhuiList = finder.castView(view, R.id.youhui_list, "field 'mYouhuiList'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
    target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.handle_2, "field 'mHandle2' and method 'toHandle2'");
    target.mHandle2 = finder.castView(view, R.id.handle_2, "field 'mHandle2'");
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHandle2();
      }
    });
    // handle_3 and handle_4 get only click listeners and no field, which is why unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.handle_3, "method 'toHandle3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHandle3();
      }
    });
    view = finder.findRequiredView(source, R.id.handle_4, "method 'toHandle4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHandle4();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity holds no view references after unbinding; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mRecyclerView = null;
    target.mYouhuiList = null;
    target.mTotalPrice = null;
    target.mYunfei = null;
    target.mPayPrice = null;
    target.mContent = null;
    target.mHandle2 = null;
  }
}
