/*
 * Fills the bank name, time and price fields of a record row holder from views found by id,
 * casting each one to TextView, and clears all three in unbind.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class RecordAdapter$MyViewHolder$$ViewBinder<T extends RecordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBankName = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'"), R.id.bank_name, "field 'mBankName'");
    target.mTime = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'mTime'"), R.id.time_tv, "field 'mTime'");
    target.mPrice = finder.castView(finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
  }

  /**
   * Nulling the fields releases the holder's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBankName = null;
    target.mTime = null;
    target.mPrice = null;
  }
}
