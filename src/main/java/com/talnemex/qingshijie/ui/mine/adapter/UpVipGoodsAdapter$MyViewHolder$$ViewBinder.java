/*
 * Connects an UpVipGoodsAdapter.MyViewHolder to an item_upvip_goods row. bind finds the goods
 * image, activity, name, price, count and points views by id. It casts each one to the type of its
 * holder field and stores it. unbind nulls all six fields. The quoted field names identify any
 * lookup or cast that fails.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class UpVipGoodsAdapter$MyViewHolder$$ViewBinder<T extends UpVipGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.huodong, "field 'mHuodong'");
    target.mHuodong = finder.castView(view, R.id.huodong, "field 'mHuodong'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    // The goods_jifen view fills mJifen, the label that bindViewData shows only for points
    // products.
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.goods_jifen, "field 'mJifen'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImg = null;
    target.mHuodong = null;
    target.mName = null;
    target.mPrice = null;
    target.mCount = null;
    target.mJifen = null;
  }
}
