/*
 * Connects the five widget fields of OrderListGoodsAdapter.MyViewHolder, the regular goods row, to
 * views in the row layout by resource id, then releases them. bind finds each required view under
 * source and casts it to the field's type. unbind sets those fields to null. The ids must match
 * the @Bind annotations on the holder.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderListGoodsAdapter$MyViewHolder$$ViewBinder<T extends OrderListGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails at findRequiredView, and the quoted field name identifies the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.huodong, "field 'mHuodong'");
    target.mHuodong = finder.castView(view, R.id.huodong, "field 'mHuodong'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mCount = null;
    target.mHuodong = null;
  }
}
