/*
 * Finds each view the PersonalActivity screen uses by its resource id, casts it into the matching
 * field of the target activity, and attaches click listeners that forward taps to the activity's
 * handlers. bind must run after the activity's layout is set, because findRequiredView fails when
 * an id is absent, and the quoted text names the field or method in that failure. unbind clears
 * the same eight view fields that bind filled.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.MyCircleImageView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // The head image is both stored in mHeadImg and given a listener on the same view, so tapping
    // the avatar calls modifyHead.
    view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'modifyHead'");
    target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
    // The debouncing listener lets a burst of rapid taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHead();
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex_tv, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email_tv, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
    view = finder.findRequiredView(source, R.id.account_tv, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account_tv, "field 'mAccount'");
    // The four rows nick_name_item, real_name_item, sex_item and email_item get no field, only a
    // listener, and all four call the same toModify.
    view = finder.findRequiredView(source, R.id.nick_name_item, "method 'toModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify();
      }
    });
    view = finder.findRequiredView(source, R.id.real_name_item, "method 'toModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify();
      }
    });
    view = finder.findRequiredView(source, R.id.sex_item, "method 'toModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify();
      }
    });
    view = finder.findRequiredView(source, R.id.email_item, "method 'toModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify();
      }
    });
    // The id card row calls bindIdCard, which itself decides whether anything opens.
    view = finder.findRequiredView(source, R.id.id_card_item, "method 'bindIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindIdCard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the listeners attached to the views are not removed
    // here.
    target.mToolbar = null;
    target.mTitle = null;
    target.mHeadImg = null;
    target.mNickName = null;
    target.mSex = null;
    target.mEmail = null;
    target.mIdCard = null;
    target.mAccount = null;
  }
}
