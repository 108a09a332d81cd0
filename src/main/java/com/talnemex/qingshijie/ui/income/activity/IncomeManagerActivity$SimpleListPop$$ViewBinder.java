/*
 * Binds SimpleListPop's mList to the RecyclerView with id recyclerView inside the inflated popup
 * layout, and unbind nulls it. The activity's binder uses the same id, but each lookup searches
 * only its own source view.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class IncomeManagerActivity$SimpleListPop$$ViewBinder<T extends IncomeManagerActivity.SimpleListPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
