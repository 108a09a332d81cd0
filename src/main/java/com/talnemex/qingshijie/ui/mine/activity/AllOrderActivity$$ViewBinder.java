/*
 * Connects AllOrderActivity's fields to views in its inflated layout. bind finds each required
 * view by id and casts it into the matching field. It also attaches debounced click listeners that
 * call toHistory and edit. unbind clears the same six fields.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class AllOrderActivity$$ViewBinder<T extends AllOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when a required id is missing
        // from the source.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.order_his, "field 'mHIs' and method 'toHistory'");
        target.mHIs = finder.castView(view, R.id.order_his, "field 'mHIs'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // burst of taps runs toHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_tv, "field 'mEdit' and method 'edit'");
        target.mEdit = finder.castView(view, R.id.edit_tv, "field 'mEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.edit();
            }
        });
    }

    /**
     * Only the field references are nulled; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mHIs = null;
        target.mEdit = null;
    }
}
