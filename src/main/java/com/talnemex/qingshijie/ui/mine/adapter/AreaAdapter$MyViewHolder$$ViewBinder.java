/*
 * Finds the single text view of an area row by id and stores it into AreaAdapter.MyViewHolder,
 * failing with the quoted field name if it is missing, and clears it in unbind.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class AreaAdapter$MyViewHolder$$ViewBinder<T extends AreaAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tv, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text_tv, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
