/*
 * Finds the six views of a standard collected-goods row by id and stores them into
 * CollectGoodsAdapter.MyViewHolder. These are the swipe container, the tappable item area, the
 * image, name and price, and the delete button. Each lookup uses findRequiredView, so a missing id
 * stops binding with the quoted field name in the error. castView returns the view as the type
 * given in angle brackets, and unbind sets all six back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class CollectGoodsAdapter$MyViewHolder$$ViewBinder<T extends CollectGoodsAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_root, "field 'mSwipeItemLayout'");
    target.mSwipeItemLayout = finder.<BGASwipeItemLayout>castView(view, R.id.swipe_root, "field 'mSwipeItemLayout'");
    view = finder.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mItem = finder.<RelativeLayout>castView(view, R.id.item, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.<ImageView>castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.<TextView>castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.<TextView>castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.<RoundTextView>castView(view, R.id.delete, "field 'mDelete'");
  }

  /**
   * Once this runs the holder's fields are all null, so bindViewData must not be called on it
   * until bind has run again.
   */
  @Override public void unbind(T target) {
    target.mSwipeItemLayout = null;
    target.mItem = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mPrice = null;
    target.mDelete = null;
  }
}
