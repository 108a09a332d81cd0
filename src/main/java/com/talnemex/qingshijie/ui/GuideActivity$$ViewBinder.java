/*
 * Binds GuideActivity's banner field to the view with id banner when bind runs, failing if that
 * view is absent, and sets the field back to null in unbind.
 */
package com.talnemex.qingshijie.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.talnemex.qingshijie.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.<BGABanner>castView(view, R.id.banner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
  }
}
