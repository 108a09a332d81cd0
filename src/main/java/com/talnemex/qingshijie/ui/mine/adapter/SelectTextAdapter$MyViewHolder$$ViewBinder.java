/*
 * Connects a SelectTextAdapter.MyViewHolder to its row views. bind finds the is_selected and
 * text_tv views by id, casts them and stores them in mIs_selected and mTextView. unbind nulls both
 * fields again. The quoted field names label any lookup or cast failure.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class SelectTextAdapter$MyViewHolder$$ViewBinder<T extends SelectTextAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mIs_selected'");
    target.mIs_selected = finder.castView(view, R.id.is_selected, "field 'mIs_selected'");
    view = finder.findRequiredView(source, R.id.text_tv, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text_tv, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mIs_selected = null;
    target.mTextView = null;
  }
}
