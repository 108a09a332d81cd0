/*
 * Looks up the six views of a combination goods item by id in the source, casts each one to its
 * field type and stores it on the holder. unbind sets the same six fields back to null, so the
 * holder must be bound again before it is used.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class DiscoverGroupAdapter$MyViewHolder$$ViewBinder<T extends DiscoverGroupAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the item layout lacks that id, so the
    // layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.goods_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.goods_jifen, "field 'mJifen'");
    view = finder.findRequiredView(source, R.id.yuanjia, "field 'mYuanjia'");
    target.mYuanjia = finder.castView(view, R.id.yuanjia, "field 'mYuanjia'");
  }

  /**
   * Clearing the references drops the holder's hold on the item views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mContent = null;
    target.mPrice = null;
    target.mJifen = null;
    target.mYuanjia = null;
  }
}
