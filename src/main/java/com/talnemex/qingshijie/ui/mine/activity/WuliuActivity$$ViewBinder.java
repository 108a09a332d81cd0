/*
 * Connects the annotated view fields of WuliuActivity to views looked up by id in the inflated
 * layout, wires the copy button to clickCopyWuliuNo, and clears the fields again on unbind.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class WuliuActivity$$ViewBinder<T extends WuliuActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the field or method when its id is
     * absent from the layout, and castView converts the found view to the field's declared type,
     * so the layout's view types must match the fields.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'"), R.id.title_tv, "field 'mTitle'");
        target.mGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'"), R.id.goods_list, "field 'mGoodsList'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mKuaidiName = finder.castView((View) finder.findRequiredView(source, R.id.kuaidi_name, "field 'mKuaidiName'"), R.id.kuaidi_name, "field 'mKuaidiName'");
        target.mKuaidiNo = finder.castView((View) finder.findRequiredView(source, R.id.kuaidi_no, "field 'mKuaidiNo'"), R.id.kuaidi_no, "field 'mKuaidiNo'");
        target.mReason = finder.castView((View) finder.findRequiredView(source, R.id.reason, "field 'mReason'"), R.id.reason, "field 'mReason'");
        ((View) finder.findRequiredView(source, R.id.copy_wuliu_no, "method 'clickCopyWuliuNo'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener filters rapid repeat taps before this call, and the
                // activity's handler then applies its own double-click check as well.
                target.clickCopyWuliuNo();
            }
        });
    }

    /**
     * Nulls only the seven view fields; the click listener set on the copy view in bind is not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTitle = null;
        target.mGoodsList = null;
        target.mRecyclerView = null;
        target.mKuaidiName = null;
        target.mKuaidiNo = null;
        target.mReason = null;
    }
}
