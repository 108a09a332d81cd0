/*
 * Binds the cash-flow fragment's three views to its fields. bind looks up each required view by id
 * in the source, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null.
 */
package com.talnemex.qingshijie.ui.income.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;

public class CashFlowFragment$$ViewBinder<T extends CashFlowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is the text ButterKnife puts in its error when the id is
        // not found in the source, so a layout without this id fails at bind time.
        target.mNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNodata'"), R.id.no_data_tip, "field 'mNodata'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three references means the fragment no longer holds these views after it is
        // unbound.
        target.mNodata = null;
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
    }
}
