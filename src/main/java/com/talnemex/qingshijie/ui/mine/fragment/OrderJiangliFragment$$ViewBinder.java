/*
 * Connects the fragment's three view fields to their views after inflation and clears them again
 * on unbind. bind looks up each id under source, failing when it is absent, and casts the view to
 * the field's type; unbind sets the same three fields back to null.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class OrderJiangliFragment$$ViewBinder<T extends OrderJiangliFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message text names the field, so a missing id or a view of the wrong type gives an
        // error that points at the field to fix.
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'");
        target.mNodata = (ImageView) finder.castView(view, R.id.no_data_tip, "field 'mNodata'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the fields stay null until bind runs again, so code reaching them after
        // unbind gets null views.
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
        target.mNodata = null;
    }
}
