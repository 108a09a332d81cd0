/*
 * Connects ExitVipActivity's layout to the activity. bind fills the toolbar, title and bank text
 * fields by id and attaches debouncing click listeners that call chooseBank and confirmExit.
 * bank_tv is both a field and a click target, so one lookup serves both uses. findRequiredView
 * fails on any missing id, and unbind clears only the three fields, leaving both listeners on
 * their views.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ExitVipActivity$$ViewBinder<T extends ExitVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bank_tv, "field 'mBank' and method 'chooseBank'");
    target.mBank = (TextView) finder.castView(view, R.id.bank_tv, "field 'mBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseBank();
      }
    });
    // confirm_exit is not stored; only its listener holds target.
    view = finder.findRequiredView(source, R.id.confirm_exit, "method 'confirmExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmExit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mBank = null;
  }
}
