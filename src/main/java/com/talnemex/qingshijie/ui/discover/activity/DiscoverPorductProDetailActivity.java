/*
 * Shows one promoted product: it reads a product id from the launching intent, fetches the
 * promotion detail, and fills a non-scrolling header list plus a web view with the product's page.
 * When the user is logged in and the product uses specs, a second request loads the spec list,
 * which initPara turns into one or two option dimensions for a bottom dialog. The dialog keeps the
 * chosen options, quantity and matching spec in shared fields, and updates image, price and points
 * as choices change. Buying builds an order JSON for the confirm-order screen, while adding to
 * cart posts the selection to the server. Both first pass a login check and a VIP-level check, and
 * both open the dialog until a selection has been confirmed.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.model.TProductPromotionHd;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.discover.adapter.DiscoverProductAdapter;
import com.talnemex.qingshijie.ui.home.adapter.ParaAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mUserCache and the onUserInfoUpdated hook at the bottom come from UserInfoBasedActvity.
 */
public class DiscoverPorductProDetailActivity extends UserInfoBasedActvity {
    /**
     * These three are filled by the view binder when ButterKnife.bind(this) runs in onCreate.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * These views live inside the spec dialog and are reassigned each time showParaDialog inflates
     * a new dialog, so setParaDialogData always writes into the most recent one.
     */
    private TextView mName, mCount, mPrice, mJifen;
    private RoundedImageView mImg;
    private DiscoverProductAdapter mAdapter;
    /**
     * Created in initUI before the spec request is sent. Its item count (0, 1 or 2) is read
     * throughout as the number of option dimensions.
     */
    private ParaAdapter mParaAdapter;
    private RecyclerView recyclerView;
    private MyDialog myDialog;
    /**
     * Holds the distinct option values for the first and second dimension, in the order they first
     * appear in the spec list.
     */
    private List<String> mPara1str = new ArrayList<>();
    private List<String> mPara2str = new ArrayList<>();
    /**
     * Stays null until getProductSpec succeeds; onResume treats null here as meaning the spec list
     * still needs fetching.
     */
    private List<TProductSpec> mSpec;

    /**
     * mId comes from the intent's "id" extra. mSelecetPara1 and mSelecetPara2 hold the option
     * values picked in the dialog, and are empty or null when nothing is picked.
     */
    private String mId,mSelecetPara1, mSelecetPara2;
    /**
     * Set to true once a dialog submit passes validation and never set back, so later buy or cart
     * taps skip the dialog and reuse the current selection.
     */
    private boolean isChoosePara = false;
    /**
     * Quantity chosen in the dialog. It starts at 1 and is kept between 1 and the stock of the
     * matched spec or of the product.
     */
    private int product_num = 1;
    /**
     * The spec whose option values match the current picks, or null when there is no complete
     * match.
     */
    private TProductSpec mSelecetPara;
    private TProduct mTProduct;
    /**
     * Set from the detail response. showShare, share2Platform, setParaDialogData and checkSubmit
     * dereference it, so they depend on that response having arrived.
     */
    private TProductPromotionHd mTProductPromotionHd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the cache is already set while the base class's
        // onCreate runs.
        mUserCache = UserCache.getInstance(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_detail_layout);
        // Binding must come before initToolBar and initRecyclerView, which use the bound fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, mId stays null and is passed unchanged to the detail
            // request.
            mId = intent.getStringExtra("id");
        }

        initToolBar();
        initRecyclerView();
        // The rest of the screen is filled asynchronously by initUI once this request succeeds.
        getPorductPromotionMobileDetail(mId);
    }

    @Override
    public void onResume() {
        // Handles a return from the login screen. The detail is loaded (mTProduct is set), specs
        // were skipped while logged out (mSpec is still null), and the product uses specs
        // (spec_used == 1).
        super.onResume();
        //登录返回后补取规格
        if (mTProduct != null && mSpec == null && mUserCache.isLogined()
                && mTProduct.getSpec_used() != null && mTProduct.getSpec_used() == 1)
            getProductSpec(mTProduct.getId() + "", mUserCache.getmUserSession().getToken());
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        // Not focusable, so the list does not take focus when the screen opens.
        mRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; initUI adds the single promotion item once the detail arrives.
        mAdapter = new DiscoverProductAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Runs once per successful detail response. It sets mTProduct, which the spec dialog,
     * checkSubmit and onResume read.
     */
    private void initUI(TProductPromotionHd hd) {
        // Must exist before getProductSpec is called, because that request's callback runs
        // initPara, which clears and fills this adapter.
        mParaAdapter = new ParaAdapter(getBaseContext());
        mTProduct = hd.getProduct();

        //已登录且商品启用规格时获取规格
        if (mUserCache.isLogined() && mTProduct.getSpec_used() != null && mTProduct.getSpec_used() == 1)
            getProductSpec(mTProduct.getId() + "", mUserCache.getmUserSession().getToken());

        // Tapping the header item opens the dialog with type -1. Submitting it then only records
        // the selection, because checkSubmit acts on types 0 and 1 alone. Logged-out users are
        // sent to the login screen instead.
        mAdapter.setItemClickListener(new DiscoverProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mUserCache.isLogined())
                    showParaDialog(-1);
                else {
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter.addItem(hd);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocusFromTouch();
        // A page value starting with "http" is loaded as is. Any other value is treated as a path
        // and prefixed with UrlConstant.SERVER_IMG_URL, so "a/b.html" becomes SERVER_IMG_URL +
        // "a/b.html". An empty value leaves the web view blank.
        if (!TextUtils.isEmpty(hd.getProduct().getHtml()))
            if (hd.getProduct().getHtml().startsWith("http"))
                mWebView.loadUrl(hd.getProduct().getHtml());
            else
                mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + hd.getProduct().getHtml());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link in this same view keeps navigation inside
                // the screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书校验失败时停止加载
            }
        });
    }

    /**
     * Builds a bottom share sheet in which every option dismisses the sheet first. The QQ and both
     * WeChat targets check that the client app is installed and show a toast when it is not; Weibo
     * shares with no such check.
     */
    private void showShare() {
        View wxView = View.inflate(this, R.layout.share_layout, null);
        final MyDialog dialog = new MyDialog(this);
        dialog.outDuration(300);
        dialog.inDuration(300);
        dialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(wxView);
        dialog.show();
        ButterKnife.bind(wxView, dialog);
        ButterKnife.findById(dialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        ButterKnife.findById(dialog, R.id.share_2qq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (LecoUtil.isQQClientAvailable(getBaseContext()))
                    share2Platform(QQ.NAME);
                else
                    ToastUtils.showShort("请先安装QQ客户端");
            }
        });
        ButterKnife.findById(dialog, R.id.share_2weixin).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext()))
                    share2Platform(Wechat.NAME);
                else
                    ToastUtils.showShort("请先安装微信客户端");
            }
        });
        ButterKnife.findById(dialog, R.id.share_2sina).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                share2Platform(SinaWeibo.NAME);
            }
        });
        ButterKnife.findById(dialog, R.id.share_2pyq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext()))
                    share2Platform(WechatMoments.NAME);
                else
                    ToastUtils.showShort("请先安装微信客户端");
            }
        });
        // Copies the page link, built the same way as the share links: SERVER_IMG_URL followed by
        // the product's html value.
        ButterKnife.findById(dialog, R.id.fuzhi).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                LecoUtil.copy2Clipboard(getBaseContext(), UrlConstant.SERVER_IMG_URL + mTProductPromotionHd.getProduct().getHtml());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });
    }

    /**
     * Fills a OnekeyShare request from the product. The name is the title, the content is the
     * text, the page link serves as both title URL and URL, and the image path is prefixed with
     * SERVER_IMG_URL. setPlatform fixes the target to the platform passed in.
     */
    private void share2Platform(String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTProductPromotionHd.getProduct().getName());
        oks.setTitleUrl(UrlConstant.SERVER_IMG_URL + mTProductPromotionHd.getProduct().getHtml());
        oks.setText(mTProductPromotionHd.getProduct().getContent());//内容
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL + mTProductPromotionHd.getProduct().getImage());
        oks.setUrl(UrlConstant.SERVER_IMG_URL + mTProductPromotionHd.getProduct().getHtml());
        oks.setPlatform(platform);
        oks.show(this);
    }

    /**
     * The buy button calls checkSubmit with type 0, which ends at the order confirmation screen.
     */
    @OnClick(R.id.to_buy)
    void toBuy() {
        if (LecoUtil.noDoubleClick()) {
            checkSubmit(0);
        }
    }

    /**
     * The add-to-cart button calls checkSubmit with type 1, which posts to the cart endpoint.
     */
    @OnClick(R.id.join_cart)
    void toJoinCart() {
        if (LecoUtil.noDoubleClick()) {
            checkSubmit(1);
        }
    }

    /**
     * Rebuilds the dimensions from the spec list. The first spec supplies the dimension names, and
     * a second name is added only when spec_name2 is non-empty. Each spec then adds any option
     * values not seen yet: specs (Red,S), (Red,M), (Blue,S) with two names give para1 [Red, Blue]
     * and para2 [S, M]. A null or empty list leaves the adapter with no dimensions, and the dialog
     * treats that as a product without specs.
     */
    private void initPara(List<TProductSpec> tProductSpecList) {
        mParaAdapter.clearItems();
        if (tProductSpecList != null && tProductSpecList.size() > 0) {
            mPara1str.clear();
            mPara2str.clear();
            mParaAdapter.addItem(tProductSpecList.get(0).getSpec_name1());
            if (!TextUtils.isEmpty(tProductSpecList.get(0).getSpec_name2()))
                mParaAdapter.addItem(tProductSpecList.get(0).getSpec_name2());

            for (TProductSpec tProductSpec : tProductSpecList) {
                if (!mPara1str.contains(tProductSpec.getSpec_item1()))
                    mPara1str.add(tProductSpec.getSpec_item1());
                // The count is 2 only when a second name was added above, so second-dimension
                // values are collected only for two-dimension products.
                if (mParaAdapter.getItemCount() == 2)
                    if (!mPara2str.contains(tProductSpec.getSpec_item2()))
                        mPara2str.add(tProductSpec.getSpec_item2());
            }
            mParaAdapter.setPara1(mPara1str);
            mParaAdapter.setPara2(mPara2str);
        }
    }

    /**
     * Inflates a fresh dialog on each call and points the dialog view fields at it. type is handed
     * to checkSubmit on submit: 0 means buy, 1 means cart, and -1 only records the selection.
     */
    private void showParaDialog(int type) {
        View wxView = View.inflate(this, R.layout.parameter_layout, null);

        myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(wxView);
        myDialog.show();

        ButterKnife.bind(wxView, myDialog);
        mImg = ButterKnife.findById(myDialog, R.id.img);
        mName = ButterKnife.findById(myDialog, R.id.name);
        mCount = ButterKnife.findById(myDialog, R.id.count);
        mPrice = ButterKnife.findById(myDialog, R.id.price);
        mJifen = ButterKnife.findById(myDialog, R.id.goods_jifen);
        recyclerView = ButterKnife.findById(myDialog, R.id.para_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(),
                1, DisplayUtil.dp2px(getBaseContext(), 25), R.color.white);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mParaAdapter);

        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
        // The quantity cannot drop below 1.
        ButterKnife.findById(myDialog, R.id.sub).setOnClickListener((v) -> {
            if (product_num > 1) {
                product_num--;
                mCount.setText(product_num + "");
            }
        });
        // The quantity grows up to the matched spec's stock, or the product's stock when no spec
        // matches; with a stock of 3 the count stops at 3.
        ButterKnife.findById(myDialog, R.id.add).setOnClickListener((v) -> {
            if (mSelecetPara != null) {
                if (product_num < mSelecetPara.getStorage()) {
                    product_num++;
                    mCount.setText(product_num + "");
                }
            } else {
                if (product_num < mTProduct.getStorage()) {
                    product_num++;
                    mCount.setText(product_num + "");
                }
            }

        });
        ButterKnife.findById(myDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Submit needs one picked value per dimension: both for two dimensions, the first
                // for one, and none when there are none. A missing pick shows a toast naming the
                // dimension, read from the adapter item at that index. On success the dialog is
                // dismissed, the selection is marked as confirmed, and checkSubmit runs with the
                // dialog's type.
                if (mParaAdapter.getItemCount() == 2) {//需确保传值 不为null 不为 “” 且经过判断
                    if (!TextUtils.isEmpty(mSelecetPara1) && !TextUtils.isEmpty(mSelecetPara2)) {
                        myDialog.dismiss();
                        isChoosePara = true;
                        checkSubmit(type);
                    } else if (!TextUtils.isEmpty(mSelecetPara1) && TextUtils.isEmpty(mSelecetPara2))
                        ToastUtils.showShort("请选择" + mParaAdapter.getItemData(1));
                    else if (TextUtils.isEmpty(mSelecetPara1) && !TextUtils.isEmpty(mSelecetPara2))
                        ToastUtils.showShort("请选择" + mParaAdapter.getItemData(0));
                    else
                        ToastUtils.showShort("请选择参数");
                } else if (mParaAdapter.getItemCount() == 1) {
                    if (!TextUtils.isEmpty(mSelecetPara1)) {
                        myDialog.dismiss();
                        isChoosePara = true;
                        checkSubmit(type);
                    } else
                        ToastUtils.showShort("请选择参数");
                } else {
                    myDialog.dismiss();
                    isChoosePara = true;
                    checkSubmit(type);
                }
            }
        });
        // When a selection has been confirmed, closing the dialog writes a summary into the header
        // item. The summary holds the chosen option values for one or two dimensions, or the
        // quantity when there are no dimensions. If dimensions exist but no spec matched, the
        // summary is left unchanged.
        myDialog.setOnDismissListener((dialog)->{
                if (isChoosePara) {
                    if (mSelecetPara != null) {
                        if (mParaAdapter.getItemCount() == 2) {
                            mAdapter.setSpec("已选：" + mSelecetPara.getSpec_item1() + " " + mSelecetPara.getSpec_item2());
                        } else if (mParaAdapter.getItemCount() == 1) {
                            mAdapter.setSpec("已选：" + mSelecetPara.getSpec_item1());
                        } else {
                            mAdapter.setSpec("已选：数量" + product_num);
                        }
                        isChoosePara = true;
                    } else if (mParaAdapter.getItemCount() == 0) {
                        isChoosePara = true ;
                        mAdapter.setSpec("已选：数量" + product_num);
                    }
                }
        });
        // Fills the dialog header and registers the option listeners.
        setParaDialogData();
    }

    /**
     * Refreshes the dialog header from the current selection and re-registers the option
     * listeners. Each option tap updates the selection and calls this method again, so the image,
     * price and points follow the pick.
     */
    private void setParaDialogData() {
        mParaAdapter.setItemClickListener(new ParaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemPara1Click(String para1) {
                // An empty value clears the match. With one dimension, the first spec whose first
                // value equals the pick becomes the match. With two dimensions, the match is
                // recomputed only once a second value is also set, and otherwise stays as it was.
                mSelecetPara1 = para1;
                if (!TextUtils.isEmpty(para1)) {
                    if (mParaAdapter.getItemCount() == 1) {
                        for (TProductSpec tProductSpec : mSpec) {
                            if (tProductSpec.getSpec_item1().equals(para1)) {
                                mSelecetPara = tProductSpec;
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mSelecetPara2)) {
                            mSelecetPara = null;
                            for (TProductSpec tProductSpec : mSpec) {
                                if (tProductSpec.getSpec_item1().equals(mSelecetPara1) && tProductSpec.getSpec_item2().equals(mSelecetPara2)) {
                                    mSelecetPara = tProductSpec;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    mSelecetPara = null;
                }
                setParaDialogData();
            }

            @Override
            public void onItemPara2Click(String para2) {
                // A second-dimension pick recomputes the match only when a first value is set too.
                // Picking Red then M matches the (Red,M) spec, while a pair that no spec has
                // leaves the match null.
                mSelecetPara2 = para2;
                if (!TextUtils.isEmpty(para2)) {
                    if (!TextUtils.isEmpty(mSelecetPara1)) {
                        mSelecetPara = null;
                        for (TProductSpec tProductSpec : mSpec) {
                            if (tProductSpec.getSpec_item1().equals(mSelecetPara1) && tProductSpec.getSpec_item2().equals(mSelecetPara2)) {
                                mSelecetPara = tProductSpec;
                                break;
                            }
                        }
                    }
                } else {
                    mSelecetPara = null;
                }
                setParaDialogData();
            }
        });

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.index_1)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // With no matched spec, the dialog shows the product's own image and points, and the price
        // follows the promotion type.
        if (mSelecetPara == null) {
            Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mTProduct.getImage())
                    .apply(options).into(mImg);
            // Type null or 0 shows the list price. Type 1 applies yh_rate as a percentage, so rate
            // 80 on 50 gives 40. Type 2 subtracts yh_money, so 50 minus 5 gives 45. Type 3 shows
            // sale_money as is. Any other type leaves the price text untouched.
            if (mTProductPromotionHd.getType() == null || mTProductPromotionHd.getType() == 0) {
                mPrice.setText(LecoUtil.formatDouble2decimals(mTProduct.getPrice()) + "");
            } else if (mTProductPromotionHd.getType() == 1) {
                //打折
                double money = mTProductPromotionHd.getYh_rate() * 0.01 * mTProduct.getPrice();
                mPrice.setText(LecoUtil.formatDouble2decimals(money) + "");
            } else if (mTProductPromotionHd.getType() == 2) {
                //立减
                double money = mTProduct.getPrice() - mTProductPromotionHd.getYh_money();
                mPrice.setText(LecoUtil.formatDouble2decimals(money) + "");
            } else if (mTProductPromotionHd.getType() == 3) {
                //直降
                mPrice.setText(LecoUtil.formatDouble2decimals(mTProductPromotionHd.getSale_money()) + "");
            }
            mJifen.setText(mTProduct.getIntegral() + "");
        } else {

            // A matched spec shows its own image, price and points, with no promotion applied, and
            // is marked as selected in the option list.
            Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mSelecetPara.getImage())
                    .apply(options).into(mImg);
            mPrice.setText(LecoUtil.formatDouble2decimals(mSelecetPara.getPrice()) + "");
            mParaAdapter.setmSelectedSpec(mSelecetPara);
            mJifen.setText(mSelecetPara.getIntegral() + "");
        }
        mName.setText(mTProduct.getName());
        mCount.setText(product_num + "");
    }

    /**
     * Gate for both actions. Logged-out users are sent to login. A logged-in user's level, as
     * text, must occur inside the promotion's buy_person string (level 2 with buy_person "1,2"
     * passes); otherwise a mismatch toast is shown. Once a selection is confirmed, type 0 opens
     * confirmation and type 1 adds to cart. Before that, the dialog opens carrying the same type.
     */
    private void checkSubmit(int type) {
        if (mUserCache.isLogined()) {
            if (mTProductPromotionHd.getBuy_person().contains(mUserCache.getmUserSession().getUser().getUser_level() + "")) {

                if (isChoosePara) {
                    if (type == 0) {
                        toConfirm();
                    } else if (type == 1) {
                        MobileUserSession session = mUserCache.getmUserSession();
                        // The spec id is non-empty only when a spec matched; addToShopCar also
                        // sends it empty when spec_used is below 1.
                        String specId = mSelecetPara != null ? mSelecetPara.getId() + "" : "";
                        // The fee is the quantity times the product's list price, so 2 x 19.9
                        // gives 39.8. A null spec_used is sent as 0.
                        addToShopCar(session.getUser().getId(), session.getToken(), mTProduct.getId(), product_num,
                                product_num * mTProduct.getPrice(), mTProduct.getPrice(),
                                mTProduct.getSpec_used() != null ? mTProduct.getSpec_used() : 0, specId);
                    }
                } else {
                    showParaDialog(type);
                }

            } else {
                ToastUtils.showShort("Vip等级不匹配");
            }
        } else {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds {user_id, is_vip_order: 0, orderDetails: [{product_id, product_num, type: 0,
     * pro_specs: [{product_id as text, spec_id when a spec matched}]}]} and passes it as a string
     * in the "data" extra. If a JSONException is thrown, whatever was built so far is still sent.
     */
    private void toConfirm() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("product_id", mTProduct.getId());
            jsonObject1.put("product_num", product_num);
            jsonObject1.put("type", 0);
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("product_id", mTProduct.getId() + "");
            if (mSelecetPara != null)
                jsonObject2.put("spec_id", mSelecetPara.getId());
            jsonArray1.put(jsonObject2);
            jsonObject1.put("pro_specs", jsonArray1);
            jsonArray.put(jsonObject1);

            jsonObject.put("user_id", mUserCache.getmUserSession().getUser().getId());
            jsonObject.put("is_vip_order", 0);
            jsonObject.put("orderDetails", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getBaseContext(), ConfirmOrderActivity.class);
        intent.putExtra("data", jsonObject.toString());
        startActivity(intent);
    }

    /**
     * Loads the promotion detail by id with request code 0, then builds the UI from it.
     */
    private void getPorductPromotionMobileDetail(String id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getPorductPromotionMobileDetail.htm", RequestMethod.POST);
        request.add("id", id);
        NoHttpUtil.getInstance(DiscoverPorductProDetailActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Stops if the activity is closing, so initUI never works on a screen that is
                // going away.
                if (isFinishing())
                    return;

                MLog.e("ddd getPorductPromotionMobileDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    if (code == 200) {
                        // The data value is serialized back to JSON and parsed again as
                        // TProductPromotionHd, which turns it into the typed model.
                        mTProductPromotionHd = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                TProductPromotionHd.class);
                        initUI(mTProductPromotionHd);
                    }
                } else {
                    // An HTTP status other than 200 is routed to onFailed below, which takes no
                    // action.
                    onFailed(0, null);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * Fetches the product's spec list with the session token, using request code 1. On a 200 body
     * code it stores the list in mSpec, which also stops onResume from fetching again, and then
     * rebuilds the dimensions.
     */
    private void getProductSpec(String id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getProductSpec.htm", RequestMethod.POST);
        request.add("id", id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(DiscoverPorductProDetailActivity.this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getProductSpec onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    int code = resultJson.getCode();
                    if (code == 200) {
                        // A TypeToken carries the List<TProductSpec> element type, which a plain
                        // class literal cannot express because of type erasure.
                        mSpec = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                new TypeToken<List<TProductSpec>>() {
                                }.getType());
                        initPara(mSpec);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    /**
     * Posts the cart entry with request code 3.
     */
    private void addToShopCar(Integer user_id, String token, int id, int num, double product_fee,
                              double price, int is_spec, String pro_spec_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addToShopCar.htm", RequestMethod.POST);
        request.add("user_id", user_id.intValue());
        request.add("client_type", "android");
        request.add("token", token);
        request.add("product_id", id);
        request.add("product_num", num);
        request.add("product_fee", product_fee); //价款
        request.add("unit_price", price);
        request.add("is_spec", is_spec);
        // The spec id is sent only for products with spec_used of 1 or more; all others send an
        // empty value.
        if(is_spec >= 1)
            request.add("pro_spec_id", pro_spec_id);
        else
            request.add("pro_spec_id", "");
        NoHttpUtil.getInstance(DiscoverPorductProDetailActivity.this).sendRequest(3, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd addToShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Any reply that reaches onSucceed closes the spec dialog, whatever the result.
                if (myDialog != null)
                    myDialog.dismiss();

                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        int code = resultJson.getCode();
                        // Codes -300 and -200 show the server's message. Code 200 posts EventMsg
                        // 1008 on the default EventBus for any subscribers and confirms with a
                        // toast. Code -201 sends the user to log in. Other codes show nothing.
                        if (code == -300) {
                            ToastUtils.showShort(resultJson.getMsg());
                        } else if (code == 200) {
                            EventBus.getDefault().post(new EventMsg(1008));
                            ToastUtils.showShort("已加入到购物车");
                        } else if (code == -200) {
                            ToastUtils.showShort(resultJson.getMsg());
                        } else if (code == -201) {
                            //重新登陆
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }
}
