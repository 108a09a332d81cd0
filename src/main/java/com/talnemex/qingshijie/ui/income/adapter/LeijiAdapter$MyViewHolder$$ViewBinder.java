/*
 * Wires LeijiAdapter.MyViewHolder to its row layout: bind looks up five views by id and stores
 * them in the holder's fields, and unbind sets those same fields back to null. Each lookup is
 * required, so a layout missing any of these ids fails at bind time. castView checks that the
 * found view fits the field's type, and the quoted string names the field in that error.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

/**
 * Typed on the holder so bind and unbind can write its package-level fields directly from this
 * same package.
 */
public class LeijiAdapter$MyViewHolder$$ViewBinder<T extends LeijiAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.progressbar, "field 'magicProgressBar'");
    target.magicProgressBar = (MagicProgressBar) finder.castView(view, R.id.progressbar, "field 'magicProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mName = null;
    target.mContent = null;
    target.mBuy = null;
    target.magicProgressBar = null;
  }
}
