/*
 * Binds the payment-password dialog's password input, cancel button and pay button from the
 * dialog's inflated view into PayDialog's fields, and nulls them on unbind. No listeners are
 * attached here; PayDialog.setUiBeforShow installs them on the bound buttons itself.
 */
package com.talnemex.qingshijie.ui.cart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class ConfirmOrderActivity$PayDialog$$ViewBinder<T extends ConfirmOrderActivity.PayDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPwd = (MNPasswordEditText) finder.castView((View) finder.findRequiredView(source, R.id.pwd_et, "field 'mPwd'"), R.id.pwd_et, "field 'mPwd'");
        target.mCancel = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancel'"), R.id.btn_cancel, "field 'mCancel'");
        // This to_pay is looked up inside the dialog view passed as source, so it is separate from
        // the activity's own to_pay button with the same id.
        target.mPay = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.to_pay, "field 'mPay'"), R.id.to_pay, "field 'mPay'");
    }

    @Override
    public void unbind(T target) {
        target.mPwd = null;
        target.mCancel = null;
        target.mPay = null;
    }
}
