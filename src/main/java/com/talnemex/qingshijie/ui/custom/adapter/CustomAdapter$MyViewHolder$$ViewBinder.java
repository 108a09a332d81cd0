/*
 * Copies the four row views of a CustomAdapter holder into its fields by id, and clears them again
 * on unbind. bind looks up each id as a required view, which ButterKnife reports as an error when
 * the id is missing, and then casts the view to the field's type.
 */
package com.talnemex.qingshijie.ui.custom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.MyCircleImageView;

public class CustomAdapter$MyViewHolder$$ViewBinder<T extends CustomAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the holder no longer keeps the row's views.
    target.mName = null;
    target.mHeadImg = null;
    target.mTuijian = null;
    target.mXiaofei = null;
  }
}
