/*
 * Fills the money, remark and time fields of a claimed recommend row holder from views found by
 * id, and clears them again in unbind. There is no button field, unlike the claimable row.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class RecommendAdapter$MyViewHolderGot$$ViewBinder<T extends RecommendAdapter.MyViewHolderGot> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    target.mTime = finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
  }

  /**
   * Nulling the fields lets the holder drop its row views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.mContent = null;
    target.mTime = null;
  }
}
