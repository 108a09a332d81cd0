/*
 * Connects the views of one completed-order row to the fields of a MyViewHolderComplete and later
 * lets them go. bind finds each of the nine views by id inside source through the ButterKnife
 * Finder and casts it to its field's type. unbind sets those same nine fields back to null, so the
 * two methods must name the same fields.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderAllAdapter$MyViewHolderComplete$$ViewBinder<T extends OrderAllAdapter.MyViewHolderComplete> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that names the quoted field if the id is
        // missing from the row layout. castView fails the same way when the view is not of the
        // field's type. So every id here must exist, with the right view class, in the
        // completed-order layout.
        view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelected'");
        target.mIsSelected = finder.castView(view, R.id.is_selected, "field 'mIsSelected'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
        target.mSatus = finder.castView(view, R.id.status_tv, "field 'mSatus'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.apply_invoice, "field 'mApplyInvoice'");
        target.mApplyInvoice = finder.castView(view, R.id.apply_invoice, "field 'mApplyInvoice'");
        view = finder.findRequiredView(source, R.id.look_wuliu, "field 'mWuliu'");
        target.mWuliu = finder.castView(view, R.id.look_wuliu, "field 'mWuliu'");
        view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
        view = finder.findRequiredView(source, R.id.goods_jifen, "field 'mJifen'");
        target.mJifen = finder.castView(view, R.id.goods_jifen, "field 'mJifen'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
        target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
    }

    /**
     * Each field bound above is cleared here, so the holder stops holding on to views of a row
     * that is no longer bound.
     */
    @Override
    public void unbind(T target) {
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
