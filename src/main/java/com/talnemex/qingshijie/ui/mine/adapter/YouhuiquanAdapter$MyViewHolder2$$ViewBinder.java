/*
 * Looks up the price, name, time, unit and content text views of a YouhuiquanAdapter.MyViewHolder2
 * by id and casts each into its field. unbind clears all five again. findRequiredView fetches each
 * view from source, and castView confirms it is a TextView. The quoted field label appears in the
 * error if a lookup or cast fails.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class YouhuiquanAdapter$MyViewHolder2$$ViewBinder<T extends YouhuiquanAdapter.MyViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup order differs from MyViewHolder1's binder, but the same five ids are required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) finder.castView(view, R.id.unit, "field 'mUnit'");
    view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content_tv, "field 'mContent'");
  }

  /**
   * Sets every field bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mName = null;
    target.mTime = null;
    target.mUnit = null;
    target.mContent = null;
  }
}
