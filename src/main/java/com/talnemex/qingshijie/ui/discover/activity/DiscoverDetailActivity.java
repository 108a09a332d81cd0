/*
 * Shows one discover article. It reads the article id from the launching intent and posts it to
 * the getDiscoverArticleMobileDetail endpoint. When the reply carries code 200, it fills a list of
 * linked products and loads the article page into a WebView. The toolbar's share item opens a
 * dialog whose buttons share the article through ShareSDK or copy its link. mTDiscoverArticle
 * stays null until that reply arrives, and share2Platform and getArticleUrl both read it.
 */
package com.talnemex.qingshijie.ui.discover.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TDiscoverArticle;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.discover.adapter.DiscoverGroupAdapter;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class DiscoverDetailActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.handle_view)
    LinearLayout mHandleView;

    /**
     * The adapter is created in initRecyclerView and filled in initUI once the article has loaded.
     */
    private DiscoverGroupAdapter mDiscoverGroupAdapter;
    /**
     * This field is set only from a code 200 reply and is null before then.
     */
    private TDiscoverArticle mTDiscoverArticle;
    /**
     * The id comes from the intent extra "id" and stays null when that extra is absent.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_detail_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            mId = intent.getStringExtra("id");
        }
        // This is hidden from the start, and nothing in this class shows it again.
        mHandleView.setVisibility(View.GONE);

        initToolBar();
        initRecyclerView();
        // The request is sent last, because its reply calls initUI, which uses the adapter that
        // initRecyclerView creates.
        getDiscoverArticleMobileDetail(mId);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        // Making the list not focusable keeps it from taking focus.
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off, so the list itself never scrolls.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDiscoverGroupAdapter = new DiscoverGroupAdapter(getBaseContext());
        mRecyclerView.setAdapter(mDiscoverGroupAdapter);
    }

    private void initUI(TDiscoverArticle detail) {
        // Tapping a row reads the product at that position and opens GoodsDetailActivity, passing
        // the product id as the string extra "id".
        mDiscoverGroupAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
            intent.putExtra("id", "" + mDiscoverGroupAdapter.getItemData(position).getProduct().getId());
            startActivity(intent);
        });
        mDiscoverGroupAdapter.addItems(detail.getDiscoverProductVos());
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are turned on before any page is loaded.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocusFromTouch();
        if (!TextUtils.isEmpty(detail.getHtml())) {
            // A value that begins with "http" (which also covers "https") is loaded as it is. Any
            // other value is treated as a server path, so "a.html" becomes SERVER_IMG_URL +
            // "a.html". A null or empty html leaves the WebView blank.
            if (detail.getHtml().startsWith("http")) {
                mWebView.loadUrl(detail.getHtml());
            } else {
                mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + detail.getHtml());
            }
        }
        // The client is attached after loadUrl has been called. Returning true after view.loadUrl
        // keeps every link the user follows inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This inflates the menu that contains the share item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, share included, is still passed on to the superclass.
        if (id == R.id.share) {
            showShare();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShare() {
        // share_layout is inflated into a MyDialog with in and out durations of 300 and a
        // wrap-content height, and each of its buttons is wired up once the dialog is shown.
        View shareView = View.inflate(this, R.layout.share_layout, null);
        MyDialog myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(shareView);
        myDialog.show();
        // Every button below dismisses the dialog before it acts, and NoDoubleClickListener
        // filters out repeated taps.
        ButterKnife.bind(shareView, myDialog);
        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        ButterKnife.findById(myDialog, R.id.share_2qq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
                // The QQ, WeChat and Moments buttons first check that the client app is installed
                // and show a toast if it is not. The Weibo button shares without this check.
                if (LecoUtil.isQQClientAvailable(getBaseContext())) {
                    share2Platform(QQ.NAME);
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
            }
        });
        ButterKnife.findById(myDialog, R.id.share_2weixin).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(Wechat.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
            }
        });
        ButterKnife.findById(myDialog, R.id.share_2sina).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
                share2Platform(SinaWeibo.NAME);
            }
        });
        ButterKnife.findById(myDialog, R.id.share_2pyq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(WechatMoments.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
            }
        });
        ButterKnife.findById(myDialog, R.id.fuzhi).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
                // Copies the article link, which is the same link that share2Platform uses.
                LecoUtil.copy2Clipboard(getBaseContext(), getArticleUrl());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });
    }

    /**
     * Builds the share content from mTDiscoverArticle and does nothing until it is loaded. html
     * is resolved as initUI loads it, and image is always prefixed with SERVER_IMG_URL.
     */
    private void share2Platform(String platform) {
        if (mTDiscoverArticle == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTDiscoverArticle.getMain_title());
        oks.setTitleUrl(getArticleUrl());
        oks.setText(mTDiscoverArticle.getContent());
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL + mTDiscoverArticle.getImage());
        oks.setUrl(getArticleUrl());
        oks.setPlatform(platform);
        oks.show(this);
    }

    /**
     * This follows initUI's rule: a value starting with "http" is used as it is, and anything else
     * gets SERVER_IMG_URL in front. It reads mTDiscoverArticle without a null check, so the
     * article must already be loaded.
     */
    private String getArticleUrl() {
        String html = mTDiscoverArticle.getHtml();
        return html != null && html.startsWith("http") ? html : UrlConstant.SERVER_IMG_URL + html;
    }

    private void getDiscoverArticleMobileDetail(String articleId) {
        // The article is requested by POST, with the id sent as the parameter "id". Request number
        // 0 is passed to both callbacks.
        Request<String> mRequest01 = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getDiscoverArticleMobileDetail.htm", RequestMethod.POST);
        mRequest01.add("id", articleId);
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest01, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Replies that arrive after the activity has started finishing are dropped, so the
                // views of a closing screen are not touched.
                if (!isFinishing()) {
                    MLog.e("ddd getDiscoverArticleMobileDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // An HTTP 200 body is parsed as ResultJson. Any other HTTP status is routed to
                    // onFailed with a null response.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        int code = resultJson.getCode();
                        // A code of -201, or any code other than 200, leaves the screen unchanged.
                        // Only 200 loads the article.
                        if (code != -201) {
                            if (code == 200) {
                                // data is serialized back to JSON and parsed again to get a typed
                                // TDiscoverArticle, which is stored before initUI uses it.
                                mTDiscoverArticle = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), TDiscoverArticle.class);
                                initUI(mTDiscoverArticle);
                            }
                        }
                    } else {
                        onFailed(0, null);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }
}
