/*
 * Connects a ShouhouGoodsAdapter.MyViewHolder to the views of an item_order_goods row. bind looks
 * up seven views by id and casts each one to the type of the field it fills: an ImageView for the
 * picture, TextViews for name, count, spec, points and price, and a RoundTextView for the
 * after-sale button. unbind sets all seven fields back to null. The quoted field names identify
 * which lookup failed.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class ShouhouGoodsAdapter$MyViewHolder$$ViewBinder<T extends ShouhouGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.guige, "field 'mGuige'");
    target.mGuige = finder.castView(view, R.id.guige, "field 'mGuige'");
    view = finder.findRequiredView(source, R.id.jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.jifen, "field 'mJifen'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    // The apply_shouhou view is cast to RoundTextView, so the layout must use that widget type for
    // this id.
    view = finder.findRequiredView(source, R.id.apply_shouhou, "field 'mShouhou'");
    target.mShouhou = finder.castView(view, R.id.apply_shouhou, "field 'mShouhou'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mCount = null;
    target.mGuige = null;
    target.mJifen = null;
    target.mPrice = null;
    target.mShouhou = null;
  }
}
