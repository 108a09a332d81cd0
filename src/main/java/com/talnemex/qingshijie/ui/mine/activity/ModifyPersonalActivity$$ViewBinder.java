/*
 * Connects ModifyPersonalActivity's views to its layout through ButterKnife. bind finds each
 * required view by id, casts it and assigns the target's toolbar, title, text inputs and the two
 * sex radio buttons. It then sets a debounced click listener on the submit button that calls
 * submit. unbind sets those seven fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class ModifyPersonalActivity$$ViewBinder<T extends ModifyPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.nick_name_et, "field 'mNickName'");
    target.mNickName = (EditText) finder.castView(view, R.id.nick_name_et, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.real_name_et, "field 'mName'");
    target.mName = (EditText) finder.castView(view, R.id.real_name_et, "field 'mName'");
    // Male and female are separate RadioButton fields; submit reads their checked states to work
    // out the sex value it sends.
    view = finder.findRequiredView(source, R.id.sex_male, "field 'mMale'");
    target.mMale = (RadioButton) finder.castView(view, R.id.sex_male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.sex_female, "field 'mFemale'");
    target.mFemale = (RadioButton) finder.castView(view, R.id.sex_female, "field 'mFemale'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'mEmail'");
    target.mEmail = (EditText) finder.castView(view, R.id.email_et, "field 'mEmail'");
    // The button is looked up only to attach the click and is not kept as a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mNickName = null;
    target.mName = null;
    target.mMale = null;
    target.mFemale = null;
    target.mEmail = null;
  }
}
