/*
 * Binds AddBank2Activity's toolbar, title, four text inputs and submit button to fields, and sends
 * submit clicks to submit. Check changes on both deposit_card and credit_card go to changeSex.
 * unbind nulls the seven field references; the listeners attached to the views stay in place.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class AddBank2Activity$$ViewBinder<T extends com.talnemex.qingshijie.ui.income.activity.AddBank2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.bank_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.bank_card_num, "field 'mCardNum'");
    target.mCardNum = finder.castView(view, R.id.bank_card_num, "field 'mCardNum'");
    // The submit view serves both a field and a click method, so it is cast into the field before
    // the debouncing listener is attached.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // Neither radio button is kept in a field; each is looked up only to attach a listener, and
    // the cast to CompoundButton requires that the id be a compound button.
    view = finder.findRequiredView(source, R.id.deposit_card, "method 'changeSex'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // castParam narrows the CompoundButton argument to RadioButton, so changeSex receives
            // the widget and its new checked state. The same body serves both ids, and changeSex
            // tells them apart by getId.
            target.changeSex(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "changeSex", 0), p1);
          }
        });
    view = finder.findRequiredView(source, R.id.credit_card, "method 'changeSex'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.changeSex(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "changeSex", 0), p1);
          }
        });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mName = null;
    target.mBankName = null;
    target.mAddress = null;
    target.mCardNum = null;
    target.mSubmit = null;
  }
}
