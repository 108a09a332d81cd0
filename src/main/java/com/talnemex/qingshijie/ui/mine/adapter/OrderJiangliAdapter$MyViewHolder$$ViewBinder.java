/*
 * Binds the three text views of an OrderJiangliAdapter MyViewHolder row (status_tv, time_tv and
 * content_tv) through findRequiredView, which fails when an id is missing. unbind sets all three
 * fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderJiangliAdapter$MyViewHolder$$ViewBinder<T extends OrderJiangliAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name appears only in the error raised when the view is missing or has
        // another type.
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mSatus'");
        target.mSatus = finder.<TextView>castView(view, R.id.status_tv, "field 'mSatus'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTime'");
        target.mTime = finder.<TextView>castView(view, R.id.time_tv, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
        target.mContent = finder.<TextView>castView(view, R.id.content_tv, "field 'mContent'");
    }

    @Override public void unbind(T target) {
        target.mSatus = null;
        target.mTime = null;
        target.mContent = null;
    }
}
