/*
 * Binds the five views of a goods cell for ButterKnife. The image and the name are cast to their
 * widget types, while the three badge views are stored as plain Views with no cast because their
 * fields are typed View. unbind clears all five.
 */
package com.talnemex.qingshijie.ui.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class CategoryGoodsAdapter$MyViewHolder$$ViewBinder<T extends CategoryGoodsAdapter.MyViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.text_tv, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.text_tv, "field 'mGoodsName'");
    // The ids cuxiao, up_vip and fist_buy must all exist in the inflated cell, since
    // findRequiredView fails when any one is absent.
    view = finder.findRequiredView(source, R.id.cuxiao, "field 'mCuxiao'");
    target.mCuxiao = view;
    view = finder.findRequiredView(source, R.id.up_vip, "field 'mUpVip'");
    target.mUpVip = view;
    view = finder.findRequiredView(source, R.id.fist_buy, "field 'mFistBuyBadge'");
    target.mFistBuyBadge = view;
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mCuxiao = null;
    target.mUpVip = null;
    target.mFistBuyBadge = null;
  }
}
