/*
 * Connects Custom1Activity's five view fields to its layout. bind looks up the toolbar, title
 * text, refresh layout, list and no-data image by resource id, casts each to its field's type and
 * assigns it. unbind nulls the same five fields, so the activity holds no view references
 * afterwards. Any id missing from the layout makes findRequiredView fail, naming the field in the
 * quoted description.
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

public class Custom1Activity$$ViewBinder<T extends Custom1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The toolbar and title are bound first; the order only matters for which missing view gets
    // reported first.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they are bound.
    target.mToolbar = null;
    target.mTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
