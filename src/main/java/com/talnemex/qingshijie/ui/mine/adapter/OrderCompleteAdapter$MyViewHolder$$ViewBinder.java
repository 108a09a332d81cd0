/*
 * Binds nine views of a completed-order row onto the matching MyViewHolder fields by id. castView
 * casts each view to the field's type (ImageView, TextView, RecyclerView or RoundTextView). unbind
 * sets all nine fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderCompleteAdapter$MyViewHolder$$ViewBinder<T extends OrderCompleteAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description when an id is absent, so every id
    // below must be present in item_order_complete.
    target.mIsSelected = finder.castView((View) finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelected'"), R.id.is_selected, "field 'mIsSelected'");
    target.mSatus = finder.castView((View) finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'"), R.id.status_tv, "field 'mSatus'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mApplyInvoice = finder.castView((View) finder.findRequiredView(source, R.id.apply_invoice, "field 'mApplyInvoice'"), R.id.apply_invoice, "field 'mApplyInvoice'");
    target.mWuliu = finder.castView((View) finder.findRequiredView(source, R.id.look_wuliu, "field 'mWuliu'"), R.id.look_wuliu, "field 'mWuliu'");
    target.mCount = finder.castView((View) finder.findRequiredView(source, R.id.count, "field 'mCount'"), R.id.count, "field 'mCount'");
    target.mJifen = finder.castView((View) finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'"), R.id.goods_jifen, "field 'mJifen'");
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.mYunfei = finder.castView((View) finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'"), R.id.yunfei, "field 'mYunfei'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIsSelected = null;
    target.mSatus = null;
    target.mRecyclerView = null;
    target.mApplyInvoice = null;
    target.mWuliu = null;
    target.mCount = null;
    target.mJifen = null;
    target.mPrice = null;
    target.mYunfei = null;
  }
}
