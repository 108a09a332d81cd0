/*
 * Binds the views of OrderDetailShouhouActivity. bind finds each of twelve required views by
 * resource ID in source, casts it to the field's type and stores it in target. unbind nulls the
 * same twelve fields. The activity's ButterKnife.bind(this) reaches this class after
 * setContentView, so the after-sales layout must contain every ID listed, including youhui_list
 * and total_price.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class OrderDetailShouhouActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.mine.activity.OrderDetailShouhouActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing ID makes findRequiredView fail with the quoted field name, so binding never
        // finishes with some fields left null.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status_tv, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address_tv, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
        // youhui_list is cast to a RecyclerView because the field's declared type is RecyclerView.
        // A different view type under this ID fails in castView.
        view = finder.findRequiredView(source, R.id.youhui_list, "field 'mYouhuiList'");
        target.mYouhuiList = finder.castView(view, R.id.youhui_list, "field 'mYouhuiList'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
        target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
        view = finder.findRequiredView(source, R.id.yunfei, "field 'mYunfei'");
        target.mYunfei = finder.castView(view, R.id.yunfei, "field 'mYunfei'");
        view = finder.findRequiredView(source, R.id.pay_price, "field 'mPayPrice'");
        target.mPayPrice = finder.castView(view, R.id.pay_price, "field 'mPayPrice'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content_tv, "field 'mContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, so the activity drops all of its view references.
        // Keep both lists in step when fields change.
        target.mToolbar = null;
        target.mTitle = null;
        target.mStatus = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mRecyclerView = null;
        target.mYouhuiList = null;
        target.mTotalPrice = null;
        target.mYunfei = null;
        target.mPayPrice = null;
        target.mContent = null;
    }
}
