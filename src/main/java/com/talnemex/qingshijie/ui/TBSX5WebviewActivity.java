/*
 * Shows one web page in a Tencent X5 web view, with a toolbar title and a load progress bar, and
 * adds a share menu for one campaign page. onCreate reads the url, title and image extras,
 * inflates the layout and binds the views, then sets up the toolbar and after it the web view. The
 * start address is kept in mStartUrl, and each page start is stored in mPageUrl. The JavaScript
 * bridge compares the two and hands out the login token only to pages on the starting scheme, host
 * and port. Sharing requires a logged-in user and appends the user's invite code to the shared
 * link.
 */
package com.talnemex.qingshijie.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用的Webview
 */

public class TBSX5WebviewActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.myProgressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.load_error)
    TextView loadError;
    /**
     * Address from the "url" extra, stored as given. A value not starting with "http" is relative
     * to UrlConstant.SERVER_IMG_URL.
     */
    private String url;
    /**
     * title fills the toolbar text, and image is appended to SERVER_IMG_URL when sharing.
     */
    private String title, image, content;
    /**
     * Absolute start address computed in initUI. It is the reference origin for isStartOrigin and
     * the base of the copied link.
     */
    private String mStartUrl;
    /**
     * Address of the page most recently started. onPageStarted writes it and the JavaScript bridge
     * reads it, possibly from another thread, hence volatile.
     */
    private volatile String mPageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);

        // Missing extras leave the fields null, but initUI needs url to be present.
        Intent intent = getIntent();
        if (intent != null) {
            url   = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            image = intent.getStringExtra("image");
            content = intent.getStringExtra("content");
        }
        // setContentView must come before ButterKnife.bind, which looks the views up in this
        // layout. initToolBar and initUI run last because they use the bound fields.
        setContentView(R.layout.tbs_webview);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initUI();
    }

    /**
     * Sets the web client and the JavaScript bridge before the first load, so onPageStarted
     * records mPageUrl for the start page as well. It then computes mStartUrl, loads it, attaches
     * the progress handler and configures the settings.
     */
    private void initUI() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在网页上点击 仍在本页打开 不弹出选项
                webview.loadUrl(url);
                // Returning true after loading the link here keeps every navigation inside this
                // web view, and each one passes through onPageStarted.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording each start address lets jsLoginUserId check the origin of the page
                // that is loading or shown.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    error.getErrorCode();
                }
            }

        });

        // Page JavaScript reaches the JsuseAndroid methods through a global object named Android,
        // for example Android.jsLoginUserId().
        webview.addJavascriptInterface(new JsuseAndroid(), "Android");

        // The "http" prefix also covers "https". Any other value, such as "mobile/a.htm", is
        // loaded as SERVER_IMG_URL + "mobile/a.htm".
        if (url.startsWith("http")) {
            mStartUrl = url;
        } else {
            mStartUrl = UrlConstant.SERVER_IMG_URL + url;
        }
        webview.loadUrl(mStartUrl);

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                try {
                    // Progress 100 hides the bar, and any other value, for example 40, shows the
                    // bar at 40. Exceptions are caught and printed so they do not leave the
                    // callback.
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

        WebSettings webSettings = webview.getSettings();
        // 设置与Js交互的权限
        // 启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        // 允许JS弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许进行文件操作
        webSettings.setAllowFileAccess(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 允许支持屏多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the web view fetch pages from the network rather than from its
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }


    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar's own title is blanked and the text goes to mTitle instead. Because of the
        // concatenation, an absent title extra shows as "null".
        mToolbar.setTitle("");
        mTitle.setText("" + title);
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a page whose url contains this path gets the share menu. Returning true with no
        // items inflated gives other pages no menu entries.
        if (url.contains("mobile/weixin/activities/double_11.htm")) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the share item is handled here. Every selection, including this one, still
            // reaches the superclass.
            case R.id.share:
                showShare();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 分享
     */
    private void showShare() {
        // Sharing needs a logged-in user because each share link carries that user's invite code.
        if (!UserCache.getInstance(this).isLogined()) {
            ToastUtils.showLong("分享前，请先登陆！");
            return;
        }

        View inflate = View.inflate(this, R.layout.share_layout, null);
        final MyDialog shareDialog = new MyDialog(this);
        shareDialog.outDuration(300).inDuration(300).heightParam(WindowManager.LayoutParams.WRAP_CONTENT).setContentView(inflate);
        shareDialog.show();
        ButterKnife.bind(inflate, shareDialog);

        // Every button dismisses the dialog before it acts. The QQ, WeChat and Moments buttons
        // first check that the client app is installed and otherwise only show a toast. Sina Weibo
        // is shared without such a check.
        ButterKnife.findById(shareDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2qq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isQQClientAvailable(getBaseContext())) {
                    share2Platform(QQ.NAME);
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2weixin).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(Wechat.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2sina).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                share2Platform(SinaWeibo.NAME);
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2pyq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(WechatMoments.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
            }
        });
        ButterKnife.findById(shareDialog, R.id.fuzhi).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                shareDialog.dismiss();
                // The copied link uses the address first loaded, with the server prefix when
                // needed, plus "?higher_up_code=" and the invite code.
                LecoUtil.copy2Clipboard(getBaseContext(),
                        mStartUrl + "?higher_up_code=" + UserCache.getInstance(TBSX5WebviewActivity.this).getUserSession().getUser().getInvite_code());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });

    }


    private void share2Platform(final String platformName) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("双十一最大福利来袭");
        // titleUrl是标题的网络链接
        if (url.startsWith("http")) {
            oks.setTitleUrl(url + "?higher_up_code=" + UserCache.getInstance(this).getUserSession().getUser().getInvite_code());
        } else {
            oks.setTitleUrl(UrlConstant.SERVER_IMG_URL + url + "?higher_up_code=" + UserCache.getInstance(this).getUserSession().getUser().getInvite_code());
        }
        // text是分享文本
        oks.setText("来自轻拭界的宠溺，请查收！");
        // imageUrl是图片的网络路径
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL + image);
        // url是分享链接
        if (url.startsWith("http")) {
            oks.setUrl(url + "?higher_up_code=" + UserCache.getInstance(this).getUserSession().getUser().getInvite_code());
        } else {
            oks.setUrl(UrlConstant.SERVER_IMG_URL + url + "?higher_up_code=" + UserCache.getInstance(this).getUserSession().getUser().getInvite_code());
        }
        oks.setPlatform(platformName);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private boolean isStartOrigin(String pageUrl) {
        if (pageUrl == null || mStartUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(mStartUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(start.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && page.getPort() == start.getPort();
    }

    //交互类
    public class JsuseAndroid {
        /**
         * Returns a JSON string with user_id, client_type "android" and the session token. It
         * returns an empty string when the user is logged out or the current page is off the start
         * origin. A JSONException is only printed, and the object is returned with the keys put so
         * far.
         */
        @JavascriptInterface
        public String jsLoginUserId() {
            String logint = "";
            if (mUserCache.isLogined() && isStartOrigin(mPageUrl)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("user_id", mUserCache.getmUserSession().getUser().getId());
                    obj.put("client_type", "android");
                    obj.put("token", mUserCache.getmUserSession().getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                logint = obj.toString();
            }
            return logint;
        }

        /**
         * Opens the goods detail screen with the numeric id passed as the string extra "id", so 25
         * becomes "25". This page stays open beneath it.
         */
        @JavascriptInterface
        public void jsGoodsDetail(int goods_id) {
            Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
            intent.putExtra("id", "" + goods_id);
            startActivity(intent);
        }

        /**
         * Opens the login screen and finishes this activity, so this page is no longer on the back
         * stack after login.
         */
        @JavascriptInterface
        public void jsLogin() {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
