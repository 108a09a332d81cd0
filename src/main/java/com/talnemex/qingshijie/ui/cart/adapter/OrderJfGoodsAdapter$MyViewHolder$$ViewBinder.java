/*
 * Connects the eight widget fields of OrderJfGoodsAdapter.MyViewHolder to views in its item
 * layout, and releases them again. bind looks up each resource id under source, then casts the
 * view to the field's declared type. unbind sets the same eight fields to null so the holder stops
 * referencing the views. The ids and field names here must stay in step with the @Bind annotations
 * on the holder.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderJfGoodsAdapter$MyViewHolder$$ViewBinder<T extends OrderJfGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the id, and castView converts the view
    // to the field's type. The quoted field name only labels the error raised when a view is
    // absent.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.apply_shouhou, "field 'mShouhou'");
    target.mShouhou = finder.castView(view, R.id.apply_shouhou, "field 'mShouhou'");
    view = finder.findRequiredView(source, R.id.jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.jifen, "field 'mJifen'");
    view = finder.findRequiredView(source, R.id.guige, "field 'mGuige'");
    target.mGuige = finder.castView(view, R.id.guige, "field 'mGuige'");
    view = finder.findRequiredView(source, R.id.huodong, "field 'mHuodong'");
    target.mHuodong = finder.castView(view, R.id.huodong, "field 'mHuodong'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mCount = null;
    target.mShouhou = null;
    target.mJifen = null;
    target.mGuige = null;
    target.mHuodong = null;
  }
}
