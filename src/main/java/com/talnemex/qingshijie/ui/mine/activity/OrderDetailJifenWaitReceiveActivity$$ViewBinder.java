/*
 * Connects the activity's view fields and click handlers to its inflated layout. bind looks up
 * each required id in source through the finder, casts the view into the matching field of target,
 * and attaches debouncing click listeners that call the target's handlers. unbind later clears the
 * same eleven fields. bind has to run after the layout is in place, because each lookup fails when
 * its id is absent.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class OrderDetailJifenWaitReceiveActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitReceiveActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. The text passed with each id only labels the error that
        // findRequiredView raises when that id is missing from source.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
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
        // apply_shouhou is the one view that is both stored in a field and given a handler, so the
        // listener goes on the same view that was just cast into mShouhou.
        view = finder.findRequiredView(source, R.id.apply_shouhou, "field 'mShouhou' and method 'toShouhou'");
        target.mShouhou = finder.castView(view, R.id.apply_shouhou, "field 'mShouhou'");
        // DebouncingOnClickListener drops a click that arrives before its reset after the previous
        // click has run, so a double tap does not call toShouhou twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShouhou();
            }
        });
        ((View) finder.findRequiredView(source, R.id.handle_1, "method 'toHandle1'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.toHandle1();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.handle_2, "method 'toHandle2'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.toHandle2();
                    }
                });
    }

    /**
     * Nulls each field that bind assigned, so the activity stops holding its views. The listeners
     * set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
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
        target.mShouhou = null;
    }
}
