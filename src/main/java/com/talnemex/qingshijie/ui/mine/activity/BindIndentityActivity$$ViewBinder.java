/*
 * Copies views from the identity-binding screen's layout into the activity's fields and wires two
 * click handlers to its methods, then clears those fields on unbind. bind must run after the
 * layout is set, because every lookup is required: findRequiredView fails when an id is absent,
 * and the quoted description names the field or method in that failure message.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class BindIndentityActivity$$ViewBinder<T extends BindIndentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNext' and method 'toNext'");
    target.mNext = finder.castView(view, R.id.next_btn, "field 'mNext'");
    // The next button gets both a field and a click handler; DebouncingOnClickListener drops rapid
    // repeat clicks before toNext runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNext();
      }
    });
    // The why view is looked up only to attach showWhy, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.why, "method 'showWhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showWhy();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mIdCard = null;
    target.mNext = null;
  }
}
