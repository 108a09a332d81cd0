/*
 * Binds the five views of one Custom1Adapter row, looking each id up in the row view and storing
 * it in the holder field named in its description; unbind clears them. A missing id or a view of
 * another type fails with an error naming the field.
 */
package com.talnemex.qingshijie.ui.custom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class Custom1Adapter$MyViewHolder$$ViewBinder<T extends com.talnemex.qingshijie.ui.custom.adapter.Custom1Adapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
  }

  /**
   * Drops the holder's references to its row views.
   */
  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mHeadImg = null;
    target.mTuijian = null;
    target.mXiaofei = null;
    target.mHuiyuan = null;
  }
}
