/*
 * Connects the eight views of an OrderWaitReceiveAdapter row to its MyViewHolder. bind finds each
 * id in the source with findRequiredView, casts the view to the field's declared type and assigns
 * it. unbind nulls the same eight fields so the holder no longer references the views.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderWaitReceiveAdapter$MyViewHolder$$ViewBinder<T extends OrderWaitReceiveAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here is required, so the row layout must contain all eight; the quoted field name
    // labels the error raised for a missing one.
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
    target.mSatus = finder.castView(view, R.id.status_tv, "field 'mSatus'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.look_wuliu, "field 'mWuliu'");
    target.mWuliu = finder.castView(view, R.id.look_wuliu, "field 'mWuliu'");
    view = finder.findRequiredView(source, R.id.confirm_receive, "field 'mReceive'");
    target.mReceive = finder.castView(view, R.id.confirm_receive, "field 'mReceive'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'");
    target.mJifen = finder.castView(view, R.id.goods_jifen, "field 'mJifen'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
    target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
  }

  @Override
  public void unbind(T target) {
    target.mSatus = null;
    target.mRecyclerView = null;
    target.mWuliu = null;
    target.mReceive = null;
    target.mCount = null;
    target.mJifen = null;
    target.mPrice = null;
    target.mYunfei = null;
  }
}
