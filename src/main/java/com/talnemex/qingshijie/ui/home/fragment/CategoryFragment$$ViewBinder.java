/*
 * Connects a CategoryFragment to its inflated layout. bind looks up seven required views by id and
 * stores each, cast to the field's type, in the matching fragment field. It also attaches a
 * debounced click listener to the search view that calls toSearch. unbind clears the seven fields
 * again; the click listener stays on its view.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted description
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.category1, "field 'mCategort1'");
    // castView casts to the field's declared type; a widget of another class in the layout fails
    // here rather than at first use.
    target.mCategort1 = finder.castView(view, R.id.category1, "field 'mCategort1'");
    view = finder.findRequiredView(source, R.id.category2, "field 'mCategort2'");
    target.mCategort2 = finder.castView(view, R.id.category2, "field 'mCategort2'");
    view = finder.findRequiredView(source, R.id.category_img, "field 'mCategoryImg'");
    target.mCategoryImg = finder.castView(view, R.id.category_img, "field 'mCategoryImg'");
    view = finder.findRequiredView(source, R.id.category1_tv, "field 'mCategoryTv'");
    target.mCategoryTv = finder.castView(view, R.id.category1_tv, "field 'mCategoryTv'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The search view is looked up only to receive a listener and is not kept in any field.
    // DebouncingOnClickListener drops a tap that follows another one too closely.
    view = finder.findRequiredView(source, R.id.to_search, "method 'toSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views. The fragment's callbacks that test mCategoryImg for
    // null are written for this unbound state.
    target.mCategort1 = null;
    target.mCategort2 = null;
    target.mCategoryImg = null;
    target.mCategoryTv = null;
    target.mNodata = null;
    target.mSwipeToLoadLayout = null;
    target.mScrollView = null;
  }
}
