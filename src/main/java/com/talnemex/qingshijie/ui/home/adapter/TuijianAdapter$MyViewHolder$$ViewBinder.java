/*
 * Connects the six view fields of TuijianAdapter.MyViewHolder to their views in an item layout,
 * then detaches them again. ButterKnife.bind in the holder's constructor reaches bind, which looks
 * up each id with findRequiredView and casts the view to the field's type. unbind later sets every
 * one of those fields to null.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class TuijianAdapter$MyViewHolder$$ViewBinder<T extends TuijianAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports if this id is missing from the
    // layout or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.buy_num, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'magicProgressBar'");
    target.magicProgressBar = finder.castView(view, R.id.progressbar, "field 'magicProgressBar'");
    view = finder.findRequiredView(source, R.id.to_get, "field 'mGet'");
    target.mGet = finder.castView(view, R.id.to_get, "field 'mGet'");
  }

  @Override
  public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuy = null;
    target.magicProgressBar = null;
    target.mGet = null;
  }
}
