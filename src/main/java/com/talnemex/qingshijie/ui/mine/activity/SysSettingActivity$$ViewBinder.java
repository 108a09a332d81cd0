/*
 * Wires the settings screen's views and row taps onto a SysSettingActivity. bind looks up four
 * required views by resource id, casts them and stores them in the activity's fields. It then
 * attaches a debouncing click listener to five rows, each calling the matching activity method.
 * ButterKnife's findRequiredView throws when an id is absent, so bind only works once the
 * activity's layout is set. unbind clears the four view fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class SysSettingActivity$$ViewBinder<T extends SysSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
    target.mCacheData = finder.castView((View) finder.findRequiredView(source, R.id.cache_data, "field 'mCacheData'"), R.id.cache_data, "field 'mCacheData'");
    target.mVersion = finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'mVersion'"), R.id.version, "field 'mVersion'");
    // One local is reused for each of the five click targets, because only the listener it
    // receives has to be kept, not the view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.account_with_safe, "method 'toAccountWithSafe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAccountWithSafe();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.help_with_feedback, "method 'toHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHelp();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.about_us, "method 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutUs();
      }
    });
    // The update_version row calls checkUP, which runs the explicit version check.
    view = (View) finder.findRequiredView(source, R.id.update_version, "method 'checkUP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUP();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mCacheData = null;
    target.mVersion = null;
  }
}
