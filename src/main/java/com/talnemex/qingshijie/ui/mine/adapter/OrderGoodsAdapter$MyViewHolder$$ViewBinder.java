/*
 * Binds the eight views of one order-goods row to the fields of an OrderGoodsAdapter MyViewHolder,
 * and clears them again in unbind. bind looks up each id in the source with findRequiredView,
 * which fails when the id is missing. It then casts the view to the field's declared type, so
 * goods_img becomes an ImageView and apply_shouhou a RoundTextView. unbind sets every field back
 * to null, and the holder then holds none of the row's views.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class OrderGoodsAdapter$MyViewHolder$$ViewBinder<T extends OrderGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup pairs an id with the field name used in the error text. A layout lacking
     * goods_img, for example, reports field 'mGoodsImg'. Each lookup reuses the local view, so
     * their order does not matter.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
        target.mGoodsImg = finder.<ImageView>castView(view, R.id.goods_img, "field 'mGoodsImg'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mName'");
        target.mName = finder.<TextView>castView(view, R.id.goods_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.<TextView>castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
        target.mCount = finder.<TextView>castView(view, R.id.count, "field 'mCount'");
        view = finder.findRequiredView(source, R.id.apply_shouhou, "field 'mShouhou'");
        target.mShouhou = finder.<RoundTextView>castView(view, R.id.apply_shouhou, "field 'mShouhou'");
        view = finder.findRequiredView(source, R.id.jifen, "field 'mJifen'");
        target.mJifen = finder.<TextView>castView(view, R.id.jifen, "field 'mJifen'");
        view = finder.findRequiredView(source, R.id.guige, "field 'mGuige'");
        target.mGuige = finder.<TextView>castView(view, R.id.guige, "field 'mGuige'");
        view = finder.findRequiredView(source, R.id.huodong, "field 'mHuodong'");
        target.mHuodong = finder.<RoundTextView>castView(view, R.id.huodong, "field 'mHuodong'");
    }

    /**
     * After this every field is null, and bindViewData would fail on them until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mGoodsImg = null;
        target.mName = null;
        target.mPrice = null;
        target.mCount = null;
        target.mShouhou = null;
        target.mJifen = null;
        target.mGuige = null;
        target.mHuodong = null;
    }
}
