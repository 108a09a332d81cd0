/*
 * Binds the search screen's four views into the activity's fields and wires its back button,
 * finding each view by id and casting it to the field's type. bind must run before the activity
 * touches those fields. unbind only nulls the four fields; the click listener stays on the back
 * view.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class AllSearchGoodsActivity$$ViewBinder<T extends AllSearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.key_word, "field 'mKeyWord'");
    target.mKeyWord = (MClearEditText) finder.castView(view, R.id.key_word, "field 'mKeyWord'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = (ImageView) finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    // The back view is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_back, "method 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mKeyWord = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
