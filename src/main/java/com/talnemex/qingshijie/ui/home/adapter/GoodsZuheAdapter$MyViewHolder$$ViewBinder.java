/*
 * Assigns the image, name and price views of a GoodsZuheAdapter.MyViewHolder by ID, and unbind
 * sets them back to null.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnemex.qingshijie.R;

public class GoodsZuheAdapter$MyViewHolder$$ViewBinder<T extends GoodsZuheAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// A missing ID makes the lookup fail with the quoted field description before any cast
		// takes place.
		target.mGoodsImg = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'"), R.id.goods_img, "field 'mGoodsImg'");
		target.mGoodsName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'"), R.id.goods_name, "field 'mGoodsName'");
		target.mGoodsPrice = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'"), R.id.goods_price, "field 'mGoodsPrice'");
	}

	@Override
	public void unbind(final T target) {
		// Releases the three view references held by the holder.
		target.mGoodsImg = null;
		target.mGoodsName = null;
		target.mGoodsPrice = null;
	}
}
