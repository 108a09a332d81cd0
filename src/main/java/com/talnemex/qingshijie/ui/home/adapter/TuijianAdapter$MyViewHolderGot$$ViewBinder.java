/*
 * Connects the four view fields of TuijianAdapter.MyViewHolderGot to the views of an item layout
 * in the same way as the other holder's binder, but without a progress bar or button. bind finds
 * each required id and casts it to the field's type, and unbind sets all four fields back to null.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class TuijianAdapter$MyViewHolderGot$$ViewBinder<T extends TuijianAdapter.MyViewHolderGot> implements ButterKnife.ViewBinder<T> {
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
  }

  @Override
  public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuyNum = null;
  }
}
