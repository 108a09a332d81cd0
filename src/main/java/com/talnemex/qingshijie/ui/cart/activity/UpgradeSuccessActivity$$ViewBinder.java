/*
 * Binds an UpgradeSuccessActivity's toolbar, title, badge image and level label from a layout
 * source. It then attaches debouncing listeners so that go_home calls goHome and go_privleges
 * calls goPrivleges. Each lookup is required and fails when its id is missing. unbind nulls the
 * four view fields but leaves the listeners on their views.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class UpgradeSuccessActivity$$ViewBinder<T extends UpgradeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // huiyuan_img fills mHuiyuan and user_level_label fills mUserLevelLabel; both are cast to the
    // field types declared in the activity.
    view = finder.findRequiredView(source, R.id.huiyuan_img, "field 'mHuiyuan'");
    target.mHuiyuan = finder.castView(view, R.id.huiyuan_img, "field 'mHuiyuan'");
    view = finder.findRequiredView(source, R.id.user_level_label, "field 'mUserLevelLabel'");
    target.mUserLevelLabel = finder.castView(view, R.id.user_level_label, "field 'mUserLevelLabel'");
    view = finder.findRequiredView(source, R.id.go_home, "method 'goHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goHome(
        );
      }
    });
    // The id spelling go_privleges must match the layout exactly for this lookup to succeed.
    view = finder.findRequiredView(source, R.id.go_privleges, "method 'goPrivleges'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goPrivleges(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mHuiyuan = null;
    target.mUserLevelLabel = null;
  }
}
