/*
 * Binds the six views of one Custom2Adapter row, storing each in the holder field named in its
 * description; unbind clears them. Besides the five shared with Custom1Adapter rows, it requires
 * arrow_right, so the row layout must contain that id. A missing id or a wrong view type fails
 * with an error naming the field.
 */
package com.talnemex.qingshijie.ui.custom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class Custom2Adapter$MyViewHolder$$ViewBinder<T extends com.talnemex.qingshijie.ui.custom.adapter.Custom2Adapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder's constructor, before bindViewData touches any field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.nick_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.tuijian_num, "field 'mTuijian'");
    target.mTuijian = finder.castView(view, R.id.tuijian_num, "field 'mTuijian'");
    view = finder.findRequiredView(source, R.id.xiaofei_num, "field 'mXiaofei'");
    target.mXiaofei = finder.castView(view, R.id.xiaofei_num, "field 'mXiaofei'");
    view = finder.findRequiredView(source, R.id.huiyuan, "field 'mHuiyuan'");
    target.mHuiyuan = finder.castView(view, R.id.huiyuan, "field 'mHuiyuan'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrow_right'");
    target.arrow_right = finder.castView(view, R.id.arrow_right, "field 'arrow_right'");
  }

  /**
   * Releases all six view references.
   */
  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mHeadImg = null;
    target.mTuijian = null;
    target.mXiaofei = null;
    target.mHuiyuan = null;
    target.arrow_right = null;
  }
}
