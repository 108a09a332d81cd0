/*
 * Connects a CustomerFragment to the views of its inflated layout. bind looks up twelve required
 * text views by resource id and stores each in the matching fragment field. It then attaches click
 * listeners to eight more views, and each listener forwards the tap to toSearch, toMyCustom,
 * custom1 or custom2 on the fragment. unbind sets only the twelve field references back to null
 * and leaves the click listeners on their views. bind has to run before the fragment reads any of
 * these fields.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.view.View;

import com.talnemex.qingshijie.R;

public class CustomerFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.CustomerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup is a description naming the field or method, which the
   * finder uses in its error message when the id is absent from source.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup: each pair of lines first finds the view by id,
    // then casts it to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.all_count, "field 'mAllCount'");
    target.mAllCount = finder.castView(view, R.id.all_count, "field 'mAllCount'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'mAllMoney'");
    target.mAllMoney = finder.castView(view, R.id.all_money, "field 'mAllMoney'");
    view = finder.findRequiredView(source, R.id.zs_count, "field 'mZsCount'");
    target.mZsCount = finder.castView(view, R.id.zs_count, "field 'mZsCount'");
    view = finder.findRequiredView(source, R.id.zs_money, "field 'mZSMoney'");
    target.mZSMoney = finder.castView(view, R.id.zs_money, "field 'mZSMoney'");
    view = finder.findRequiredView(source, R.id.bj_count, "field 'mBjCount'");
    target.mBjCount = finder.castView(view, R.id.bj_count, "field 'mBjCount'");
    view = finder.findRequiredView(source, R.id.bj_money, "field 'mBjMoney'");
    target.mBjMoney = finder.castView(view, R.id.bj_money, "field 'mBjMoney'");
    view = finder.findRequiredView(source, R.id.hj_count, "field 'mHjCount'");
    target.mHjCount = finder.castView(view, R.id.hj_count, "field 'mHjCount'");
    view = finder.findRequiredView(source, R.id.hj_money, "field 'mHjMoney'");
    target.mHjMoney = finder.castView(view, R.id.hj_money, "field 'mHjMoney'");
    view = finder.findRequiredView(source, R.id.by_count, "field 'mByCount'");
    target.mByCount = finder.castView(view, R.id.by_count, "field 'mByCount'");
    view = finder.findRequiredView(source, R.id.by_money, "field 'mByMoney'");
    target.mByMoney = finder.castView(view, R.id.by_money, "field 'mByMoney'");
    view = finder.findRequiredView(source, R.id.pt_count, "field 'mPtCount'");
    target.mPtCount = finder.castView(view, R.id.pt_count, "field 'mPtCount'");
    view = finder.findRequiredView(source, R.id.pt_money, "field 'mPtMoney'");
    target.mPtMoney = finder.castView(view, R.id.pt_money, "field 'mPtMoney'");
    view = finder.findRequiredView(source, R.id.to_search, "method 'toSearch'");
    // The debouncing listener drops repeated clicks that arrive in quick succession. toSearch also
    // applies its own LecoUtil.noDoubleClick check on top of this.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toSearch();
      }
    });
    // All five of these views call the same toMyCustom handler, and each passes the clicked view
    // p0 so that the handler can pick the type extra from its id. Because of that, each view needs
    // its own listener.
    view = finder.findRequiredView(source, R.id.zuanshi_view, "method 'toMyCustom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCustom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bojin_view, "method 'toMyCustom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCustom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huangjin_view, "method 'toMyCustom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCustom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baiyin_view, "method 'toMyCustom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCustom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.normal_view, "method 'toMyCustom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMyCustom(p0);
      }
    });
    // custom_first and custom_second forward to handlers that take no arguments, so the clicked
    // view is not passed on.
    view = finder.findRequiredView(source, R.id.custom_first, "method 'custom1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.custom1();
      }
    });
    view = finder.findRequiredView(source, R.id.custom_second, "method 'custom2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.custom2();
      }
    });
  }

  /**
   * Only the twelve text-view fields are cleared. After this, a call to the fragment's initUI
   * would dereference null fields, while the click listeners still hold target.
   */
  @Override public void unbind(T target) {
    target.mAllCount = null;
    target.mAllMoney = null;
    target.mZsCount = null;
    target.mZSMoney = null;
    target.mBjCount = null;
    target.mBjMoney = null;
    target.mHjCount = null;
    target.mHjMoney = null;
    target.mByCount = null;
    target.mByMoney = null;
    target.mPtCount = null;
    target.mPtMoney = null;
  }
}
