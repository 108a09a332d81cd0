/*
 * Binds the views of the order detail activity to its fields and click handlers, and clears those
 * fields again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. The two handle buttons are not stored: each gets a
 * debounced listener that calls the matching method on target. unbind nulls only the ten view
 * fields, so the click listeners stay attached to their views.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

/**
 * Generic over T so that a subclass of the activity can be bound by the same code; because the
 * fields are assigned directly, they need at least package access.
 */
public class OrderDetailJifenCompleteActivity$$ViewBinder<T extends OrderDetailJifenCompleteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing from source,
        // so each bound id must be present in the inflated layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView converts the found View to the type of the assignment target, here Toolbar; the
        // later pairs do the same for TextView and RecyclerView.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
        target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
        view = finder.findRequiredView(source, R.id.jifen, "field 'mJifen'");
        target.mJifen = finder.castView(view, R.id.jifen, "field 'mJifen'");
        view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
        target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
        // The description names a method rather than a field because this view is only used to
        // attach a handler.
        view = finder.findRequiredView(source, R.id.handle_3, "method 'toHandle3'");
        // DebouncingOnClickListener ignores clicks that arrive before the current one has been
        // handed back to the main thread, so a fast double tap reaches toHandle3 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toHandle3();
            }
        });
        view = finder.findRequiredView(source, R.id.handle_4, "method 'toHandle4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toHandle4();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the references drops the old layout's views; code that reads these fields after
        // unbind gets null.
        target.mToolbar = null;
        target.mTitle = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mRecyclerView = null;
        target.mYunfei = null;
        target.mJifen = null;
        target.mPayPrice = null;
        target.mContent = null;
    }
}
