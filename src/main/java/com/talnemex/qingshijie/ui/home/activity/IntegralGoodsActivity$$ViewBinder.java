/*
 * Finds the toolbar, title text, banner, swipe-to-load layout, recycler view and empty-list image
 * that IntegralGoodsActivity declares. It casts each to its field's type and assigns it when
 * ButterKnife binds the activity, and unbind nulls the same six fields.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class IntegralGoodsActivity$$ViewBinder<T extends IntegralGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails if the layout has no view with that id, and each cast fails if the view is
    // not of the field's type; the quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (BGABanner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = (ImageView) finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.mToolbar = null;
    target.mTitle = null;
    target.mBanner = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
