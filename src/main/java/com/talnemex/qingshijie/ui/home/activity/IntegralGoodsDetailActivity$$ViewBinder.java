/*
 * Fills the activity's view fields from the given source and attaches click handlers for three
 * views; unbind clears those fields again. Each lookup passes a description naming the field or
 * method, which ButterKnife puts in the error it raises when a required view is missing. Views are
 * looked up one at a time into the shared local `view`, so each cast or listener applies to the
 * view found just before it. Click handlers call package-private methods on the target, so the
 * target class must keep them reachable from this package.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayerStandard;

import com.talnemex.qingshijie.R;

public class IntegralGoodsDetailActivity$$ViewBinder<T extends com.talnemex.qingshijie.ui.home.activity.IntegralGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so a listener must be attached before the next findRequiredView
        // call overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.goods_info, "field 'mGoodsInfo'");
        target.mGoodsInfo = finder.castView(view, R.id.goods_info, "field 'mGoodsInfo'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
        target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
        view = finder.findRequiredView(source, R.id.goods_info_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.goods_info_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.goods_info_view, "field 'mGoodsInfoView'");
        // The field is declared as plain View, so no cast is needed.
        target.mGoodsInfoView = view;
        // This one view both fills mCanshu and forwards clicks to chooseCanshu, so its description
        // names both.
        view = finder.findRequiredView(source, R.id.canshu, "field 'mCanshu' and method 'chooseCanshu'");
        target.mCanshu = finder.castView(view, R.id.canshu, "field 'mCanshu'");
        // ButterKnife's debouncing listener drops clicks that arrive right after an accepted
        // click, so rapid taps reach the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCanshu();
            }
        });
        view = finder.findRequiredView(source, R.id.video_view, "field 'mVideo'");
        target.mVideo = finder.castView(view, R.id.video_view, "field 'mVideo'");
        view = finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoPlayerStandard'");
        target.mVideoPlayerStandard = finder.castView(view, R.id.videoplayer, "field 'mVideoPlayerStandard'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        // The exchange and kefu views are looked up only to attach listeners; the target keeps no
        // field for them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.exchange, "method 'toExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toExchange();
            }
        });
        view = finder.findRequiredView(source, R.id.kefu, "method 'toHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHelp();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay on the views and still hold the
        // target.
        target.mToolbar = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mBanner = null;
        target.mGoodsName = null;
        target.mGoodsInfo = null;
        target.mGoodsPrice = null;
        target.mContent = null;
        target.mGoodsInfoView = null;
        target.mCanshu = null;
        target.mVideo = null;
        target.mVideoPlayerStandard = null;
        target.mWebView = null;
    }
}
