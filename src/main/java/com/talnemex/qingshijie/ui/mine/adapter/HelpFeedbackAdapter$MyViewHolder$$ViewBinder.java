/*
 * Connects the help row holder's mContent field to the content_tv view found in the item source,
 * and clears that field again on unbind.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class HelpFeedbackAdapter$MyViewHolder$$ViewBinder<T extends HelpFeedbackAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
  }

  /**
   * Nulling the field drops the holder's reference to the bound view.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
  }
}
