/*
 * Fills the views of a CartAdapter row holder. bind looks up each of the eleven required ids in
 * source and casts it into the holder field of the same role, and unbind sets all eleven fields
 * back to null. No click listeners are set here; CartAdapter attaches them itself each time a row
 * is bound.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

// Generated code from Butter Knife. Do not modify!
public class CartAdapter$MyViewHolder$$ViewBinder<T extends com.talnemex.qingshijie.ui.cart.adapter.CartAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so item_cart must contain every id; a missing one raises an error
    // that includes the quoted field description.
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelected'");
    target.mIsSelected = finder.castView(view, R.id.is_selected, "field 'mIsSelected'");
    view = finder.findRequiredView(source, R.id.goods_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.goods_tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.total_jifen, "field 'mTotalJifen'");
    target.mTotalJifen = finder.castView(view, R.id.total_jifen, "field 'mTotalJifen'");
    view = finder.findRequiredView(source, R.id.unit_price, "field 'mUnitPrice'");
    target.mUnitPrice = finder.castView(view, R.id.unit_price, "field 'mUnitPrice'");
    // The goods_jifen id feeds mUnitJifen, the per-unit value, while total_jifen feeds
    // mTotalJifen.
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mUnitJifen'");
    target.mUnitJifen = finder.castView(view, R.id.goods_jifen, "field 'mUnitJifen'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.sub, "field 'mSub'");
    target.mSub = finder.castView(view, R.id.sub, "field 'mSub'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mIsSelected = null;
    target.mTip = null;
    target.mGoodsName = null;
    target.mGoodsImg = null;
    target.mTotalPrice = null;
    target.mTotalJifen = null;
    target.mUnitPrice = null;
    target.mUnitJifen = null;
    target.mCount = null;
    target.mSub = null;
    target.mAdd = null;
  }
}
