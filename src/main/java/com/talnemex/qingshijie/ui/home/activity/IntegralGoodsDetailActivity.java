/*
 * Shows the detail page of a product priced in points, loaded by the id passed in the intent.
 * getProductDetail fills mTProduct and calls initUI, which builds the banner, text, video and web
 * content; for products with spec_used 1 and a logged-in user it also fetches spec rows that
 * become the ParaAdapter. The parameter dialog lets the user pick spec values and a quantity, then
 * either just closes (type 0) or opens ConfirmIntegralOrderActivity (type 1). The collect and
 * collected menu items follow the is_collect flag, which the three favourite requests update
 * before rebuilding the menu. Every click path needs mTProduct, which is set only after the detail
 * request succeeds.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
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
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.model.TProductImg;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmIntegralOrderActivity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralGoodsDetailActivity extends UserInfoBasedActvity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.banner)
    BGABanner mBanner;
    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_info)
    TextView mGoodsInfo;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.goods_info_content)
    TextView mContent;
    @Bind(R.id.goods_info_view)
    View mGoodsInfoView;
    @Bind(R.id.canshu)
    TextView mCanshu;
    @Bind(R.id.video_view)
    LinearLayout mVideo;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard mVideoPlayerStandard;
    @Bind(R.id.webview)
    WebView mWebView;


    // 参数
    private MyDialog myDialog;
    /**
     * List inside the parameter dialog; it is re-found and given mParaAdapter each time the dialog
     * is built.
     */
    private RecyclerView recyclerView;
    /**
     * Built only in initPara, so it stays null until the detail (or spec) request succeeds;
     * chooseCanshu and toExchange skip the dialog while it is null.
     */
    private ParaAdapter mParaAdapter;
    /**
     * Full spec rows from the server; the click handlers search it for the row that matches the
     * chosen item values.
     */
    private List<TProductSpec> mSpec;
    /**
     * Value picked in the first spec row; empty or null means nothing is picked.
     */
    private String mSelecetPara1;
    /**
     * Value picked in the second spec row; empty or null means nothing is picked.
     */
    private String mSelecetPara2;
    /**
     * Spec row that matches the current picks, or null until a full match exists; it sets the
     * dialog's image, price and stock limit.
     */
    private TProductSpec mSelecetPara;
    // Dialog
    private RoundedImageView mImg;
    /**
     * Dialog views; they are reassigned each time showParaDialog inflates a new dialog.
     */
    private TextView mName;
    private TextView mCount;
    private TextView mPrice;

    /**
     * Stays null if the intent has no "id" extra, and is then still sent as the request parameter.
     */
    private String mProductId;
    /**
     * Distinct item values for each spec name, kept in first-seen order; fields so initPara can
     * clear them on a reload.
     */
    private List<String> mPara1str = new ArrayList<>();
    private List<String> mPara2str = new ArrayList<>();

    /**
     * Null until getProductDetail succeeds; replaced on every reload.
     */
    private TProduct mTProduct;
    /**
     * Chosen quantity; starts at 1 and is never reset, so it carries over between dialog openings.
     */
    private int product_num = 1;
    /**
     * Decides which of the collect and collected menu items is visible.
     */
    private boolean is_collect = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getProductDetail and initUI run, because both read the login state
        // from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.integral_goods_detail_layout);
        // Binding must come before initToolBar, which uses mToolbar and mTitle.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) {
                mProductId = intent.getStringExtra("id");
            }
        }

        // The request starts before EventBus registration, so a 1001 event posted before the next
        // line is not received here.
        getProductDetail(mProductId);
        EventBus.getDefault().register(this);
    }


    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The toolbar title is emptied before it becomes the action bar, so only mTitle shows the
        // page title.
        mToolbar.setTitle("");
        mTitle.setText("商品详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    // 收到1001消息时重新获取商品详情
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg event) {
        // Only message code 1001 reloads; a reload repeats all of initUI, including the spec and
        // favourite requests.
        if (event.getMsg() == 1001) {
            getProductDetail(mProductId);
        }
    }

    /**
     * Called from getProductDetail after mTProduct is set to the same object, which is why the
     * body mixes the parameter and the field.
     */
    private void initUI(TProduct tProduct) {
        /**
         * Banner
         */
        initBanner(tProduct.getChangeImg());

        /**
         *  商品信息
         */
        mGoodsName.setText(tProduct.getName());
        // An empty summary hides the row instead of showing a blank line.
        if (TextUtils.isEmpty(tProduct.getContent())) {
            mGoodsInfo.setVisibility(View.GONE);
        } else {
            mGoodsInfo.setVisibility(View.VISIBLE);
            mGoodsInfo.setText(tProduct.getContent());
        }
        // 商品详情
        if (TextUtils.isEmpty(mTProduct.getIntro())) {
            mGoodsInfoView.setVisibility(View.GONE);
        } else {
            mGoodsInfoView.setVisibility(View.VISIBLE);
            mContent.setText(mTProduct.getIntro());
        }
        // The points value is shown as the price; concatenating with "" turns the number into
        // text.
        mGoodsPrice.setText(tProduct.getIntegral() + "");

        /**
         * 参数
         */
        if (tProduct.getSpec_used() != null && tProduct.getSpec_used() == 1) {
            if (mUserCache.isLogined()) {
                getProductSpec(mProductId, mUserCache.getmUserSession().getToken());
            }
        } else {
            initPara(null);
        }
        /**
         * Is Collect
         */
        if (mUserCache.isLogined()) {
            // Type 1 is the same reference type addUserCollect and cancelCollect send for this
            // product.
            isCollect(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 1, mTProduct.getId());
        }


        /**
         * Is Video
         */
        if (!TextUtils.isEmpty(mTProduct.getMovie_url())) {
            mVideo.setVisibility(View.VISIBLE);
            String url = "";
            // Relative paths are joined to SERVER_IMG_URL; for example "v/a.mp4" becomes
            // SERVER_IMG_URL + "v/a.mp4", while "http..." is used as is.
            if (mTProduct.getMovie_url().startsWith("http")) {
                url = mTProduct.getMovie_url();
            } else {
                url = UrlConstant.SERVER_IMG_URL + mTProduct.getMovie_url();
            }
            if (LecoUtil.isVideoPath(url)) {
                mVideoPlayerStandard.setUp(url, 0, mTProduct.getName());
                try {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // An OutOfMemoryError while setting up the thumbnail is swallowed, so the page
                    // keeps loading without it.
                    Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mTProduct.getImage()).apply(options).into(mVideoPlayerStandard.thumbImageView);
                } catch (OutOfMemoryError o) {
                }
            }
        } else {
            mVideo.setVisibility(View.GONE);
        }


        /**
         * WebView
         */
        WebSettings webseting = mWebView.getSettings();
        // 允许使用js脚本
        webseting.setJavaScriptEnabled(true);
        // 启动 DOM storage API
        webseting.setDomStorageEnabled(true);
        // 使webView可以获得焦点
        mWebView.requestFocusFromTouch();
        // With no html value the WebView is left empty; otherwise the same "http" prefix rule as
        // the video applies.
        if (!TextUtils.isEmpty(mTProduct.getHtml())) {
            if (mTProduct.getHtml().startsWith("http")) {
                mWebView.loadUrl(mTProduct.getHtml());
            } else {
                mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + mTProduct.getHtml());
            }
        }
    }

    /**
     * Each call replaces mParaAdapter with a new one, dropping earlier picks in the old adapter. A
     * null or empty list gives an adapter with zero rows.
     */
    private void initPara(List<TProductSpec> tProductSpecs) {
        mParaAdapter = new ParaAdapter(getBaseContext());
        if (tProductSpecs != null && tProductSpecs.size() > 0) {
            // The item lists are fields, so they are cleared first to keep a reload from adding
            // duplicates.
            mPara1str.clear();
            mPara2str.clear();
            // init
            mParaAdapter.addItem(tProductSpecs.get(0).getSpec_name1());
            if (!TextUtils.isEmpty(tProductSpecs.get(0).getSpec_name2())) {
                mParaAdapter.addItem(tProductSpecs.get(0).getSpec_name2());
            }
            // Add Data
            for (TProductSpec tProductSpec : tProductSpecs) {
                if (!mPara1str.contains(tProductSpec.getSpec_item1())) {
                    mPara1str.add(tProductSpec.getSpec_item1());
                }
                // A count of 2 means a second row exists. For example, specs (Red,S), (Red,M),
                // (Blue,S) give para1 [Red, Blue] and para2 [S, M].
                if (mParaAdapter.getItemCount() == 2) {
                    if (!mPara2str.contains(tProductSpec.getSpec_item2())) {
                        mPara2str.add(tProductSpec.getSpec_item2());
                    }
                }
            }
            mParaAdapter.setPara1(mPara1str);
            mParaAdapter.setPara2(mPara2str);
        }

    }

    private void initBanner(List<TProductImg> data) {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Width and height are both set to the window width, so the banner is square.
        layoutParams.width = DisplayUtil.windowWith(getBaseContext());
        layoutParams.height = layoutParams.width;
        mBanner.setLayoutParams(layoutParams);
        List<String> views = new ArrayList<>();
        // With no gallery images the banner falls back to the main product image, so it always has
        // at least one entry.
        if (data == null || data.size() == 0) {
            views.add(mTProduct.getImage());
        } else {
            for (TProductImg tProductImg : data) {
                views.add(tProductImg.getPath());
            }
        }
        // Auto-play is turned on only when there are two or more images.
        if (views != null && views.size() <= 1) {
            mBanner.setAutoPlayAble(false);
        } else {
            mBanner.setAutoPlayAble(true);
        }
        if (views != null && views.size() > 0) {
            mBanner.setData(views, null);
        }

        // 添加适配器
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Each model is a relative path joined to SERVER_IMG_URL; an OutOfMemoryError
                    // leaves that slide unloaded.
                    Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + model).apply(options).into(itemView);
                } catch (OutOfMemoryError o) {
                }
            }
        });

        // 添加点击事件
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            }
        });
        // Scrolls back to the top after the banner is rebuilt, for example after a reload.
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * type 0 only confirms the choice and closes; any other value also opens the order
     * confirmation. A new dialog is built on every call, and the dialog view fields are
     * reassigned.
     */
    private void showParaDialog(int type) {
        View contentView = View.inflate(this, R.layout.parameter_integral_layout, null);
        myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(contentView);
        myDialog.show();
        // Binds the inflated content to the dialog so the findById lookups below search the
        // dialog.
        ButterKnife.bind(contentView, myDialog);


        // Init Data
        mImg = ButterKnife.findById(myDialog, R.id.img);
        mName = ButterKnife.findById(myDialog, R.id.name);
        mCount = ButterKnife.findById(myDialog, R.id.count);
        mPrice = ButterKnife.findById(myDialog, R.id.price);

        // Init Para
        recyclerView = ButterKnife.findById(myDialog, R.id.para_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical divider 25dp tall between parameter rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 25), R.color.white);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mParaAdapter);

        // Button
        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                myDialog.dismiss();
            }
        });


        ButterKnife.findById(myDialog, R.id.sub).setOnClickListener(v -> {
            // Minus never goes below 1.
            if (product_num > 1) {
                product_num--;
                mCount.setText("" + product_num);
            }
        });


        // Plus is capped by the chosen spec's stock, or by the product's stock when no spec is
        // chosen; for example, with stock 3 and quantity 3 nothing changes.
        ButterKnife.findById(myDialog, R.id.add).setOnClickListener(v -> {
            if (mSelecetPara != null) {
                if (product_num < mSelecetPara.getStorage()) {
                    product_num++;
                    mCount.setText("" + product_num);
                }
            } else {
                if (product_num < mTProduct.getStorage()) {
                    product_num++;
                    mCount.setText("" + product_num);
                }
            }
        });


        ButterKnife.findById(myDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A quantity of 0 can only come from the clamp in setParaDialogData when the
                // chosen spec has no stock.
                if (product_num > 0) {

                    // With two rows, both values must be picked and some spec row must combine
                    // them. If only one is picked, the toast names the missing row using the
                    // adapter's row name.
                    if (mParaAdapter.getItemCount() == 2) {
                        if (TextUtils.isEmpty(mSelecetPara1) || TextUtils.isEmpty(mSelecetPara2)) {
                            if (!TextUtils.isEmpty(mSelecetPara1) && TextUtils.isEmpty(mSelecetPara2)) {
                                ToastUtils.showShort("请选择" + mParaAdapter.getItemData(1));
                            } else if (TextUtils.isEmpty(mSelecetPara1) && !TextUtils.isEmpty(mSelecetPara2)) {
                                ToastUtils.showShort("请选择" + mParaAdapter.getItemData(0));
                            } else {
                                ToastUtils.showShort("请选择参数");
                            }
                        } else if (mSelecetPara == null) {
                            ToastUtils.showShort("请选择参数");
                        } else {
                            if (type == 0) {
                                myDialog.dismiss();
                            } else {
                                myDialog.dismiss();
                                Intent intent = new Intent(getBaseContext(), ConfirmIntegralOrderActivity.class);
                                // The confirmation screen receives the product id as text, the
                                // quantity, is_spec 1 and the chosen spec's id as text.
                                intent.putExtra("product_id", "" + mTProduct.getId());
                                intent.putExtra("product_num", product_num);
                                intent.putExtra("is_spec", 1);
                                intent.putExtra("pro_spec_id", "" + mSelecetPara.getId());
                                startActivity(intent);
                            }
                        }
                    } else if (mParaAdapter.getItemCount() == 1) {
                        if (TextUtils.isEmpty(mSelecetPara1)) {
                            ToastUtils.showShort("请选择参数");
                        } else {
                            if (type == 0) {
                                myDialog.dismiss();
                            } else {
                                myDialog.dismiss();
                                Intent intent = new Intent(getBaseContext(), ConfirmIntegralOrderActivity.class);
                                intent.putExtra("product_id", "" + mTProduct.getId());
                                intent.putExtra("product_num", product_num);
                                intent.putExtra("is_spec", 1);
                                intent.putExtra("pro_spec_id", "" + mSelecetPara.getId());
                                startActivity(intent);
                            }
                        }
                    } else {
                        // No spec rows: the order goes out with is_spec 0 and an empty spec id.
                        if (type == 0) {
                            myDialog.dismiss();
                        } else {
                            myDialog.dismiss();
                            Intent intent = new Intent(getBaseContext(), ConfirmIntegralOrderActivity.class);
                            intent.putExtra("product_id", "" + mTProduct.getId());
                            intent.putExtra("product_num", product_num);
                            intent.putExtra("is_spec", 0);
                            intent.putExtra("pro_spec_id", "");
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.showLong("请添加商品数量");
                }
            }
        });

        // Runs on every dismissal, including close and submit, and writes the choice back into
        // mCanshu. With no selection and spec rows present, mCanshu keeps its previous text.
        myDialog.setOnDismissListener(dialog -> {
            if (mSelecetPara != null) {
                if (mParaAdapter.getItemCount() == 2) {
                    mCanshu.setText(mSelecetPara.getSpec_item1() + " " + mSelecetPara.getSpec_item2());
                } else if (mParaAdapter.getItemCount() == 1) {
                    mCanshu.setText(mSelecetPara.getSpec_item1());
                } else {
                    mCanshu.setText("数量 " + product_num);
                }
            } else {
                if (mParaAdapter.getItemCount() == 0) {
                    mCanshu.setText("数量 " + product_num);
                }
            }
        });
        // Fills the dialog header and installs the row click handling once the dialog views are
        // found.
        setParaDialogData();
    }


    /**
     * Installs the adapter's click handling and refreshes the dialog header. Each spec click calls
     * it again, so the image, price and quantity follow the latest pick.
     */
    private void setParaDialogData() {
        mParaAdapter.setItemClickListener(new ParaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemPara1Click(String msg) {
                // An empty msg means the value was deselected, which clears the matched spec row.
                mSelecetPara1 = msg;
                if (!TextUtils.isEmpty(msg)) {
                    // With one row, the first spec whose item1 equals the pick becomes the match.
                    if (mParaAdapter.getItemCount() == 1) {
                        for (TProductSpec tProductSpec : mSpec) {
                            if (tProductSpec.getSpec_item1().equals(msg)) {
                                mSelecetPara = tProductSpec;
                                break;
                            }
                        }
                        setParaDialogData();
                        return;
                    }
                    if (!TextUtils.isEmpty(mSelecetPara2)) {
                        // Cleared before searching, so a pair with no spec row leaves no earlier
                        // match behind.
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

            @Override
            public void onItemPara2Click(String msg) {
                mSelecetPara2 = msg;
                if (!TextUtils.isEmpty(msg)) {
                    if (!TextUtils.isEmpty(mSelecetPara1)) {
                        // Same matching as the first row: both values are needed, and the old
                        // match is cleared first.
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
        // Without a match, the header shows the main product image and its points price.
        if (mSelecetPara == null) {
            Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mTProduct.getImage()).apply(options).into(mImg);
            mPrice.setText(mTProduct.getIntegral() + "");
        } else {
            // Clamps the quantity to the chosen spec's stock: quantity 5 with stock 2 becomes 2,
            // and quantity 0 with stock 4 becomes 1. With stock 0 the quantity becomes 0, which
            // submit rejects.
            if (product_num > mSelecetPara.getStorage()) {
                product_num = mSelecetPara.getStorage();
            } else if (product_num == 0 && mSelecetPara.getStorage() > 0) {
                product_num = 1;
            }
            Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mSelecetPara.getImage()).apply(options).into(mImg);
            mPrice.setText(mSelecetPara.getIntegral() + "");
            // Lets the adapter know which spec row is selected.
            mParaAdapter.setmSelectedSpec(mSelecetPara);
        }
        // The name is copied from the page's text view, not read from mTProduct.
        mName.setText(mGoodsName.getText().toString());
        mCount.setText("" + product_num);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen; the page closes only if
        // the player did not use the press.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 右上角收藏、分享Menu
     *
     * @param menu Menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect_share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two items is visible; invalidateOptionsMenu after a change to
        // is_collect runs this again.
        if (is_collect) {
            menu.findItem(R.id.collect).setVisible(false);
            menu.findItem(R.id.collected).setVisible(true);
        } else {
            menu.findItem(R.id.collect).setVisible(true);
            menu.findItem(R.id.collected).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                showShare();
                break;
            // Collecting needs a login and a loaded product; otherwise the login screen opens or
            // the tap is ignored.
            case R.id.collect:
                if (mUserCache.isLogined()) {
                    if (mTProduct != null) addUserCollect(mTProduct.getId(), 1, mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                } else {
                    startActivity(new Intent(getBaseContext(), LoginActivity.class));
                }
                break;
            case R.id.collected:
                // Cancelling is sent only while is_collect is true.
                if (mUserCache.isLogined()) {
                    if (is_collect) {
                        cancelCollect(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 1, mTProduct.getId());
                    }
                } else {
                    startActivity(new Intent(getBaseContext(), LoginActivity.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.canshu)
    void chooseCanshu() {
        // Runs only when LecoUtil.noDoubleClick allows it, and needs a login, a loaded product
        // with stock above 0 and an adapter; a null or zero stock shows a toast instead.
        if (!LecoUtil.noDoubleClick()) return;
        if (mUserCache.isLogined()) {
            if (mTProduct == null) return;
            if (mTProduct.getStorage() != null && mTProduct.getStorage() > 0) {
                if (mParaAdapter != null) showParaDialog(0);
            } else {
                ToastUtils.showLong("没有库存了");
            }
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.exchange)
    void toExchange() {
        // Same checks as chooseCanshu, but opens the dialog in type 1, which leads to the order
        // confirmation.
        if (!LecoUtil.noDoubleClick()) return;
        if (mUserCache.isLogined()) {
            if (mTProduct == null) return;
            if (mTProduct.getStorage() != null && mTProduct.getStorage() > 0) {
                if (mParaAdapter != null) showParaDialog(1);
            } else {
                ToastUtils.showLong("没有库存了");
            }
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // A login is required because the shared link carries the user's invite code.
        if (!UserCache.getInstance(this).isLogined()) {
            ToastUtils.showLong("分享前，请先登陆！");
            return;
        }
        // The user is read once here and used by the copy-link handler below.
        TUser tUser = UserCache.getInstance(this).getUserSession().getUser();
        View contentView = View.inflate(this, R.layout.share_layout, null);
        MyDialog shareDialog = new MyDialog(this);
        shareDialog.outDuration(300);
        shareDialog.inDuration(300);
        shareDialog.heightParam(LinearLayout.LayoutParams.WRAP_CONTENT);
        shareDialog.setContentView(contentView);
        shareDialog.show();
        ButterKnife.bind(contentView, shareDialog);

        ButterKnife.findById(shareDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                shareDialog.dismiss();
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2qq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                shareDialog.dismiss();
                // QQ and WeChat targets check that their client is installed first; the Weibo
                // target does not check.
                if (LecoUtil.isQQClientAvailable(getBaseContext())) {
                    share2Platform(QQ.NAME);
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2weixin).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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
            public void onNoDoubleClick(View view) {
                shareDialog.dismiss();
                share2Platform(SinaWeibo.NAME);
            }
        });
        ButterKnife.findById(shareDialog, R.id.share_2pyq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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
            public void onNoDoubleClick(View view) {
                shareDialog.dismiss();
                // Copies the product page link with the product id and the user's invite code.
                LecoUtil.copy2Clipboard(getBaseContext(), "http://shop.example/mobile/weixin/m_details.htm?id=" + mTProduct.getId() + "&higher_up_code=" + tUser.getInvite_code());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });
    }

    /**
     * Repeats the login check, then builds a one-platform share with the product name, its summary
     * as text, its image and the invite link.
     */
    private void share2Platform(String platform) {
        if (!UserCache.getInstance(this).isLogined()) {
            ToastUtils.showLong("分享前，请先登陆！");
            return;
        }
        TUser tUser = UserCache.getInstance(this).getUserSession().getUser();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTProduct.getName());
        oks.setTitleUrl("http://shop.example/mobile/weixin/m_details.htm?id=" + mTProduct.getId() + "&higher_up_code=" + tUser.getInvite_code());
        oks.setText(mTProduct.getContent());
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL + mTProduct.getImage());
        oks.setUrl("http://shop.example/mobile/weixin/m_details.htm?id=" + mTProduct.getId() + "&higher_up_code=" + tUser.getInvite_code());
        // Setting a platform sends the share straight to that target instead of showing the
        // platform picker.
        oks.setPlatform(platform);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 获取商品详情
     *
     * @param id String
     */
    private void getProductDetail(String id) {
        // Uses the open endpoint, so no token is sent and it works without a login.
        final Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getProductDetail.htm", RequestMethod.POST);
        mRequest.add("id", id);
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Responses that arrive after the activity is finishing are ignored.
                if (isFinishing()) return;
                MLog.e("ddd getProductDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // The data field is turned back into JSON and parsed again to get a
                            // typed TProduct. Body codes other than 200 and -200 are ignored.
                            mTProduct = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), TProduct.class);
                            initUI(mTProduct);
                            break;
                        case -200:
                            ToastUtils.showShort(resultJson.getMsg());
                            // Code -200 shows the server message and closes the page.
                            finish();
                            break;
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
     * 获取商品详情参数
     *
     * @param id    String
     * @param token String
     */
    private void getProductSpec(String id, String token) {
        // Uses the access endpoint, so it needs the session token.
        final Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getProductSpec.htm", RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(1, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getProductSpec onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // A TypeToken keeps the list's element type so Gson builds
                            // TProductSpec objects.
                            mSpec = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TProductSpec>>() {
                            }.getType());
                            initPara(mSpec);
                            break;
                        case -201:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    /**
     * 加入用户收藏
     *
     * @param ref_id   Integer
     * @param ref_type Integer
     * @param userId   Integer
     * @param token    String
     */
    private void addUserCollect(int ref_id, int ref_type, Integer userId, String token) {
        final Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addUserCollect.htm", RequestMethod.POST);
        mRequest.add("ref_id", ref_id);
        mRequest.add("ref_type", ref_type);
        // userId is an Integer and is unboxed here; the other requests take plain ints.
        mRequest.add("user_id", userId.intValue());
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(2, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd addUserCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            // Code 200 marks the product as collected and rebuilds the menu; -200
                            // and -300 show the server message; -201 opens the login screen.
                            case 200:
                                ToastUtils.showShort("已收藏");
                                is_collect = true;
                                invalidateOptionsMenu();
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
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
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }


    /**
     * 是否已收藏
     *
     * @param userId   Integer
     * @param token    String
     * @param ref_type Integer
     * @param ref_id   Integer
     */
    private void isCollect(int userId, String token, int ref_type, int ref_id) {
        final Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/isCollect.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("ref_type", ref_type);
        mRequest.add("ref_id", ref_id);
        NoHttpUtil.getInstance(this).sendRequest(3, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd isCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data's text form is parsed as a double; any value above 0
                                // counts as collected, so "1.0" gives true and "0" gives false.
                                if (Double.valueOf(resultJson.getData().toString()) > 0) {
                                    is_collect = true;
                                } else {
                                    is_collect = false;
                                }
                                invalidateOptionsMenu();
                                break;
                            case -201:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    /**
     * 取消收藏
     *
     * @param userId   Integer
     * @param token    String
     * @param ref_type Integer
     * @param ref_id   Integer
     */
    private void cancelCollect(int userId, String token, int ref_type, int ref_id) {
        final Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/cancelCollect.htm", RequestMethod.POST);
        mRequest.add("user_id", userId);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("ref_type", ref_type);
        mRequest.add("ref_id", ref_id);
        NoHttpUtil.getInstance(this).sendRequest(4, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd cancelCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // Mirrors addUserCollect: code 200 clears the flag and rebuilds
                                // the menu.
                                is_collect = false;
                                invalidateOptionsMenu();
                                ToastUtils.showShort("取消收藏");
                                break;
                            case -200:
                            case -300:
                                ToastUtils.showShort(resultJson.getMsg());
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
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }


    @OnClick(R.id.kefu)
    void toHelp() {
        // Only runs when LecoUtil.noDoubleClick allows it, then hands a fixed number to
        // LecoUtil.callPhone.
        if (!LecoUtil.noDoubleClick()) return;
        LecoUtil.callPhone(this, "400-000-0000");
    }


}
