/*
 * Wires LeijiAdapter.MyViewHolderCanGet to its row layout: bind finds four views shared with the
 * other row kinds plus the to_get button, casting each to its field type, and unbind nulls all
 * five. Every view is required, so a row layout without to_get cannot be bound to this holder.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class LeijiAdapter$MyViewHolderCanGet$$ViewBinder<T extends LeijiAdapter.MyViewHolderCanGet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = (ImageView) finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuy'");
    target.mBuy = (TextView) finder.castView(view, R.id.buy_num, "field 'mBuy'");
    // Only this holder binds to_get, cast to RoundTextView; the adapter later attaches the
    // get-click listener to it.
    view = finder.findRequiredView(source, R.id.to_get, "field 'mGet'");
    target.mGet = (RoundTextView) finder.castView(view, R.id.to_get, "field 'mGet'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuy = null;
    target.mGet = null;
  }
}
