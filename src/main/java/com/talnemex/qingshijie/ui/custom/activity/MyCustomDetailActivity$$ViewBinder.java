/*
 * Looks up each view that MyCustomDetailActivity annotates with @Bind in the given source and
 * stores it, cast to the field's type, in the matching field, and unbind clears those fields
 * again. bind must run before the activity reads any of these fields. The descriptions passed
 * along name the field in the error raised when an id is absent or the view has the wrong type.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class MyCustomDetailActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.custom.activity.MyCustomDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.user_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.user_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email_tv, "field 'mEmail'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mStatus = null;
    target.mHeadImg = null;
    target.mNickName = null;
    target.mPhone = null;
    target.mEmail = null;
  }
}
