/*
 * Wires MySpokesmanActivity's views and click handlers to its layout. bind looks up each required
 * view in source by resource id, casts it into the matching target field, and attaches debounced
 * listeners that forward clicks to the target's handler methods. unbind later nulls the ten view
 * fields. bind must run before any of these fields is read, and each description string names the
 * field or method, so a missing view fails with a readable message.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class MySpokesmanActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.MySpokesmanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws rather than returning null when an
    // id is absent, so a layout lacking any of these ids stops binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's declared type; the third argument only
    // labels the error message.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.lv_img, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_img, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvText'");
    target.mLvText = finder.castView(view, R.id.lv_content, "field 'mLvText'");
    view = finder.findRequiredView(source, R.id.vipRecyclerView, "field 'mVipRecyclerView'");
    target.mVipRecyclerView = finder.castView(view, R.id.vipRecyclerView, "field 'mVipRecyclerView'");
    view = finder.findRequiredView(source, R.id.vip_intro, "field 'mVipIntro'");
    target.mVipIntro = finder.castView(view, R.id.vip_intro, "field 'mVipIntro'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    // From here on, views are looked up only to attach listeners and are not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.personal_item, "method 'toPersonal'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls toPersonal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonal();
      }
    });
    view = finder.findRequiredView(source, R.id.tequan, "method 'toRequan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRequan();
      }
    });
    view = finder.findRequiredView(source, R.id.my_contract, "method 'toMyContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyContract();
      }
    });
    view = finder.findRequiredView(source, R.id.exit_vip, "method 'toExitVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExitVip();
      }
    });
    view = finder.findRequiredView(source, R.id.go_contract, "method 'goContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContract();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  /**
   * Only the ten fields set in bind are cleared. The click listeners stay on their views and still
   * capture target through these anonymous classes.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mHeadImg = null;
    target.mNickName = null;
    target.mPhone = null;
    target.mLv = null;
    target.mLvText = null;
    target.mVipRecyclerView = null;
    target.mVipIntro = null;
    target.mCheckBox = null;
  }
}
