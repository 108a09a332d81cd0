/*
 * Binds a PopUpDialog's image and close views from the inflated layout into its fields through
 * ButterKnife, and unbind clears both fields again.
 */
package com.talnemex.qingshijie.view;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class PopUpDialog$$ViewBinder<T extends PopUpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
  }

  /**
   * Nulls both view fields so the dialog no longer holds the layout's views.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mClose = null;
  }
}
