/*
 * Connects IntegralFragment to its layout: mIntegral is bound to integral_tv, and a debounced
 * click on integral_detail calls toBillIntegral. unbind clears only mIntegral; the click listener
 * stays set on its view.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class IntegralFragment$$ViewBinder<T extends IntegralFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIntegral = finder.castView((View) finder.findRequiredView(source, R.id.integral_tv, "field 'mIntegral'"), R.id.integral_tv, "field 'mIntegral'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.integral_detail, "method 'toBillIntegral'");
    // DebouncingOnClickListener passes rapid repeat taps to doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBillIntegral();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIntegral = null;
  }
}
