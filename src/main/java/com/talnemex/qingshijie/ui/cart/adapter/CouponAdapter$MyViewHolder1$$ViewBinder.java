/*
 * Fills a CouponAdapter row holder: bind looks up five required views by id and casts each into
 * its field, and unbind nulls the same five fields.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

// Generated code from Butter Knife. Do not modify!
public class CouponAdapter$MyViewHolder1$$ViewBinder<T extends com.talnemex.qingshijie.ui.cart.adapter.CouponAdapter.MyViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in item_youhuiquan_selected, the layout CouponAdapter inflates, or the
    // lookup fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    // The is_selected view becomes mImageView, the selection marker that bindViewData shows or
    // hides.
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.is_selected, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImageView = null;
  }
}
