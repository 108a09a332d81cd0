/*
 * Connects the eight views of one money-record row to a CashAdapter.MyViewHolder: the clickable
 * header, the collapsible detail area, the two time labels, the price, the status, the name and
 * the arrow icon. bind resolves each id against source through the finder and casts it to the
 * field's type. unbind nulls the same eight fields.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class CashAdapter$MyViewHolder$$ViewBinder<T extends CashAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails during bind with the
   * quoted field name in the message, instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.item, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.detail_view, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.time_tv, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status_tv, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.arrow_right, "field 'mImageView'");
  }

  /**
   * After this runs, all eight fields are null, so bindViewData would fail on this holder until it
   * is bound again.
   */
  @Override public void unbind(T target) {
    target.mItem = null;
    target.mLayout = null;
    target.mDate = null;
    target.mTime = null;
    target.mPrice = null;
    target.mStatus = null;
    target.mName = null;
    target.mImageView = null;
  }
}
