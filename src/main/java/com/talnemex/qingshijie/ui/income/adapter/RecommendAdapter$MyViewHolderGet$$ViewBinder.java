/*
 * Fills the money, button, remark and time fields of a claimable recommend row holder from views
 * found by id. unbind clears them. Each castView converts the found view to the field's declared
 * type, and mHandle is cast to RoundTextView.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class RecommendAdapter$MyViewHolderGet$$ViewBinder<T extends RecommendAdapter.MyViewHolderGet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
    target.mHandle = finder.castView(finder.findRequiredView(source, R.id.to_get, "field 'mHandle'"), R.id.to_get, "field 'mHandle'");
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    target.mTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
  }

  /**
   * Clearing all four fields lets the holder release its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.mHandle = null;
    target.mContent = null;
    target.mTime = null;
  }
}
