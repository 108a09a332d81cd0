/*
 * Wires AddBank1Activity's toolbar, title, password box and next button to their fields by view
 * id, and sends next-button clicks to toSecond. unbind clears the same four fields so the activity
 * stops holding the views.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class AddBank1Activity$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.activity.AddBank1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so every id
    // here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.pwd_et, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNext' and method 'toSecond'");
    target.mNext = finder.castView(view, R.id.next_btn, "field 'mNext'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then calls toSecond.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSecond();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mPassword = null;
    target.mNext = null;
  }
}
