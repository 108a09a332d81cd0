/*
 * Attaches CustomSearchActivity's list, clear label and keyword field, and routes clicks on
 * left_back to the activity's back method. Three fields are set and cleared; the click target gets
 * a listener but no field.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;
import com.maning.library.MClearEditText;

public class CustomSearchActivity$$ViewBinder<T extends CustomSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClear'");
    target.mClear = finder.castView(view, R.id.clear_search, "field 'mClear'");
    view = finder.findRequiredView(source, R.id.key_word, "field 'mKeyword'");
    target.mKeyword = finder.castView(view, R.id.key_word, "field 'mKeyword'");
    // This view is found only to receive the listener. DebouncingOnClickListener drops taps that
    // land in quick succession, so back() is not run twice by a double tap.
    view = finder.findRequiredView(source, R.id.left_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the click listener on left_back stays attached to its
    // view.
    target.mRecyclerView = null;
    target.mClear = null;
    target.mKeyword = null;
  }
}
