/*
 * Wires the membership agreement screen onto a VipXieyiActivity. bind looks up five required views
 * by id and stores them in the activity's fields: toolbar, title, agreement title, content text
 * and checkbox. The submit button gets a debouncing listener that calls toNext. unbind nulls those
 * five fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class VipXieyiActivity$$ViewBinder<T extends VipXieyiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
    target.mXieyiTitle = finder.castView((View) finder.findRequiredView(source, R.id.xieyi_title, "field 'mXieyiTitle'"), R.id.xieyi_title, "field 'mXieyiTitle'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
    // Submit is the only click target and calls toNext.
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'toNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  /**
   * Only the fields are cleared; the submit listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mXieyiTitle = null;
    target.mContent = null;
    target.mCheckBox = null;
  }
}
