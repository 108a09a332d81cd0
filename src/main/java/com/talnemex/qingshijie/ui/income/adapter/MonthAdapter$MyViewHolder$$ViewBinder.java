/*
 * Wires MonthAdapter.MyViewHolder to the item_select_month row: bind finds the row container, the
 * year label and the nested month list, and unbind nulls all three.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class MonthAdapter$MyViewHolder$$ViewBinder<T extends MonthAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mItem is typed as plain View, so the found view is stored without a castView check, and any
    // view with id item is accepted.
    view = finder.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mItem = view;
    view = finder.findRequiredView(source, R.id.year_tv, "field 'mYear'");
    target.mYear = (TextView) finder.castView(view, R.id.year_tv, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mItem = null;
    target.mYear = null;
    target.mRecyclerView = null;
  }
}
