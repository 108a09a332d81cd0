/*
 * Binds the single RoundTextView of a filter row to FilterAdapter.MyViewHolder.mText and fails if
 * the id is absent; unbind clears that field.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class FilterAdapter$MyViewHolder$$ViewBinder<T extends FilterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
