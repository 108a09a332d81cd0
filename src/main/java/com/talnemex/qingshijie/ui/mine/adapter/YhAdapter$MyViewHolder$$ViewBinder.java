/*
 * Finds the name and price text views of a YhAdapter.MyViewHolder by id and stores them in
 * mTextView and mPrice; unbind nulls both.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class YhAdapter$MyViewHolder$$ViewBinder<T extends YhAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted labels appear in the error raised when either view is missing or is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.name, "field 'mTextView'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mPrice = null;
  }
}
