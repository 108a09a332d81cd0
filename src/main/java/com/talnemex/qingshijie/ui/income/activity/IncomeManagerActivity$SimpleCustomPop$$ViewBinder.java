/*
 * Binds the three rounded text views of SimpleCustomPop by id from the popup view inflated in
 * onCreatePopupView, casting each one to RoundTextView, and unbind clears them. bind has to run
 * before setUiBeforShow, which attaches a click listener to each of the three fields.
 * SimpleCustomPop calls bind right after inflating.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class IncomeManagerActivity$SimpleCustomPop$$ViewBinder<T extends IncomeManagerActivity.SimpleCustomPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_1, "field 'mTvItem1'");
    target.mTvItem1 = (RoundTextView) finder.castView(view, R.id.tv_item_1, "field 'mTvItem1'");
    view = finder.findRequiredView(source, R.id.tv_item_2, "field 'mTvItem2'");
    target.mTvItem2 = (RoundTextView) finder.castView(view, R.id.tv_item_2, "field 'mTvItem2'");
    view = finder.findRequiredView(source, R.id.tv_item_3, "field 'mTvItem3'");
    target.mTvItem3 = (RoundTextView) finder.castView(view, R.id.tv_item_3, "field 'mTvItem3'");
  }

  @Override
  public void unbind(T target) {
    target.mTvItem1 = null;
    target.mTvItem2 = null;
    target.mTvItem3 = null;
  }
}
