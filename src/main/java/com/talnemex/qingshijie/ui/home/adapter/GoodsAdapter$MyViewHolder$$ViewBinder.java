/*
 * Fills the seven view fields of a GoodsAdapter.MyViewHolder from its item view by ID, and unbind
 * sets every one of them back to null.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnemex.qingshijie.R;

public class GoodsAdapter$MyViewHolder$$ViewBinder<T extends GoodsAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so the item must contain all seven IDs, or binding fails with
		// the quoted field description.
		target.mGoodsImg = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'"), R.id.goods_img, "field 'mGoodsImg'");
		target.mGoodsName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'"), R.id.goods_name, "field 'mGoodsName'");
		target.mGoodsPrice = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'"), R.id.goods_price, "field 'mGoodsPrice'");
		// The three badge fields are plain Views, so they skip castView and are assigned straight
		// from the lookup.
		target.mCuxiao = finder.findRequiredView(source, R.id.cuxiao, "field 'mCuxiao'");
		target.mUpVip = finder.findRequiredView(source, R.id.up_vip, "field 'mUpVip'");
		target.mFistBuyBadge = finder.findRequiredView(source, R.id.fist_buy, "field 'mFistBuyBadge'");
		target.mPoodsPricePre = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_price_pre, "field 'mPoodsPricePre'"), R.id.goods_price_pre, "field 'mPoodsPricePre'");
	}

	@Override
	public void unbind(final T target) {
		// Clearing the fields releases the holder's references to its item views.
		target.mGoodsImg = null;
		target.mGoodsName = null;
		target.mGoodsPrice = null;
		target.mCuxiao = null;
		target.mUpVip = null;
		target.mFistBuyBadge = null;
		target.mPoodsPricePre = null;
	}
}
