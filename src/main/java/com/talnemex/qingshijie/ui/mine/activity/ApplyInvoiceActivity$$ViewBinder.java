/*
 * Wires the views of ApplyInvoiceActivity's layout into its fields and routes their clicks back
 * into the activity. bind looks up each view by id through the Finder, casts it to the field's
 * declared type and stores it on the target. Eight of the views also get a click listener that
 * forwards to an activity method. unbind clears every field that bind set, so bind must run before
 * any use of the fields and unbind after the last use.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

/**
 * Generic in the activity type so the code can write the activity's package-private fields and
 * call its package-private click methods directly.
 */
public class ApplyInvoiceActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.ApplyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    // Stored without castView because the field is declared as plain View.
    view = finder.findRequiredView(source, R.id.gs_view, "field 'mView3'");
    target.mView3 = view;
    view = finder.findRequiredView(source, R.id.fapiao1, "field 'mFp1' and method 'fp1'");
    target.mFp1 = finder.castView(view, R.id.fapiao1, "field 'mFp1'");
    // The debouncing listener swallows rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fp1(p0);
      }
    });
    // All three invoice-type buttons call the same fp1 with the clicked view, and fp1 tells them
    // apart by its id.
    view = finder.findRequiredView(source, R.id.fapiao2, "field 'mFp2' and method 'fp1'");
    target.mFp2 = finder.castView(view, R.id.fapiao2, "field 'mFp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fp1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fapiao3, "field 'mFp3' and method 'fp1'");
    target.mFp3 = finder.castView(view, R.id.fapiao3, "field 'mFp3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fp1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
    // The address card and the no-address tip both lead to address selection, but each goes
    // through its own activity method.
    view = finder.findRequiredView(source, R.id.address_view, "field 'mAddressView' and method 'toAddress'");
    target.mAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.no_address_tip, "field 'mAddressTip' and method 'addressAdd'");
    target.mAddressTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.fapiao_title, "field 'mFapiaoTitle'");
    target.mFapiaoTitle = finder.castView(view, R.id.fapiao_title, "field 'mFapiaoTitle'");
    view = finder.findRequiredView(source, R.id.email_et, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email_et, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.shibiema, "field 'mShibiema'");
    target.mShibiema = finder.castView(view, R.id.shibiema, "field 'mShibiema'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_card_num, "field 'mBankNum'");
    target.mBankNum = finder.castView(view, R.id.bank_card_num, "field 'mBankNum'");
    // Submit is the one button whose enabled state the activity changes at run time, so its clicks
    // reach submit only while checkInput leaves it enabled.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.submit_btn, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mView3 = null;
    target.mFp1 = null;
    target.mFp2 = null;
    target.mFp3 = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mAddressView = null;
    target.mAddressTip = null;
    target.mPrice = null;
    target.mFapiaoTitle = null;
    target.mEmail = null;
    target.mShibiema = null;
    target.mBankName = null;
    target.mBankNum = null;
    target.mSubmit = null;
  }
}
