/*
 * Connects the six view fields of UpVipHuodongAdapter.MyViewHolder, including the get_now button
 * and the progress bar, to views found by id in the row layout. bind runs when the holder's
 * constructor calls ButterKnife.bind: each id is fetched as a required view and cast to the field
 * type, so a layout missing one of them fails when the holder is created. unbind nulls all six
 * fields.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class UpVipHuodongAdapter$MyViewHolder$$ViewBinder<T extends UpVipHuodongAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuyNum'");
    target.mBuyNum = finder.castView(view, R.id.buy_num, "field 'mBuyNum'");
    view = finder.findRequiredView(source, R.id.get_now, "field 'mGetNow'");
    target.mGetNow = finder.castView(view, R.id.get_now, "field 'mGetNow'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'magicProgressBar'");
    target.magicProgressBar = finder.castView(view, R.id.progressbar, "field 'magicProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuyNum = null;
    target.mGetNow = null;
    target.magicProgressBar = null;
  }
}
