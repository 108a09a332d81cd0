/*
 * Fills the three view fields of a month row holder from views found by id in the row layout, and
 * clears them again in unbind.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class MonthSelectAdapter$MyViewHolder$$ViewBinder<T extends MonthSelectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing, and the description string names the field in
    // that error; mItem stays a plain View, so it is not cast.
    target.mItem = finder.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mMonth = finder.castView(finder.findRequiredView(source, R.id.month_tv, "field 'mMonth'"), R.id.month_tv, "field 'mMonth'");
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.is_selected, "field 'mImageView'"), R.id.is_selected, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row views once it is unbound.
    target.mItem = null;
    target.mMonth = null;
    target.mImageView = null;
  }
}
