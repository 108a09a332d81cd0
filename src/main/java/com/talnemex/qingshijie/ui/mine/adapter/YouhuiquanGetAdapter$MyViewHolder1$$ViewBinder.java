/*
 * Fills the six view fields of a coupon row holder from the row view by resource id, and clears
 * them again on unbind. Each lookup names the field it fills, so a missing view or a view of the
 * wrong type fails at bind time with that field in the message.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class YouhuiquanGetAdapter$MyViewHolder1$$ViewBinder<T extends YouhuiquanGetAdapter.MyViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the declared type of the target field.
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.mName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
    target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.mUnit = finder.castView((View) finder.findRequiredView(source, R.id.unit, "field 'mUnit'"), R.id.unit, "field 'mUnit'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'"), R.id.content_tv, "field 'mContent'");
    // The layout's get_yhq view must be a RoundTextView, because that is the declared type of
    // mGet.
    target.mGet = finder.castView((View) finder.findRequiredView(source, R.id.get_yhq, "field 'mGet'"), R.id.get_yhq, "field 'mGet'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mName = null;
    target.mTime = null;
    target.mUnit = null;
    target.mContent = null;
    target.mGet = null;
  }
}
