/*
 * Looks up each view the activity needs by resource id, casts it to the field's type and stores it
 * on the target. It also wires four views to the activity's click methods through debouncing
 * listeners. bind must run after the layout is set, since ButterKnife's findRequiredView fails for
 * any id the source lacks. unbind only clears the view fields and leaves the listeners on the
 * views.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.support.v7.widget.RecyclerView;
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

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each cast carries a description naming
        // the field, so a wrong view type reports which field failed.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = (BGABanner) finder.castView(view, R.id.banner, "field 'mBanner'");
        view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.goods_info, "field 'mGoodsInfo'");
        target.mGoodsInfo = (TextView) finder.castView(view, R.id.goods_info, "field 'mGoodsInfo'");
        view = (View) finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
        target.mGoodsPrice = (TextView) finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
        view = (View) finder.findRequiredView(source, R.id.yuanjia, "field 'mYuanjia'");
        target.mYuanjia = (TextView) finder.castView(view, R.id.yuanjia, "field 'mYuanjia'");
        view = (View) finder.findRequiredView(source, R.id.goods_jifen, "field 'mGoodsJifen'");
        target.mGoodsJifen = (TextView) finder.castView(view, R.id.goods_jifen, "field 'mGoodsJifen'");
        view = (View) finder.findRequiredView(source, R.id.yuanjia_jifen, "field 'mYuanjiaJifen'");
        target.mYuanjiaJifen = (TextView) finder.castView(view, R.id.yuanjia_jifen, "field 'mYuanjiaJifen'");
        // The canshu view backs both a field and a click handler, so its lookup description names
        // both, and the listener goes on the view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.canshu, "field 'mCanshu' and method 'chooseCanshu'");
        target.mCanshu = (TextView) finder.castView(view, R.id.canshu, "field 'mCanshu'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // processed, so a rapid double tap calls chooseCanshu once. The activity adds its own
        // noDoubleClick check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCanshu();
            }
        });
        // Plain View fields need no cast, so the found view is assigned directly.
        view = (View) finder.findRequiredView(source, R.id.goods_info_view, "field 'mGoodsInfoView'");
        target.mGoodsInfoView = view;
        view = (View) finder.findRequiredView(source, R.id.goods_info_content, "field 'mContent'");
        target.mContent = (TextView) finder.castView(view, R.id.goods_info_content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.zuhe_view, "field 'mZuhe'");
        target.mZuhe = view;
        view = (View) finder.findRequiredView(source, R.id.zuhe_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.zuhe_list, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.huodong, "field 'mHuodong'");
        target.mHuodong = (RoundTextView) finder.castView(view, R.id.huodong, "field 'mHuodong'");
        view = (View) finder.findRequiredView(source, R.id.join_cart, "field 'mJoinCart' and method 'toCar'");
        target.mJoinCart = (TextView) finder.castView(view, R.id.join_cart, "field 'mJoinCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCar();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.video_view, "field 'mVideo'");
        target.mVideo = (LinearLayout) finder.castView(view, R.id.video_view, "field 'mVideo'");
        view = (View) finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoPlayerStandard'");
        target.mVideoPlayerStandard = (JZVideoPlayerStandard) finder.castView(view, R.id.videoplayer, "field 'mVideoPlayerStandard'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webview, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.bottom_handle, "field 'mHandle'");
        target.mHandle = view;
        // to_cart and buy have no field on the activity. They are looked up only to attach
        // listeners, so unbind has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.to_cart, "method 'toCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCart();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.buy, "method 'buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
    }

    /**
     * Nulls every bound field so the activity no longer holds the views. Click listeners stay
     * attached, and the to_cart and buy views are not touched.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mBanner = null;
        target.mGoodsName = null;
        target.mGoodsInfo = null;
        target.mGoodsPrice = null;
        target.mYuanjia = null;
        target.mGoodsJifen = null;
        target.mYuanjiaJifen = null;
        target.mCanshu = null;
        target.mGoodsInfoView = null;
        target.mContent = null;
        target.mZuhe = null;
        target.mRecyclerView = null;
        target.mHuodong = null;
        target.mJoinCart = null;
        target.mVideo = null;
        target.mVideoPlayerStandard = null;
        target.mWebView = null;
        target.mHandle = null;
    }
}
