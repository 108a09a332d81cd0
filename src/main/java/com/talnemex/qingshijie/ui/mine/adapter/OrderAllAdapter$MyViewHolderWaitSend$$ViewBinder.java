/*
 * Connects the five views of an awaiting-shipment row to a MyViewHolderWaitSend and clears them
 * again. bind finds and casts each id in source through the ButterKnife Finder, and unbind resets
 * the same fields to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderAllAdapter$MyViewHolderWaitSend$$ViewBinder<T extends OrderAllAdapter.MyViewHolderWaitSend> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This row binds no status_tv and no button ids. Ids shared with the other row layouts
        // cause no conflict, because each lookup searches only this row's own view.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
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
     * The same five fields bound above are cleared here.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mCount = null;
        target.mJifen = null;
        target.mPrice = null;
        target.mYunfei = null;
    }
}
