/*
 * Wires MyShareCodeActivity's layout to its fields and click handlers. bind looks up seven
 * required views from the source and casts each into the matching field of the target. It then
 * attaches debounced click listeners to four share and save buttons, each calling the matching
 * target method. unbind clears only the seven view fields, so bind must run before any of them is
 * read.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

/**
 * Binds views by resource id, with the activity type as the generic target so subclasses of
 * MyShareCodeActivity can be bound the same way.
 */
public class MyShareCodeActivity$$ViewBinder<T extends MyShareCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target member, which ButterKnife puts into the
    // exception it throws when the id is absent from the source. A missing view stops binding
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.qr_code_img, "field 'mQrCodeImg'");
    target.mQrCodeImg = finder.castView(view, R.id.qr_code_img, "field 'mQrCodeImg'");
    view = finder.findRequiredView(source, R.id.huiyuan_img, "field 'mHuiyuanImg'");
    target.mHuiyuanImg = finder.castView(view, R.id.huiyuan_img, "field 'mHuiyuanImg'");
    view = finder.findRequiredView(source, R.id.huiyuan, "field 'mHuiyuan'");
    target.mHuiyuan = finder.castView(view, R.id.huiyuan, "field 'mHuiyuan'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.code_view, "field 'mCodeView'");
    target.mCodeView = finder.castView(view, R.id.code_view, "field 'mCodeView'");
    view = finder.findRequiredView(source, R.id.share_2qq, "method 'qqZoneShare'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap does not start two shares or saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqZoneShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_2weixin, "method 'weixinShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_2sina, "method 'sinaShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaShare();
      }
    });
    view = finder.findRequiredView(source, R.id.save_pic, "method 'savePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePic();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are cleared
    // here.
    target.mToolbar = null;
    target.mTitle = null;
    target.mQrCodeImg = null;
    target.mHuiyuanImg = null;
    target.mHuiyuan = null;
    target.mRealName = null;
    target.mCodeView = null;
  }
}
