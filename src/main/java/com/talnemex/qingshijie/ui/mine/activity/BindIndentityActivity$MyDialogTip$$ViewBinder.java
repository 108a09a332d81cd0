/*
 * Binds the title, content and close views of the tip dialog's inflated layout into the dialog's
 * fields, failing with the named field if any id is absent, and nulls them in unbind; no click
 * handler is wired here, since the dialog sets its own close listener.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class BindIndentityActivity$MyDialogTip$$ViewBinder<T extends BindIndentityActivity.MyDialogTip> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_title, "field 'mTipTitle'");
    target.mTipTitle = finder.castView(view, R.id.tip_title, "field 'mTipTitle'");
    view = finder.findRequiredView(source, R.id.tip_content, "field 'mTipContent'");
    target.mTipContent = finder.castView(view, R.id.tip_content, "field 'mTipContent'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
  }

  @Override public void unbind(T target) {
    target.mTipTitle = null;
    target.mTipContent = null;
    target.mClose = null;
  }
}
