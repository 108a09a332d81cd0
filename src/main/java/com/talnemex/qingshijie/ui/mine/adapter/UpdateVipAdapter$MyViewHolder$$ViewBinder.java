/*
 * Looks up the four row views of an UpdateVipAdapter.MyViewHolder by resource id and stores them
 * in its fields; unbind later clears the same four fields.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class UpdateVipAdapter$MyViewHolder$$ViewBinder<T extends UpdateVipAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView takes the view with that id from source, and castView turns it into the
   * field's type. The quoted label names the field in the error raised when the id is missing or
   * the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.img, "field 'mImg'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
    view = (View) finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelect'");
    target.mIsSelect = (ImageView) finder.castView(view, R.id.is_selected, "field 'mIsSelect'");
  }

  /**
   * Drops all four references, so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mIsSelect = null;
  }
}
