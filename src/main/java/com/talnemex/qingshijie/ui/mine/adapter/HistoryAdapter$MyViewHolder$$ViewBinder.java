/*
 * Assigns the five TextViews of a history row (goods name, money, goods number, order number and
 * time) to the matching holder fields by id. unbind sets all five fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class HistoryAdapter$MyViewHolder$$ViewBinder<T extends HistoryAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is missing, so each of
   * these ids must exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mName = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mName'"), R.id.goods_name, "field 'mName'");
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'mPrice'"), R.id.money, "field 'mPrice'");
    target.mNum = finder.castView((View) finder.findRequiredView(source, R.id.goods_num, "field 'mNum'"), R.id.goods_num, "field 'mNum'");
    target.mOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.order_no, "field 'mOrderNo'"), R.id.order_no, "field 'mOrderNo'");
    target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mPrice = null;
    target.mNum = null;
    target.mOrderNo = null;
    target.mTime = null;
  }
}
