/*
 * Binds the four views of an OrderJiangliAdapter MyViewHolder2 row and clears them in unbind. The
 * two text views are cast to TextView. delete_msg and youhui_tip are stored as plain View with no
 * cast, so any view type in the layout fits those two.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderJiangliAdapter$MyViewHolder2$$ViewBinder<T extends OrderJiangliAdapter.MyViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTime'");
        target.mTime = finder.<TextView>castView(view, R.id.time_tv, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
        target.mContent = finder.<TextView>castView(view, R.id.content_tv, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.delete_msg, "field 'mDelete'");
        target.mDelete = view;
        view = finder.findRequiredView(source, R.id.youhui_tip, "field 'mTip'");
        target.mTip = view;
    }

    @Override public void unbind(T target) {
        target.mTime = null;
        target.mContent = null;
        target.mDelete = null;
        target.mTip = null;
    }
}
