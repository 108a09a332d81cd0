/*
 * Wires the upgrade-goods screen onto an UpdateVipGoodsActivity. bind looks up five required views
 * by id, casts them and stores them in the activity's fields: toolbar, title, empty-list image,
 * list and swipe layout. It gives the submit button a debouncing listener that calls toPay. unbind
 * nulls those five fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class UpdateVipGoodsActivity$$ViewBinder<T extends UpdateVipGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
    target.mNoData = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'"), R.id.no_data_tip, "field 'mNoData'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // Submit is the only click target on this screen.
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  /**
   * The submit listener is not removed; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mNoData = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
