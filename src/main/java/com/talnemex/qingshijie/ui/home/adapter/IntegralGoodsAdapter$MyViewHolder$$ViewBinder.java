/*
 * Connects the image, name and price fields of an IntegralGoodsAdapter.MyViewHolder to views in
 * its item layout and clears them again on unbind.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class IntegralGoodsAdapter$MyViewHolder$$ViewBinder<T extends IntegralGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes the required lookup fail with a message naming the field. castView
        // then casts the found view to the field's type.
        target.mGoodsImg = finder.castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'"), R.id.goods_img, "field 'mGoodsImg'");
        target.mGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'"), R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsPrice = finder.castView((View) finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'"), R.id.goods_price, "field 'mGoodsPrice'");
    }

    @Override
    public void unbind(T target) {
        target.mGoodsImg = null;
        target.mGoodsName = null;
        target.mGoodsPrice = null;
    }
}
