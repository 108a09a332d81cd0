/*
 * Attaches MyCustomActivity's eight view fields: toolbar, title, refresh layout, list, membership
 * image, total, count and no-data image. bind looks up each id and casts the view to its field
 * type, and every id must exist in the layout. unbind clears the same eight fields.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class MyCustomActivity$$ViewBinder<T extends MyCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field if its id is absent, so a
    // layout missing any of these eight ids cannot be bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The membership image, total and count views are bound here like the rest; the activity sets
    // their contents after loading.
    view = finder.findRequiredView(source, R.id.huiyuan_img, "field 'mHuiyuan'");
    target.mHuiyuan = finder.castView(view, R.id.huiyuan_img, "field 'mHuiyuan'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total_price, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind, so the binder keeps no views after teardown.
    target.mToolbar = null;
    target.mTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mHuiyuan = null;
    target.mTotal = null;
    target.mCount = null;
    target.mNoData = null;
  }
}
