/*
 * Binds SplashActivity's image field to the view with id img when bind runs, failing if that view
 * is absent, and sets the field back to null in unbind.
 */
package com.talnemex.qingshijie.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.<ImageView>castView(view, R.id.img, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
  }
}
