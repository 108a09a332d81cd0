/*
 * Shows a page in the platform web view with a toolbar title and a progress bar, without a
 * JavaScript bridge or sharing. onCreate reads the url and title extras, inflates the layout and
 * binds the views, then configures the toolbar and after it the web view. Links clicked in the
 * page open in the same view, and a certificate error cancels the load.
 */
package com.talnemex.qingshijie.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公用的Webview
 */

public class WebViewActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.myProgressBar)
    ProgressBar mProgressBar;
    private String url;
    private String title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
        // setContentView and ButterKnife.bind come before initToolBar and initUI, which use the
        // bound views. A missing url extra leaves url null, and initUI needs it.
        setContentView(R.layout.web_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initUI();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        msg.getMsg();
    }


    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        // The toolbar's own title is blanked and the text goes to mTitle. An absent title extra
        // shows as "null".
        mTitle.setText("" + title);
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        mTitle.setText("" + title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocusFromTouch();

        MLog.e("ddd web view  url = " + url);
        // Addresses starting with "http" or "https" load as given. Others are relative to
        // SERVER_IMG_URL, so "a/b.htm" becomes SERVER_IMG_URL + "a/b.htm".
        if (url.startsWith("http")) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + url);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在网页上点击 仍在本页打开 不弹出选项
                view.loadUrl(url);
                // Returning true marks the navigation as handled, since view.loadUrl has already
                // started it in this view.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any page with a certificate error from loading.
                // Such a page is never allowed to proceed.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                try {
                    // Progress 100 hides the bar, and lower values show it, so 70 sets the bar to
                    // 70. Exceptions are caught and printed inside the callback.
                    if (i == 100) {
                        mProgressBar.setVisibility(View.GONE);

                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(i);
                    }
                    super.onProgressChanged(webView, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


}
