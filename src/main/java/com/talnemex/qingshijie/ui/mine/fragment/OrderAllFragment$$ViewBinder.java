/*
 * Binds the three views that OrderAllFragment needs and clears them again. bind looks up each
 * required id in the source and casts it to the field's type, and unbind nulls those same fields
 * so the fragment stops holding its views.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

//代码生成器 自动生成绑定代码
public class OrderAllFragment$$ViewBinder<T extends OrderAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails at bind time, and
        // the quoted field name is reported in that error.
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoData'"), R.id.no_data_tip, "field 'mNoData'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are exactly the three set in bind, so a view added to bind needs
        // a matching line here.
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
        target.mNoData = null;
    }
}
