/*
 * Wires LeijiAdapter.MyViewHolderGot to its row layout: bind finds four required views and casts
 * each to its field type, and unbind nulls them.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class LeijiAdapter$MyViewHolderGot$$ViewBinder<T extends LeijiAdapter.MyViewHolderGot> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = (ImageView) finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content_tv, "field 'mContent'");
    // The buy_num view goes into mBuyNum here, while the other two Leiji holders store the same id
    // in a field named mBuy; the quoted name follows the field, so an error here reports mBuyNum.
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuyNum'");
    target.mBuyNum = (TextView) finder.castView(view, R.id.buy_num, "field 'mBuyNum'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuyNum = null;
  }
}
