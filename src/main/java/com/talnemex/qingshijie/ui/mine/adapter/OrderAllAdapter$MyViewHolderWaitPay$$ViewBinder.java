/*
 * Connects the views of one awaiting-payment row to the eight fields of a MyViewHolderWaitPay, and
 * clears them again. bind finds each id in source through the ButterKnife Finder and casts it to
 * the field's declared type. unbind sets all of those fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderAllAdapter$MyViewHolderWaitPay$$ViewBinder<T extends OrderAllAdapter.MyViewHolderWaitPay> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the wait-pay layout must contain all eight ids with views of
     * matching classes. Otherwise binding throws, naming the quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // goods_jifen goes into mTotalJifen here, while the other three binders put the same id
        // into mJifen. The description string follows the field name.
        view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mTotalJifen'");
        target.mTotalJifen = finder.castView(view, R.id.goods_jifen, "field 'mTotalJifen'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
        target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    }

    /**
     * Each field set in bind is nulled here, so the two lists must stay in step.
     */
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
