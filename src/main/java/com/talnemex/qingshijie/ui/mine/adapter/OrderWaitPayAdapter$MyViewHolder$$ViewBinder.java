/*
 * Connects the eight views of an OrderWaitPayAdapter row to its MyViewHolder. bind finds each id
 * in the source with findRequiredView, then casts the view to the field's type: RoundTextView for
 * the two buttons, TextView or RecyclerView for the rest. unbind clears the same eight fields so
 * the holder no longer references the views.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderWaitPayAdapter$MyViewHolder$$ViewBinder<T extends OrderWaitPayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with the field named in the error text. A layout missing any of
    // these ids therefore fails at bind time rather than later inside bindViewData.
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
    target.mSatus = finder.castView(view, R.id.status_tv, "field 'mSatus'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder'");
    target.mCancelOrder = finder.castView(view, R.id.cancel_order, "field 'mCancelOrder'");
    view = finder.findRequiredView(source, R.id.to_pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.to_pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mTotalJifen'");
    target.mTotalJifen = finder.castView(view, R.id.goods_jifen, "field 'mTotalJifen'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
  }

  @Override
  public void unbind(T target) {
    target.mSatus = null;
    target.mRecyclerView = null;
    target.mCancelOrder = null;
    target.mPay = null;
    target.mCount = null;
    target.mTotalJifen = null;
    target.mPrice = null;
    target.mYunfei = null;
  }
}
