/*
 * Binds the six views of an OrderMsgAdapter row. Status, time, content and order number are cast
 * to TextView, while the delete and unread-tip views are kept as plain View. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time. unbind sets all six
 * fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderMsgAdapter$MyViewHolder$$ViewBinder<T extends OrderMsgAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
        target.mSatus = finder.<TextView>castView(view, R.id.status_tv, "field 'mSatus'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTime'");
        target.mTime = finder.<TextView>castView(view, R.id.time_tv, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
        target.mContent = finder.<TextView>castView(view, R.id.content_tv, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'mOrderNo'");
        target.mOrderNo = finder.<TextView>castView(view, R.id.order_no_tv, "field 'mOrderNo'");
        // No cast here, because the holder declares mDelete and mTip as View.
        view = finder.findRequiredView(source, R.id.delete_msg, "field 'mDelete'");
        target.mDelete = view;
        view = finder.findRequiredView(source, R.id.youhui_tip, "field 'mTip'");
        target.mTip = view;
    }

    @Override public void unbind(T target) {
        target.mSatus = null;
        target.mTime = null;
        target.mContent = null;
        target.mOrderNo = null;
        target.mDelete = null;
        target.mTip = null;
    }
}
