/*
 * Shows an "About us" screen whose body is a web page named by a help entry fetched from the
 * server. onCreate sets up the toolbar and requests help entry "2". If the server reports code
 * 200, the response is converted to THelp and passed to initUI(), which fills the version label
 * and loads the page into the WebView. A server code of -201 opens LoginActivity instead. Nothing
 * appears in the WebView until that request succeeds.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class AboutUsActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.version)
    TextView mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        ButterKnife.bind(this);
        initToolBar();
        // The id is sent as a string form parameter, and initUI() runs only from the response
        // callback.
        getHelpInfo("2");
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("关于我们");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI(THelp help) {
        // The version comes from the installed app through LecoUtil, not from the server response.
        mVersion.setText("当前版本号：" + LecoUtil.getCurrentVersionName(getBaseContext()));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocusFromTouch();
        MLog.e("ddd web view  url = " + help.getHtml());
        // Absolute links load as they are; anything else is treated as a path under
        // SERVER_IMG_URL. For example, "about.html" becomes SERVER_IMG_URL followed by
        // "about.html".
        if (help.getHtml().startsWith("http")) {
            mWebView.loadUrl(help.getHtml());
        } else {
            mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + help.getHtml());
        }
        // The client is installed after loadUrl() has been called, so it governs navigation that
        // starts from the loaded page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true tells the WebView the
                // navigation was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    /**
     * Fetches the help entry with the given id and shows it.
     */
    private void getHelpInfo(String id) {
        final Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +
                "mobile/api/open/getHelpInfo.htm", RequestMethod.POST);
        request.add("id", id);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getHelpInfo onSucceed=========== " + response.responseCode() + "  === " +
                        response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // A body that parses to null is ignored; for a non-null result, only codes 200
                    // and -201 act.
                    if (resultJson != null) {
                        int code = resultJson.getCode();
                        switch (code) {
                            case 200:
                                // data arrives as a generically parsed object, so it is serialized
                                // back to JSON and parsed again as THelp.
                                THelp help = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                        THelp.class);
                                initUI(help);
                                break;
                            case -201:
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged, leaving the version label and WebView unfilled.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
