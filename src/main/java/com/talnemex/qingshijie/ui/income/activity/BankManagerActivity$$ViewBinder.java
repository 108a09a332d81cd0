package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class BankManagerActivity$$ViewBinder<T extends BankManagerActivity> implements ButterKnife.ViewBinder<T> {
  public BankManagerActivity$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View)finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView)finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = (View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View)finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
    target.mNodata = (ImageView)finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    view = (View)finder.findRequiredView(source, R.id.add_bankcard, "method 'add_bankcard'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add_bankcard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mNodata = null;
  }
}
