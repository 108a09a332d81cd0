/*
 * Connects MainFragment's layout to its fields and click handlers. bind looks up each required
 * view by resource id in the source, casts it into the matching target field, and attaches
 * debounced click listeners that call the fragment's handler methods. unbind clears those fields
 * again. bind must run after the layout is inflated and before the fragment touches any bound
 * field.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

/**
 * The type parameter lets the same binder fill any subclass of MainFragment; fields are assigned
 * directly, so they must not be private in MainFragment.
 */
public class MainFragment$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up inside source. The string passed with each id only
   * names the field or method in the error raised when that id is missing or the view has the
   * wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout missing any of these ids
    // fails here during binding instead of later through a null field.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.msg_tip, "field 'msgTip'");
    target.msgTip = (RoundTextView) finder.castView(view, R.id.msg_tip, "field 'msgTip'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (BGABanner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.banner_1, "field 'mBanner1'");
    target.mBanner1 = (BGABanner) finder.castView(view, R.id.banner_1, "field 'mBanner1'");
    view = finder.findRequiredView(source, R.id.banner_2, "field 'mBanner2'");
    target.mBanner2 = (BGABanner) finder.castView(view, R.id.banner_2, "field 'mBanner2'");
    view = finder.findRequiredView(source, R.id.banner_3, "field 'mBanner3'");
    target.mBanner3 = (BGABanner) finder.castView(view, R.id.banner_3, "field 'mBanner3'");
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'mRecyclerView1'");
    target.mRecyclerView1 = (RecyclerView) finder.castView(view, R.id.recyclerView1, "field 'mRecyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = (RecyclerView) finder.castView(view, R.id.recyclerView2, "field 'mRecyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'mRecyclerView3'");
    target.mRecyclerView3 = (RecyclerView) finder.castView(view, R.id.recyclerView3, "field 'mRecyclerView3'");
    view = finder.findRequiredView(source, R.id.youhui_tip, "field 'mYouhuiTip'");
    target.mYouhuiTip = (RoundTextView) finder.castView(view, R.id.youhui_tip, "field 'mYouhuiTip'");
    // From here on the views are not stored; only their listeners are set, and each listener calls
    // one fragment method. DebouncingOnClickListener drops further clicks on any debounced view
    // until the main thread re-enables it after the current click, on top of the fragment's own
    // double-click checks.
    view = finder.findRequiredView(source, R.id.scan, "method 'toScan'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // The clicked view p0 is ignored because the handler methods take no arguments.
          @Override
          public void doClick(View p0) {
            target.toScan();
          }
        });
    view = finder.findRequiredView(source, R.id.to_search, "method 'toSearch'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toSearch();
          }
        });
    view = finder.findRequiredView(source, R.id.msg, "method 'toMsg'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toMsg();
          }
        });
    view = finder.findRequiredView(source, R.id.my_yaoqingma, "method 'yaoqing'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.yaoqing();
          }
        });
    view = finder.findRequiredView(source, R.id.jiangli, "method 'tojiangli'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.tojiangli();
          }
        });
    view = finder.findRequiredView(source, R.id.youhuiquan, "method 'youHuiQuan'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.youHuiQuan();
          }
        });
    view = finder.findRequiredView(source, R.id.integral_goods, "method 'toIntegralGoods'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toIntegralGoods();
          }
        });
    view = finder.findRequiredView(source, R.id.all_waifu, "method 'toAllWaifu'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toAllWaifu();
          }
        });
    view = finder.findRequiredView(source, R.id.all_neifu, "method 'toAllNeifu'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toAllNeifu();
          }
        });
    view = finder.findRequiredView(source, R.id.all_youpin, "method 'toAllYoupin'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toAllYoupin();
          }
        });
  }

  /**
   * Only the ten view fields are nulled. The click listeners stay attached to their views, and
   * through these anonymous classes the views keep a reference to target until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.msgTip = null;
    target.mBanner = null;
    target.mBanner1 = null;
    target.mBanner2 = null;
    target.mBanner3 = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mYouhuiTip = null;
  }
}
