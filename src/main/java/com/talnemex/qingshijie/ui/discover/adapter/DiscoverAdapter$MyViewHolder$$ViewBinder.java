/*
 * Looks up the six views of a discovery list item by id in the source, casts each one and stores
 * it on the holder; unbind sets the same six fields back to null.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class DiscoverAdapter$MyViewHolder$$ViewBinder<T extends DiscoverAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the item layout lacks that id, so the layout
    // must contain all six ids.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.to_find, "field 'mFind'");
    target.mFind = finder.castView(view, R.id.to_find, "field 'mFind'");
    view = finder.findRequiredView(source, R.id.is_event, "field 'mEvent'");
    target.mEvent = finder.castView(view, R.id.is_event, "field 'mEvent'");
  }

  /**
   * After this the holder's view fields are null, so the holder must be bound again before
   * bindViewData can use it.
   */
  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.mFind = null;
    target.mEvent = null;
  }
}
