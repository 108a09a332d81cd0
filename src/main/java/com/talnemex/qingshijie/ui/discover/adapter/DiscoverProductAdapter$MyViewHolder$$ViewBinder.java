/*
 * Assigns each view of a promotion-product row into the matching
 * DiscoverProductAdapter.MyViewHolder field, and nulls those fields again on unbind.
 * ButterKnife.bind uses this class for that holder. Unlike the grouped-product binder, it binds
 * yuanjia_jifen and not price_view, so the row layout must contain yuanjia_jifen.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class DiscoverProductAdapter$MyViewHolder$$ViewBinder<T extends DiscoverProductAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // and castView converts the View to the field's declared type.
    target.mGoodsImg = finder.castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'"), R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'"), R.id.goods_name, "field 'mGoodsName'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'mPrice'"), R.id.goods_price, "field 'mPrice'");
    target.mJifen = finder.castView((View) finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'"), R.id.goods_jifen, "field 'mJifen'");
    target.mYuanjia = finder.castView((View) finder.findRequiredView(source, R.id.yuanjia, "field 'mYuanjia'"), R.id.yuanjia, "field 'mYuanjia'");
    target.mYuanjiaJifen = finder.castView((View) finder.findRequiredView(source, R.id.yuanjia_jifen, "field 'mYuanjiaJifen'"), R.id.yuanjia_jifen, "field 'mYuanjiaJifen'");
    target.mSpec = finder.castView((View) finder.findRequiredView(source, R.id.product_spec, "field 'mSpec'"), R.id.product_spec, "field 'mSpec'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's views are null and must not be used until it is bound again.
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mContent = null;
    target.mPrice = null;
    target.mJifen = null;
    target.mYuanjia = null;
    target.mYuanjiaJifen = null;
    target.mSpec = null;
  }
}
