/*
 * Copies the address row's seven views into an AddressAdapter.MyViewHolder and clears them again.
 * bind finds each view by resource id with findRequiredView, which stops binding with the quoted
 * field name in the error if the id is missing. castView then stores the view as the field's
 * declared type, and unbind sets every field back to null.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class AddressAdapter$MyViewHolder$$ViewBinder<T extends AddressAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mDefault'");
    // mDefault is declared as a plain View, so the found view is stored without going through
    // castView.
    target.mDefault = view;
    view = finder.findRequiredView(source, R.id.checked, "field 'mChecked'");
    target.mChecked = finder.castView(view, R.id.checked, "field 'mChecked'");
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit_tv, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete_tv, "field 'mDelete'");
  }

  /**
   * After this every field of the holder is null, so its views must not be touched until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mDefault = null;
    target.mChecked = null;
    target.mEdit = null;
    target.mDelete = null;
  }
}
