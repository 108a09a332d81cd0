/*
 * Connects CustomerActivity to its layout. bind finds each required view by id, casts it and
 * stores it in one of sixteen fields. It then attaches click listeners on seven more views: five
 * forward to toMyCustom, one to custom1 and one to custom2. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks before calling the target. unbind
 * nulls the sixteen fields but leaves the listeners attached to the views.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class CustomerActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.CustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // The background container and image are bound the same way as the text views, though only
    // myBg is written to by the activity.
    view = finder.findRequiredView(source, R.id.my_bg_view, "field 'mBgView'");
    target.mBgView = finder.castView(view, R.id.my_bg_view, "field 'mBgView'");
    view = finder.findRequiredView(source, R.id.my_bg, "field 'myBg'");
    target.myBg = finder.castView(view, R.id.my_bg, "field 'myBg'");
    // Count and amount views come in pairs, one pair per group, in the same order initUI fills
    // them.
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
    // This view and the next four share one handler. The clicked view is passed on so toMyCustom
    // can tell them apart by id.
    view = finder.findRequiredView(source, R.id.zuanshi_view, "method 'toMyCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toMyCustom(v);
        }
      });
    // Same handler as above; the clicked view's id selects a different type.
    view = finder.findRequiredView(source, R.id.bojin_view, "method 'toMyCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toMyCustom(v);
        }
      });
    // Same handler; only the id differs.
    view = finder.findRequiredView(source, R.id.huangjin_view, "method 'toMyCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toMyCustom(v);
        }
      });
    // Same handler; only the id differs.
    view = finder.findRequiredView(source, R.id.baiyin_view, "method 'toMyCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toMyCustom(v);
        }
      });
    // Last of the five views routed to toMyCustom.
    view = finder.findRequiredView(source, R.id.normal_view, "method 'toMyCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toMyCustom(v);
        }
      });
    // custom1 takes no argument, so the clicked view is not forwarded.
    view = finder.findRequiredView(source, R.id.custom_first, "method 'custom1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.custom1();
        }
      });
    // custom2 is wired the same way as custom1, for a separate view.
    view = finder.findRequiredView(source, R.id.custom_second, "method 'custom2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.custom2();
        }
      });
  }

  /**
   * Only fields are cleared. The click listeners set above stay on their views, which still hold
   * references to the target.
   */
  @Override
  public void unbind(T target) {
    // Cleared in the same order they were assigned in bind, one line per field.
    target.mToolbar = null;
    target.mTitle = null;
    target.mBgView = null;
    target.myBg = null;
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
