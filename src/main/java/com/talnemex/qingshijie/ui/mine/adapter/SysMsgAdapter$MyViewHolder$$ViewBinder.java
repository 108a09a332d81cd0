/*
 * Connects a SysMsgAdapter.MyViewHolder to its message row. bind finds time_tv and content_tv and
 * casts them to TextViews. It finds delete_msg and youhui_tip and stores them uncast. unbind
 * clears all four fields. The quoted names label any missing view.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class SysMsgAdapter$MyViewHolder$$ViewBinder<T extends SysMsgAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    // mDelete and mTip are declared as plain View, so the found views are stored without a cast.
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
