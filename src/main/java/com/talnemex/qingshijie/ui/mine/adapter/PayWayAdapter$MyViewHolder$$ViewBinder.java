/*
 * Connects a PayWayAdapter.MyViewHolder to the views of one row. bind looks up each of the four
 * views by id in source, casts it to the type of the matching holder field and stores it there.
 * unbind sets the same four fields back to null. The quoted field name travels with each lookup so
 * that a missing or wrongly typed view is reported by field name.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class PayWayAdapter$MyViewHolder$$ViewBinder<T extends PayWayAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_way_tv, "field 'mPayWay'");
    target.mPayWay = finder.castView(view, R.id.pay_way_tv, "field 'mPayWay'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance_tv, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.pay_icon, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.pay_icon, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelect'");
    target.mIsSelect = finder.castView(view, R.id.is_selected, "field 'mIsSelect'");
  }

  /**
   * Clears every field that bind filled, so the holder keeps no references to the row's views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mPayWay = null;
    target.mBalance = null;
    target.mImageView = null;
    target.mIsSelect = null;
  }
}
