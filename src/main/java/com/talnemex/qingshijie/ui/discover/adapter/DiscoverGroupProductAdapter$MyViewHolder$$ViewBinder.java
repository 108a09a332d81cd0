/*
 * Copies each view of a grouped-product row from the inflated layout into the matching
 * DiscoverGroupProductAdapter.MyViewHolder field, and clears those fields again on unbind.
 * ButterKnife.bind in the holder's constructor reaches bind through this class. The ids here must
 * stay in step with the holder's @Bind annotations and with the row layout.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class DiscoverGroupProductAdapter$MyViewHolder$$ViewBinder<T extends DiscoverGroupProductAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView converts the View to the field's declared type.
    target.mGoodsImg = finder.castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'"), R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'"), R.id.goods_name, "field 'mGoodsName'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'mPrice'"), R.id.goods_price, "field 'mPrice'");
    target.mJifen = finder.castView((View) finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'"), R.id.goods_jifen, "field 'mJifen'");
    target.mYuanjia = finder.castView((View) finder.findRequiredView(source, R.id.yuanjia, "field 'mYuanjia'"), R.id.yuanjia, "field 'mYuanjia'");
    // price_view is declared as a plain View, so it needs no cast.
    target.price_view = (View) finder.findRequiredView(source, R.id.price_view, "field 'price_view'");
    target.mSpec = finder.castView((View) finder.findRequiredView(source, R.id.product_spec, "field 'mSpec'"), R.id.product_spec, "field 'mSpec'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's views are null and must not be touched until it is bound again.
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mContent = null;
    target.mPrice = null;
    target.mJifen = null;
    target.mYuanjia = null;
    target.price_view = null;
    target.mSpec = null;
  }
}
