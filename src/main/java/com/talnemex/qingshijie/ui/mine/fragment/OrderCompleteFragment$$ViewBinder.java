/*
 * Connects OrderCompleteFragment's annotated fields to views in its inflated layout and wires two
 * click handlers. bind looks up each required id in source, casts the view to the field's type and
 * stores it. For check_all and delete, the same view also gets a debouncing listener that calls
 * checkAll or toDelete. unbind sets every bound field back to null.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class OrderCompleteFragment$$ViewBinder<T extends OrderCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id looked up here must exist in the fragment's layout.
    target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mBottomEdit = finder.castView((View) finder.findRequiredView(source, R.id.bottom_edit, "field 'mBottomEdit'"), R.id.bottom_edit, "field 'mBottomEdit'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'checkAll'");
    target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches checkAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    target.mApply = finder.castView((View) finder.findRequiredView(source, R.id.apply, "field 'mApply'"), R.id.apply, "field 'mApply'");
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'toDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDelete();
      }
    });
    target.mNoData = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'"), R.id.no_data_tip, "field 'mNoData'");
  }

  /**
   * Listeners attached in bind stay on the views; only the fragment's field references are
   * released here.
   */
  @Override
  public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mBottomEdit = null;
    target.mCheckAll = null;
    target.mApply = null;
    target.mDelete = null;
    target.mNoData = null;
  }
}
