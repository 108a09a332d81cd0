/*
 * Connects the five views of one bank-card row to the fields of a BankAdapter.MyViewHolder, and
 * later disconnects them. bind resolves each id against source through the finder and casts it to
 * the field's declared type. unbind clears the same five fields so a discarded holder stops
 * holding its views.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class BankAdapter$MyViewHolder$$ViewBinder<T extends BankAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an inflated row that lacks any of these ids fails here with the
   * quoted field name in the message, rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_card_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.bank_card_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.bank_card_num, "field 'mBankNum'");
    target.mBankNum = finder.castView(view, R.id.bank_card_num, "field 'mBankNum'");
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelected'");
    target.mIsSelected = finder.castView(view, R.id.is_selected, "field 'mIsSelected'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mBankName = null;
    target.mType = null;
    target.mBankNum = null;
    target.mIsSelected = null;
    target.mDelete = null;
  }
}
