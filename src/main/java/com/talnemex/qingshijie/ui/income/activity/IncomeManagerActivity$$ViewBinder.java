/*
 * Binds the eight views that IncomeManagerActivity marks with @Bind. For each one, the finder
 * looks the id up in the source, which is the activity's content view, and casts the result to the
 * field's declared type before assigning it to the target. bind can only find these ids once the
 * layout holding them is set, and onCreate calls setContentView before ButterKnife.bind for this
 * reason. unbind sets the same eight fields back to null. The description string passed with each
 * lookup and cast names the field it is for.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.talnemex.qingshijie.R;

public class IncomeManagerActivity$$ViewBinder<T extends IncomeManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.chart_table, "field 'mChart'");
    target.mChart = (LineChart) finder.castView(view, R.id.chart_table, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.week_income, "field 'mWeekIncome'");
    target.mWeekIncome = (TextView) finder.castView(view, R.id.week_income, "field 'mWeekIncome'");
    view = finder.findRequiredView(source, R.id.total_income, "field 'mTotalIncome'");
    target.mTotalIncome = (TextView) finder.castView(view, R.id.total_income, "field 'mTotalIncome'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'");
    target.mNoData = (ImageView) finder.castView(view, R.id.no_data_tip, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bound in bind. A field added to bind needs a matching line here, or it
    // keeps its view after unbinding.
    target.mToolbar = null;
    target.mTitle = null;
    target.mChart = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mWeekIncome = null;
    target.mTotalIncome = null;
    target.mNoData = null;
  }
}
