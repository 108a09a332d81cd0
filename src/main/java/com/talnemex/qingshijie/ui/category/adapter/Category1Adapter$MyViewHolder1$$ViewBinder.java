/*
 * Binds the two views of a first-level category row for ButterKnife. The name text and the
 * selection marker image are found by id in the row view and cast into the holder's fields. unbind
 * sets both back to null so the holder stops referencing them.
 */
package com.talnemex.qingshijie.ui.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class Category1Adapter$MyViewHolder1$$ViewBinder<T extends Category1Adapter.MyViewHolder1>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tv, "field 'mName'");
    target.mName = finder.castView(view, R.id.text_tv, "field 'mName'");
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.is_selected, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mImageView = null;
  }
}
