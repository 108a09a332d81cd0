/*
 * Shows one product, loaded from the server by the id in the intent extra "id", and lets the user
 * pick a spec and quantity, add it to the cart, buy it, favourite it or share it. onCreate
 * requests the detail; on success the handler stores mTProduct and calls initUI. initUI fills the
 * views and, for a logged-in user, starts the spec, bundle, promotion and favourite requests, each
 * updating its own part of the screen when it returns. The spec dialog shares mSelecetPara1,
 * mSelecetPara2, mSelecetPara, product_num and unit_price with the click handlers. Its way
 * argument decides whether submit only records the choice, adds to the cart or opens order
 * confirmation.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.flyco.roundview.RoundTextView;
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
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TGroupProductPro;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.model.TProductImg;
import com.talnemex.qingshijie.model.TProductPromotion;
import com.talnemex.qingshijie.model.TProductSpec;
import com.talnemex.qingshijie.model.TUser;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.GoodsZuheAdapter;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 * <p>
 * 需要传入商品id，通过id去获取详情
 */

public class GoodsDetailActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.join_cart)
    TextView mJoinCart;

    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.banner)
    BGABanner mBanner;

    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_info)
    TextView mGoodsInfo;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;//改价格，有活动时
    @Bind(R.id.yuanjia)
    TextView mYuanjia;//显示原价
    @Bind(R.id.goods_jifen)
    TextView mGoodsJifen;
    /**
     * Original points, shown struck through only when a loaded promotion also discounts points.
     */
    @Bind(R.id.yuanjia_jifen)
    TextView mYuanjiaJifen;

    @Bind(R.id.canshu)
    TextView mCanshu;

    /**
     * Container for the intro text; initUI hides it when the product's intro is empty.
     */
    @Bind(R.id.goods_info_view)
    View mGoodsInfoView;

    @Bind(R.id.goods_info_content)
    TextView mContent;

    /**
     * Bundle section; initZuheList shows it only while the bundle adapter holds at least one item.
     */
    @Bind(R.id.zuhe_view)
    View mZuhe;

    @Bind(R.id.zuhe_list)
    RecyclerView mRecyclerView;

    /**
     * Promotion label; made visible and given the promotion's name only when getProductPromotion
     * returns data.
     */
    @Bind(R.id.huodong)
    RoundTextView mHuodong;

    @Bind(R.id.video_view)
    LinearLayout mVideo;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard mVideoPlayerStandard;
    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Made visible by initUI once the product has loaded.
     */
    @Bind(R.id.bottom_handle)
    View mHandle;//底部手柄

    /**
     * Adapter for the horizontal bundle list; created once in initRecyclerView and refilled by
     * initZuheList.
     */
    private GoodsZuheAdapter mGoodsZuheAdapter;

    /**
     * Spec dialog most recently built by showParaDialog. The cart and promotion callbacks dismiss
     * it whenever it is non-null.
     */
    private MyDialog myDialog;

    /**
     * List inside the spec dialog; reassigned each time showParaDialog inflates a new dialog.
     */
    private RecyclerView recyclerView;
    private ParaAdapter mParaAdapter;
    /**
     * Distinct values of the first spec attribute in first-seen order, filled by initPara and
     * handed to mParaAdapter.
     */
    private List<String> mPara1str = new ArrayList<>();
    /**
     * Distinct values of the second attribute; filled only when the product's specs have a second
     * attribute name.
     */
    private List<String> mPara2str = new ArrayList<>();

    /**
     * Full spec list from getProductSpec. The dialog's click handlers search it for the entry
     * matching the chosen values. It stays null when the spec list was never loaded.
     */
    private List<TProductSpec> mSpec;


    /**
     * Price of one unit for the current selection, set in setParaDialogData. With no spec resolved
     * it is the product price, otherwise the chosen spec's price.
     */
    private double unit_price = 0;
    /**
     * Recomputed by the dialog's plus and minus handlers and by setParaDialogData; for example 3
     * units at 12.5 give 37.5.
     */
    private double product_fee = 0;//product_fee = unit_price * product_num
    /**
     * Quantity chosen in the spec dialog, starting at 1. It is clamped to the resolved spec's
     * stock and sent in both the cart and order payloads.
     */
    private int product_num = 1;

    private boolean is_collect = false;//是否已收藏

    private String mProductId;//请求用的id

    /**
     * Product parsed from the detail response; null until that response arrives. The menu, button,
     * share and dialog code read it directly.
     */
    private TProduct mTProduct;
    private TProductSpec mSelecetPara;//已选的参数

    /**
     * Platform of the last share started. Together with the cached share goods id it makes
     * onResume report the share, and it is cleared to empty once firstShare succeeds.
     */
    private String mPlatform;
    private boolean isChoosePara = false; //是否选择了规则参数

    private TProductPromotion mPromotion;//商品活动信息。

    //选择的参数
    private String mSelecetPara1, mSelecetPara2;

    //规格
    private RoundedImageView img;
    /**
     * Views inside the spec dialog, looked up again on every showParaDialog call and refreshed by
     * setParaDialogData.
     */
    private TextView name, count, price, jifen;

    /**
     * Sets the layout and binds views, reads the product id from the intent, prepares the toolbar
     * and bundle list, then starts the detail request. Registration with EventBus comes last, so
     * non-sticky events posted before it do not reach this activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserCache is assigned before any request or handler reads it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.goods_detail_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        // With no intent, mProductId stays null and getProductDetail is still called with it.
        if (intent != null) {
            mProductId = intent.getStringExtra("id");
        }
        initToolBar();
        initRecyclerView();
        getProductDetail(mProductId);
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread for every EventMsg posted on the default bus. Only code 1001 is
     * handled: it reloads the product and its bundle list using the new session's token.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅方法
    public void onUserInfoUpdated(EventMsg msg) {
        if (msg.getMsg() == 1001) {
            //登录成功刷新数据
            getProductDetail(mProductId);
            getGroupActiveMoblieList(mProductId, mUserCache.getmUserSession().getToken());
        }
    }

    /**
     * Gives the status bar a white colour and clears the toolbar's own title, so only mTitle shows
     * the label. The toolbar then becomes the action bar, so the favourite and share menu can
     * appear.
     */
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("商品详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        //使用setSupportActionBar(toolbar)将toolbar作为本次activity的actionbar,否则menu显示不出来
        this.setSupportActionBar(mToolbar);
    }

    /**
     * share2Platform stores a shared goods id and sets mPlatform before opening the share UI. If
     * both are still non-empty and the user is logged in when this screen returns, the share is
     * reported through firstShare. The product id sent is mTProduct's, not the cached goods id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mUserCache.isLogined() && !TextUtils.isEmpty(mUserCache.getmShareGoodsId())
                && !TextUtils.isEmpty(mPlatform)) {
            firstShare(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), mTProduct.getId());
        }
    }

    /**
     * Sets up the bundle list as a horizontal strip with 5 dp white gaps between items and an
     * empty adapter. initZuheList fills it later.
     */
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getBaseContext(), LinearLayoutManager.HORIZONTAL, DisplayUtil.dp2px(getBaseContext(), 5), R.color.white);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mGoodsZuheAdapter = new GoodsZuheAdapter(getBaseContext());
        mRecyclerView.setAdapter(mGoodsZuheAdapter);
    }

    /**
     * Fills the page from the product: banner, name, text, price, points, intro, video and HTML
     * detail. It then decides how specs load and, for a logged-in user, starts the bundle,
     * promotion and favourite requests. It reads both the product argument and the mTProduct
     * field; when called from getProductDetail these are the same object.
     */
    private void initUI(TProduct product) {
        // The bottom bar is revealed only once product data is here.
        mHandle.setVisibility(View.VISIBLE);
        initBanner(product.getChangeImg());
        // Virtual products, with is_virtual equal to 1, hide the add-to-cart button. A null flag
        // is treated as a physical product.
        if (product.getIs_virtual() != null && product.getIs_virtual() == 1) {
            mJoinCart.setVisibility(View.GONE);
        } else {
            mJoinCart.setVisibility(View.VISIBLE);
        }
        mGoodsName.setText(product.getName());

        if (TextUtils.isEmpty(product.getContent())) {
            mGoodsInfo.setVisibility(View.GONE);
        } else {
            mGoodsInfo.setVisibility(View.VISIBLE);
            mGoodsInfo.setText(product.getContent());
        }
        // Shows the base price with two decimals. getProductPromotion may later overwrite it with
        // a promotional price.
        mGoodsPrice.setText("" + LecoUtil.formatDouble2decimals(product.getPrice()));
        mGoodsJifen.setText("" + product.getIntegral());

        if (TextUtils.isEmpty(mTProduct.getIntro())) {
            mGoodsInfoView.setVisibility(View.GONE);
        } else {
            mGoodsInfoView.setVisibility(View.VISIBLE);
            mContent.setText(mTProduct.getIntro());
        }
        // A movie_url starting with http is used as is. Any other value is appended to the image
        // server base, for example a relative path p becomes SERVER_IMG_URL + p.
        if (!TextUtils.isEmpty(mTProduct.getMovie_url())) {
            mVideo.setVisibility(View.VISIBLE);
            String videoUrl;
            if (mTProduct.getMovie_url().startsWith("http")) {
                videoUrl = mTProduct.getMovie_url();
            } else {
                videoUrl = UrlConstant.SERVER_IMG_URL + mTProduct.getMovie_url();
            }
            // The player is set up only when LecoUtil.isVideoPath accepts the URL. Otherwise the
            // video area stays visible but the player is never set up.
            if (LecoUtil.isVideoPath(videoUrl)) {
                mVideoPlayerStandard.setUp(videoUrl, 0, mTProduct.getName());
                // The thumbnail loads the product's main image. An OutOfMemoryError while starting
                // that load is swallowed so the rest of the page still fills.
                try {
                    RequestOptions options = new RequestOptions()
                            .centerCrop().placeholder(R.mipmap.index_1).diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + mTProduct.getImage())
                            .apply(options).into(mVideoPlayerStandard.thumbImageView);
                } catch (OutOfMemoryError e) {

                }
            }
        } else {
            mVideo.setVisibility(View.GONE);
        }

        // JavaScript and DOM storage are switched on before the HTML detail page is loaded, so the
        // page can use them from its first script.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        mWebView.requestFocusFromTouch();
        // Same rule as the video: an http URL loads directly, and any other value is prefixed with
        // the image server base. An empty html leaves the WebView unloaded.
        if (!TextUtils.isEmpty(mTProduct.getHtml())) {
            if (mTProduct.getHtml().startsWith("http")) {
                mWebView.loadUrl(mTProduct.getHtml());
            } else {
                mWebView.loadUrl(UrlConstant.SERVER_IMG_URL + mTProduct.getHtml());
            }
        }
        // When spec_used is 1, the spec list is fetched only for a logged-in user, and initPara
        // runs in that request's callback. Otherwise initPara(null) builds an adapter with no
        // attribute rows right away. For a guest with specs, mParaAdapter stays null until a
        // reload after login.
        if (product.getSpec_used() != null && product.getSpec_used() == 1) {
            if (mUserCache.isLogined()) {
                getProductSpec(product.getId() + "", mUserCache.getmUserSession().getToken());
            }
        } else {
            initPara(null);
        }

        // These three requests all need a session token, so guests get no bundles, promotion or
        // favourite state.
        if (mUserCache.isLogined()) {
            MobileUserSession session = mUserCache.getmUserSession();
            getGroupActiveMoblieList(mProductId, mUserCache.getmUserSession().getToken());
            getProductPromotion(session.getUser().getId(), session.getToken(), product.getId());
            isCollect(session.getUser().getId(), session.getToken(), 1, mTProduct.getId());
        }
        // Returns the scroll view to the top after the content has been refilled.
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Replaces the bundle items with the given list. A null or empty list leaves the adapter
     * empty, and the section is hidden.
     */
    private void initZuheList(List<TGroupProductPro> list) {
        mGoodsZuheAdapter.clearItems();
        if (list != null && list.size() > 0) {
            mGoodsZuheAdapter.addItems(list);
        }
        // The listener reads the tapped item at click time, so it stays correct after a reload
        // replaces the list. The item id is passed as a string extra to the group activity detail
        // screen.
        mGoodsZuheAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseContext(), DiscoverGroupActiveDetailActivity.class);
            intent.putExtra("id", mGoodsZuheAdapter.getItemData(position).getId() + "");
            startActivity(intent);
        });
        if (mGoodsZuheAdapter.getItemCount() > 0) {
            mZuhe.setVisibility(View.VISIBLE);
        } else {
            mZuhe.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new ParaAdapter on each call, with one row per attribute name taken from the first
     * spec. The second row is added only when that name is non-empty. It also gathers each
     * attribute's distinct values in first-seen order; specs (Red,S), (Red,M), (Blue,S) give rows
     * for two names with values [Red, Blue] and [S, M]. With no specs the adapter has no rows, and
     * the choice field asks for a quantity.
     */
    private void initPara(List<TProductSpec> sp) {
        mParaAdapter = new ParaAdapter(getBaseContext());
        if (sp != null && sp.size() > 0) {
            // The value lists are fields reused across calls, so they are cleared before being
            // refilled.
            mPara1str.clear();
            mPara2str.clear();
            mParaAdapter.addItem(sp.get(0).getSpec_name1());
            if (!TextUtils.isEmpty(sp.get(0).getSpec_name2())) {
                mParaAdapter.addItem(sp.get(0).getSpec_name2());
            }
            for (TProductSpec item : sp) {
                if (!mPara1str.contains(item.getSpec_item1())) {
                    mPara1str.add(item.getSpec_item1());
                }
                // Second values are gathered only when a second attribute row was added, so
                // single-attribute products keep mPara2str empty.
                if (mParaAdapter.getItemCount() == 2) {
                    if (!mPara2str.contains(item.getSpec_item2())) {
                        mPara2str.add(item.getSpec_item2());
                    }
                }
            }
            mParaAdapter.setPara1(mPara1str);
            mParaAdapter.setPara2(mPara2str);
        } else {
            mCanshu.setText("请选择数量");
        }
    }

    /**
     * Makes the banner a square as wide as the window and shows the product's image paths. When
     * there are none it shows the main image alone. Auto-play is on only for two or more images.
     * Each page's path is prefixed with the image server base and loaded through Glide.
     */
    private void initBanner(List<TProductImg> list) {
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.width = DisplayUtil.windowWith(getBaseContext());
        // Height copies width, for example a 1080 px window gives a 1080 by 1080 banner.
        params.height = params.width;
        mBanner.setLayoutParams(params);

        List<String> imgList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (TProductImg item : list) {
                imgList.add(item.getPath());
            }
        } else {
            // The fallback keeps the banner from being empty when the product has no image list.
            imgList.add(mTProduct.getImage());
        }

        // One image cannot rotate, so auto-play is turned off. A size of 0 cannot occur here
        // because the fallback always adds one entry.
        if (imgList != null && imgList.size() <= 1) {
            mBanner.setAutoPlayAble(false);
        } else {
            mBanner.setAutoPlayAble(true);
        }
        if (imgList != null && imgList.size() > 0) {
            mBanner.setData(imgList, null);
        }

        // fillBannerItem runs for each page as it is shown. An OutOfMemoryError while starting the
        // Glide load is ignored so the banner keeps working.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    RequestOptions options = new RequestOptions()
                            .centerCrop().placeholder(R.mipmap.index_1).diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(GoodsDetailActivity.this.getBaseContext()).load(UrlConstant.SERVER_IMG_URL + model)
                            .apply(options).into(itemView);
                } catch (OutOfMemoryError e) {

                }
            }
        });

        // Banner taps are accepted but do nothing.
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            }
        });
    }

    /**
     * Releases every JZ video player when the screen leaves the foreground, so playback does not
     * continue behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * The video player gets the first chance to handle Back, for example to leave full screen. The
     * activity closes only when backPress returns false.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Inflates the favourite and share items. Which of the two favourite items shows is decided in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载menu文件到布局
        getMenuInflater().inflate(R.menu.menu_collect_share, menu);
        return true;
    }

    /**
     * Shows exactly one of the two favourite items, based on is_collect. Each
     * invalidateOptionsMenu call in the favourite callbacks reruns this.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (is_collect) {
            menu.findItem(R.id.collect).setVisible(false);
            menu.findItem(R.id.collected).setVisible(true);
        } else {
            menu.findItem(R.id.collect).setVisible(true);
            menu.findItem(R.id.collected).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * Add-favourite and remove-favourite send guests to the login screen. Removal runs only while
     * is_collect is true. Share checks login itself. Every item, handled or not, then falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.collect:
                //需判断是否登录
                if (mUserCache.isLogined()) {
                    addUserCollect(mTProduct.getId(), 1, mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                } else {
                    startActivity(new Intent(getBaseContext(), LoginActivity.class));
                }
                break;
            case R.id.collected:
                //需判断是否登录
                if (mUserCache.isLogined()) {
                    if (is_collect) {
                        cancelCollect(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 1, mTProduct.getId());
                    }
                } else {
                    startActivity(new Intent(getBaseContext(), LoginActivity.class));
                }
                break;
            case R.id.share:
                showShare();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens HomeActivity with the extra index set to 3 and closes this screen.
     * LecoUtil.noDoubleClick gates the tap.
     */
    @OnClick(R.id.to_cart)
    void toCart() {
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), HomeActivity.class);
            intent.putExtra("index", 3);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the spec dialog in mode 0, which only records the choice on the page. It requires
     * login and positive stock, and a null stock counts as none. If the spec adapter has not been
     * built yet, the tap does nothing.
     */
    @OnClick(R.id.canshu)
    void chooseCanshu() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mTProduct.getStorage() != null && mTProduct.getStorage() > 0) {
                    if (mParaAdapter != null) {
                        showParaDialog(0);
                    }
                } else {
                    ToastUtils.showLong("没有库存了");
                }
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Same checks as chooseCanshu, but opens the dialog in mode 1 so that submit adds the choice
     * to the cart.
     */
    @OnClick(R.id.join_cart)
    void toCar() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mTProduct.getStorage() != null && mTProduct.getStorage() > 0) {
                    if (mParaAdapter != null) {
                        showParaDialog(1);
                    }
                } else {
                    ToastUtils.showLong("没有库存了");
                }
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Same checks again, in mode 2: submit closes the dialog and goes to order confirmation.
     */
    @OnClick(R.id.buy)
    void buy() {
        if (LecoUtil.noDoubleClick()) {
            if (mUserCache.isLogined()) {
                if (mTProduct.getStorage() != null && mTProduct.getStorage() > 0) {
                    if (mParaAdapter != null) {
                        showParaDialog(2);
                    }
                } else {
                    ToastUtils.showLong("没有库存了");
                }
            } else {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        }
    }

    /**
     * For a logged-in user, opens a dialog with buttons for QQ, WeChat, Weibo, WeChat Moments and
     * copying the product link. Each button dismisses the dialog first. Links carry the product id
     * and the user's invite code.
     */
    private void showShare() {
        if (!UserCache.getInstance(this).isLogined()) {
            ToastUtils.showLong("分享前，请先登陆！");
            return;
        }
        TUser user = UserCache.getInstance(this).getUserSession().getUser();
        View dialogView = View.inflate(this, R.layout.share_layout, null);
        final MyDialog dialog = new MyDialog(this);
        dialog.outDuration(300);
        dialog.inDuration(300);
        dialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dialogView);
        dialog.show();
        ButterKnife.bind(dialogView, dialog);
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
                // QQ and both WeChat targets check that the client app is installed and show a
                // toast when it is missing. The Weibo button shares without any check.
                if (LecoUtil.isQQClientAvailable(getBaseContext())) {
                    share2Platform(QQ.NAME);
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }

            }
        });
        ButterKnife.findById(dialog, R.id.share_2weixin).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(Wechat.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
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
                if (LecoUtil.isWeixinAvilible(getBaseContext())) {
                    share2Platform(WechatMoments.NAME);
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }

            }
        });
        // Copies the product link, with the user's invite code, to the clipboard instead of
        // opening a platform.
        ButterKnife.findById(dialog, R.id.fuzhi).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                LecoUtil.copy2Clipboard(getBaseContext(), "http://shop.example/app/mobile/weixin/m_details.htm?id="
                        + mTProduct.getId() + "&higher_up_code=" + user.getInvite_code());
                ToastUtils.showShort("已复制到剪贴板");
            }
        });
    }

    /**
     * Records the product id in the user cache and the platform in mPlatform before showing the
     * share UI, so the next onResume can report the share through firstShare. Title, link, text
     * and image all come from mTProduct. setPlatform sends the share straight to that one platform
     * instead of listing them all.
     */
    private void share2Platform(String platform) {
        if (!UserCache.getInstance(this).isLogined()) {
            ToastUtils.showLong("分享前，请先登陆！");
            return;
        }
        TUser user = UserCache.getInstance(this).getUserSession().getUser();
        mUserCache.setmShareGoodsId(mTProduct.getId() + "");
        mPlatform = platform;
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mTProduct.getName());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://shop.example/app/mobile/weixin/m_details.htm?id="
                + mTProduct.getId() + "&higher_up_code=" + user.getInvite_code());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(mTProduct.getContent());
        // imageUrl网络图片rul
        oks.setImageUrl(UrlConstant.SERVER_IMG_URL + mTProduct.getImage());

        // The page link matches the title link, so both lead to the same product page with the
        // invite code.
        oks.setUrl("http://shop.example/app/mobile/weixin/m_details.htm?id="
                + mTProduct.getId() + "&higher_up_code=" + user.getInvite_code());
        oks.setPlatform(platform);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Builds a one-line order payload: product id and product_num with type 0, and a pro_specs
     * entry that has spec_id only when a spec is resolved. It wraps this with the user id and
     * is_vip_order 0 and passes it as the data extra. Product 7, two units and spec 21 give
     * {user_id, is_vip_order:0, orderDetails:[{product_id:7, product_num:2, type:0,
     * pro_specs:[{product_id:"7", spec_id:21}]}]}.
     */
    private void toConfirm() {
        JSONObject mainObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("product_id", mTProduct.getId());
            object.put("product_num", product_num);
            object.put("type", 0);
            JSONArray array1 = new JSONArray();
            JSONObject js = new JSONObject();
            js.put("product_id", "" + mTProduct.getId());
            if (mSelecetPara != null) {
                js.put("spec_id", mSelecetPara.getId());
            }
            array1.put(js);
            object.put("pro_specs", array1);
            array.put(object);
            mainObject.put("user_id", mUserCache.getmUserSession().getUser().getId());
            mainObject.put("is_vip_order", 0);
            mainObject.put("orderDetails", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getBaseContext(), ConfirmOrderActivity.class);
        intent.putExtra("data", mainObject.toString());
        startActivity(intent);
    }

    /**
     * Builds the same line object as toConfirm, without the user wrapper and with product_id as a
     * string at both levels. It sends the line through the JSON overload of addToShopCar.
     */
    private void joinToCart() {
        MobileUserSession session = mUserCache.getmUserSession();
        JSONObject details = new JSONObject();
        try {
            details.put("product_id", mTProduct.getId() + "");
            details.put("product_num", product_num);
            details.put("type", 0);
            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("product_id", "" + mTProduct.getId());
            if (mSelecetPara != null) {
                jsonObject.put("spec_id", mSelecetPara.getId());
            }
            array.put(jsonObject);
            details.put("pro_specs", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addToShopCar(session.getUser().getId(), session.getToken(), details.toString());
    }

    /**
     * Builds a new spec dialog each time, finds its views, attaches the shared mParaAdapter, and
     * wires the close, minus, plus and submit buttons. way selects what submit does: 1 adds to the
     * cart, 2 goes to order confirmation, and any other value shows the choice in mCanshu. The
     * dismiss listener writes the final choice back and sets isChoosePara. setParaDialogData fills
     * the dialog last.
     */
    private void showParaDialog(int way) {
        View dialogView = View.inflate(this, R.layout.parameter_layout, null);
        myDialog = new MyDialog(this);
        myDialog.outDuration(300);
        myDialog.inDuration(300);
        myDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(dialogView);
        myDialog.show();
        ButterKnife.bind(dialogView, myDialog);
        img = ButterKnife.findById(myDialog, R.id.img);
        name = ButterKnife.findById(myDialog, R.id.name);
        count = ButterKnife.findById(myDialog, R.id.count);
        price = ButterKnife.findById(myDialog, R.id.price);
        jifen = ButterKnife.findById(myDialog, R.id.goods_jifen);
        recyclerView = ButterKnife.findById(myDialog, R.id.para_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getBaseContext(), 10), R.color.white);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration goes on the list of a freshly inflated dialog, so decorations do not pile
        // up across dialogs.
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(mParaAdapter);
        ButterKnife.findById(myDialog, R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                myDialog.dismiss();
            }
        });
        // Minus never goes below 1 and recomputes product_fee; for example 3 units at 12.5 become
        // 2 units and 25.0.
        ButterKnife.findById(myDialog, R.id.sub).setOnClickListener(v -> {
            if (product_num > 1) {
                product_num--;
                count.setText(product_num + "");
                product_fee = product_num * unit_price;
            }
        });
        // Plus is capped by the resolved spec's stock, or by the product's stock when no spec is
        // resolved. With stock 5 and 5 already chosen it shows a toast and the count stays at 5.
        ButterKnife.findById(myDialog, R.id.add).setOnClickListener(v -> {
            if (mSelecetPara != null) {
                if (product_num < mSelecetPara.getStorage()) {
                    product_num++;
                    count.setText(product_num + "");
                } else {
                    ToastUtils.showShort("没有更多库存了");
                }
            } else {
                if (product_num < mTProduct.getStorage()) {
                    product_num++;
                    count.setText(product_num + "");
                } else {
                    ToastUtils.showShort("没有更多库存了");
                }
            }
            product_fee = product_num * unit_price;
        });
        // Submit needs a positive count and, when the adapter has one or two attribute rows, a
        // value for each row. When only one of two is chosen, the toast names the missing
        // attribute by its row title.
        ButterKnife.findById(myDialog, R.id.submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (product_num > 0) {
                    if (mParaAdapter.getItemCount() == 2) {
                        if (!TextUtils.isEmpty(mSelecetPara1) && !TextUtils.isEmpty(mSelecetPara2)) {
                            if (way == 1) {
                                joinToCart();
                            } else if (way == 2) {
                                myDialog.dismiss();
                                toConfirm();
                            } else {
                                // Mode 0 shows both chosen values separated by a full-width space.
                                mCanshu.setText(mSelecetPara1 + "　" + mSelecetPara2);
                                myDialog.dismiss();
                            }
                        } else if (!TextUtils.isEmpty(mSelecetPara1) && TextUtils.isEmpty(mSelecetPara2)) {
                            ToastUtils.showShort("请选择" + mParaAdapter.getItemData(1));
                        } else if (TextUtils.isEmpty(mSelecetPara1) && !TextUtils.isEmpty(mSelecetPara2)) {
                            ToastUtils.showShort("请选择" + mParaAdapter.getItemData(0));
                        } else {
                            ToastUtils.showShort("请选择参数");
                        }
                    } else if (mParaAdapter.getItemCount() == 1) {
                        if (!TextUtils.isEmpty(mSelecetPara1)) {
                            if (way == 1) {
                                joinToCart();
                            } else if (way == 2) {
                                myDialog.dismiss();
                                toConfirm();
                            } else {
                                mCanshu.setText(mSelecetPara1);
                                myDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showShort("请选择参数");
                        }
                    } else {
                        if (way == 1) {
                            joinToCart();
                        } else if (way == 2) {
                            myDialog.dismiss();
                            toConfirm();
                        } else {
                            // With no attribute rows, mode 0 shows only the quantity.
                            mCanshu.setText("数量 " + product_num);
                            myDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.showLong("请添加商品数量");
                }

            }
        });

        // On dismiss, the choice field shows the resolved spec's values when one is set, and
        // isChoosePara becomes true for a positive count. Without a resolved spec, isChoosePara is
        // true only for products with no attribute rows, and false otherwise.
        myDialog.setOnDismissListener(dialog -> {
            if (mSelecetPara != null) {
                if (mParaAdapter.getItemCount() == 2) {
                    mCanshu.setText(mSelecetPara.getSpec_item1() + " " + mSelecetPara.getSpec_item2());
                } else if (mParaAdapter.getItemCount() == 1) {
                    mCanshu.setText(mSelecetPara.getSpec_item1());
                } else {
                    mCanshu.setText("数量 " + product_num);
                }
                if (product_num > 0) {
                    isChoosePara = true;
                }
            } else {
                if (mParaAdapter.getItemCount() == 0) {//无参数时，确认商品数量
                    if (product_num > 0) {
                        isChoosePara = true;
                        mCanshu.setText("数量 " + product_num);
                    }
                } else {
                    isChoosePara = false;
                }
            }
        });
        // Called last so the dialog opens showing the current selection, price and count.
        setParaDialogData();
    }

    /**
     * Reinstalls the adapter's click listener and redraws the dialog header from the current
     * state. Without a resolved spec it shows the product's image, price and points, applying any
     * loaded promotion. With one it shows the spec's image, price and points and clamps
     * product_num to that spec's stock. Both click handlers call this method again, so every value
     * tap refreshes the dialog.
     */
    private void setParaDialogData() {
        mParaAdapter.setItemClickListener(new ParaAdapter.ItemClickListener() {
            @Override
            public void onItemPara1Click(String str) {
                // With one attribute, the first spec whose first value matches wins. With two, a
                // search runs only once a second value is also chosen, and mSelecetPara stays null
                // if no spec has that pair.
                mSelecetPara1 = str;
                if (!TextUtils.isEmpty(str)) {
                    if (mParaAdapter.getItemCount() == 1) {
                        for (TProductSpec item : mSpec) {
                            if (item.getSpec_item1().equals(str)) {
                                mSelecetPara = item;
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mSelecetPara2)) {
                            mSelecetPara = null;
                            for (TProductSpec item : mSpec) {
                                if (item.getSpec_item1().equals(mSelecetPara1)
                                        && item.getSpec_item2().equals(mSelecetPara2)) {
                                    mSelecetPara = item;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    mSelecetPara = null;//重置初始状态：参数为原价
                }
                setParaDialogData();//更新对话框

            }

            @Override
            public void onItemPara2Click(String str) {
                // Mirror of the first handler: the pair is searched only when a first value is
                // already chosen, and an empty value clears the resolved spec.
                mSelecetPara2 = str;
                if (!TextUtils.isEmpty(str)) {
                    if (!TextUtils.isEmpty(mSelecetPara1)) {
                        mSelecetPara = null;
                        for (TProductSpec item : mSpec) {
                            if (item.getSpec_item1().equals(mSelecetPara1)
                                    && item.getSpec_item2().equals(mSelecetPara2)) {
                                mSelecetPara = item;
                                break;
                            }
                        }
                    }
                } else {
                    mSelecetPara = null;//重置初始状态：参数为原价
                }
                setParaDialogData();//更新对话框

            }

            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.index_1)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // No resolved spec: the dialog shows the product's own image and points, and a promotional
        // price when a promotion has loaded.
        if (mSelecetPara == null) {
            Glide.with(getBaseContext())
                    .load(UrlConstant.SERVER_IMG_URL + mTProduct.getImage())
                    .apply(options)
                    .into(img);
            jifen.setText(mTProduct.getIntegral() + "");
            //若有活动 显示价格
            if (mPromotion != null) {
                // Type 1 scales the price by yh_rate percent, with the rate truncated to an int:
                // rate 85 on price 200 gives 170.00. When points are also discounted, points 300
                // become round(255.0) = 255.
                if (mPromotion.getType() != null && mPromotion.getType() == 1) {
                    double dou = 0.01 * mPromotion.getYh_rate().intValue() * mTProduct.getPrice();
                    price.setText("" + LecoUtil.formatDouble2decimals(dou));
                    if (mPromotion.getIntegral_user_discount() == 1) {
                        int jf = (int) Math.round(0.01 * mPromotion.getYh_rate() * mTProduct.getIntegral());
                        jifen.setText(jf + "");
                    }
                } else if (mPromotion.getType() != null && mPromotion.getType() == 2) {
                    // Type 2 subtracts yh_money from the price, for example 200 minus 30 gives
                    // 170.00. When points are discounted, the same amount comes off the points,
                    // for example 300 minus 30 gives 270.
                    double dou = mTProduct.getPrice() - mPromotion.getYh_money();
                    price.setText("" + LecoUtil.formatDouble2decimals(dou));
                    if (mPromotion.getIntegral_user_discount() == 1) {
                        double d = mTProduct.getIntegral() - mPromotion.getYh_money();
                        int jf = (int) Math.round(d);
                        jifen.setText(jf + "");
                    }
                } else if (mPromotion.getType() != null && mPromotion.getType() == 3) {
                    // Type 3 shows the fixed sale_money as the price and, when points are
                    // discounted, its rounded value as the points.
                    price.setText("" + LecoUtil.formatDouble2decimals(mPromotion.getSale_money()));
                    if (mPromotion.getIntegral_user_discount() == 1) {
                        int jf = (int) Math.round(mPromotion.getSale_money());
                        jifen.setText(jf + "");
                    }
                }
            } else {
                price.setText("" + LecoUtil.formatDouble2decimals(mTProduct.getPrice()));
            }
            // unit_price stays the plain product price even when a promotional price is displayed.
            unit_price = mTProduct.getPrice();
            product_fee = unit_price * product_num;
        } else {
            // Clamp example: a count of 8 with spec stock 5 drops to 5. A count of 0 returns to 1
            // when the new spec has stock. A spec with stock 0 sets the count to 0, which submit
            // then rejects.
            if (product_num > mSelecetPara.getStorage()) {
                product_num = mSelecetPara.getStorage();
            } else if (product_num == 0 && mSelecetPara.getStorage() > 0) {
                product_num = 1;
            }
            Glide.with(getBaseContext())
                    .load(UrlConstant.SERVER_IMG_URL + mSelecetPara.getImage())
                    .apply(options)
                    .into(img);
            price.setText("" + LecoUtil.formatDouble2decimals(mSelecetPara.getPrice()));
            jifen.setText(mSelecetPara.getIntegral() + "");
            unit_price = mSelecetPara.getPrice();
            product_fee = mSelecetPara.getPrice() * product_num;
            mParaAdapter.setmSelectedSpec(mSelecetPara);

        }
        // The dialog title copies the name already shown on the page.
        name.setText(mGoodsName.getText().toString());
        count.setText(product_num + "");

    }

    /**
     * 获取商品详情  0
     *
     * @param id 商品id
     */
    private void getProductDetail(String id) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getProductDetail.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("id", id);
        // Request what 0. The response is ignored once the activity is finishing. With HTTP 200,
        // result 200 stores the product and builds the page, and -200 or -300 show the server
        // message and close. Any other HTTP code or a failed request closes the screen, while
        // other result codes leave the page unfilled.
        NoHttpUtil.getInstance(this).sendRequest(0, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (!GoodsDetailActivity.this.isFinishing()) {
                            MLog.e("ddd getProductDetail onSucceed=========== " + response.responseCode() + "  === " + response.get());
                            if (response.responseCode() == 200) {
                                ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                                int code = data.getCode();
                                switch (code) {
                                    case 200:
                                        // data is a loosely typed tree, so it is serialized back
                                        // to JSON and parsed again as TProduct.
                                        mTProduct = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.getData()), TProduct.class);
                                        initUI(mTProduct);
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(data.getMsg());
                                        finish();
                                        break;
                                }
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                        finish();
                    }
                },
                true);
    }

    /**
     * 获取组合商品  1
     *
     * @param id 商品id
     */
    private void getGroupActiveMoblieList(String id, String token) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getGroupActiveMoblieList.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("token", token);
        mRequest.add("client_type", "android");
        // Only result code 200 is handled: the data is reparsed as a list of bundle products and
        // shown. Failures are only logged and leave the section as it was.
        NoHttpUtil.getInstance(this).sendRequest(1, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd getGroupActiveMoblieList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            int code = data.getCode();
                            switch (code) {
                                case 200:
                                    List<TGroupProductPro> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.getData()),
                                            new TypeToken<List<TGroupProductPro>>() {
                                            }.getType());
                                    initZuheList(list);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }

    /**
     * 获取商品参数  2
     *
     * @param id 商品id
     */
    private void getProductSpec(String id, String token) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getProductSpec.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("id", id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        // On code 200 the full list is kept in mSpec for the dialog's lookups and the adapter is
        // rebuilt from it. Other codes and failures leave mParaAdapter as it was.
        NoHttpUtil.getInstance(this).sendRequest(2, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd getProductSpec onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            int code = data.getCode();
                            switch (code) {
                                case 200:
                                    mSpec = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.getData()),
                                            new TypeToken<List<TProductSpec>>() {
                                            }.getType());
                                    initPara(mSpec);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }

    /**
     * 添加购物车（规格） 3
     *
     * @param user_id     用户id
     * @param product_num 数量
     * @param is_spec     >=1 有规格
     */
    private void addToShopCar(Integer user_id, String token, int product_id, int product_num,
                              double product_fee, double unit_price, int is_spec, String pro_spec_id) {
        // Sends the line as separate form fields. pro_spec_id carries the given id only when
        // is_spec is at least 1 and is an empty string otherwise.
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addToShopCar.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("product_id", product_id);
        mRequest.add("product_num", product_num);
        mRequest.add("product_fee", product_fee);
        mRequest.add("unit_price", unit_price);
        mRequest.add("is_spec", is_spec);
        if (is_spec >= 1) {
            mRequest.add("pro_spec_id", pro_spec_id);
        } else {
            mRequest.add("pro_spec_id", "");
        }
        NoHttpUtil.getInstance(this).sendRequest(3, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd addToShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        // The dialog is dismissed as soon as any response arrives, before its
                        // status is checked.
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                // 200 posts EventMsg 1008 on the bus and confirms with a toast.
                                // -200 and -300 show the server message, and -201 opens the login
                                // screen.
                                switch (code) {
                                    case 200:
                                        EventBus.getDefault().post(new EventMsg(1008));
                                        ToastUtils.showShort("已加入到购物车");
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(data.getMsg());
                                        break;
                                    case -201:
                                        //登录过期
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
                },
                true);
    }

    /**
     * 添加购物车（json） 3
     *
     * @param user_id  用户id
     * @param jsonData 商品json
     */
    private void addToShopCar(Integer user_id, String token, String jsonData) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addToShopCar.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        // The whole line object built by joinToCart travels in one jsonData field.
        mRequest.add("jsonData", jsonData);
        MLog.e("ddddd data = " + jsonData);
        NoHttpUtil.getInstance(this).sendRequest(3, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd addToShopCar onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        // This closes the spec dialog opened in mode 1 once the server answers,
                        // whatever the result.
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                // Same result handling as the form overload; EventMsg 1008 is
                                // posted only on success.
                                switch (code) {
                                    case 200:
                                        EventBus.getDefault().post(new EventMsg(1008));
                                        ToastUtils.showShort("已加入到购物车");
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(data.getMsg());
                                        break;
                                    case -201:
                                        //登录过期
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
                },
                true);
    }

    /**
     * 获取商品活动 4
     *
     * @param user_id   用户id
     * @param goods_ids 商品id
     */
    private void getProductPromotion(Integer user_id, String token, int goods_ids) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getProductPromotion.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("product_id", goods_ids);
        NoHttpUtil.getInstance(this).sendRequest(4, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd getProductPromotion onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        // Any spec dialog still open is dismissed when this response arrives.
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                switch (code) {
                                    case 200:
                                        // A null data means no promotion: mPromotion stays null
                                        // and the page keeps its base price.
                                        if (data.getData() != null) {
                                            mPromotion = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(data.getData()), TProductPromotion.class);

                                            mHuodong.setVisibility(View.VISIBLE);
                                            mHuodong.setText(mPromotion.getName());

                                            // Type 1 computes the rate price as the dialog does,
                                            // with the rate truncated to an int, and shows the
                                            // base price struck through beside it. For example,
                                            // rate 85 on 200 shows 170.00 next to ¥200.00.
                                            if (mPromotion.getType() != null && mPromotion.getType() == 1) {//1:折扣
                                                double b = 0.01 * mPromotion.getYh_rate().intValue() * mTProduct.getPrice();

                                                mGoodsPrice.setText("" + LecoUtil.formatDouble2decimals(b));
                                                mYuanjia.setVisibility(View.VISIBLE);
                                                mYuanjia.setText("¥" + LecoUtil.formatDouble2decimals(mTProduct.getPrice()));
                                                // OR-ing in the strike flag keeps the view's
                                                // existing paint flags.
                                                mYuanjia.setPaintFlags(mYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                // Points are discounted only when
                                                // integral_user_discount is 1; the original points
                                                // are then shown struck through as well.
                                                if (mPromotion.getIntegral_user_discount() == 1) {
                                                    int jf = (int) Math.round(0.01 * mPromotion.getYh_rate().intValue() * mTProduct.getIntegral());
                                                    mGoodsJifen.setText(jf + "");
                                                    mYuanjiaJifen.setVisibility(View.VISIBLE);
                                                    mYuanjiaJifen.setText(mTProduct.getIntegral().toString());
                                                    mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                }
                                            } else if (mPromotion.getType() != null && mPromotion.getType() == 2) {//2:立减
                                                // Type 2 subtracts yh_money from the price using
                                                // both values as doubles.
                                                mGoodsPrice.setText("" + LecoUtil.formatDouble2decimals(mTProduct.getPrice().doubleValue() - mPromotion.getYh_money().doubleValue()));
                                                mYuanjia.setVisibility(View.VISIBLE);
                                                mYuanjia.setText("¥" + LecoUtil.formatDouble2decimals(mTProduct.getPrice()));
                                                mYuanjia.setPaintFlags(mYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                if (mPromotion.getIntegral_user_discount() == 1) {
                                                    double d = mTProduct.getIntegral() - mPromotion.getYh_money();
                                                    int jf = (int) Math.round(d);
                                                    mGoodsJifen.setText(jf + "");
                                                    mYuanjiaJifen.setVisibility(View.VISIBLE);
                                                    mYuanjiaJifen.setText(mTProduct.getIntegral().toString());
                                                    mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                }
                                            } else if (mPromotion.getType() != null && mPromotion.getType() == 3) {//3:一口价
                                                // Type 3 replaces the price outright with
                                                // sale_money.
                                                mGoodsPrice.setText("" + LecoUtil.formatDouble2decimals(mPromotion.getSale_money()));
                                                mYuanjia.setVisibility(View.VISIBLE);
                                                mYuanjia.setText("¥" + LecoUtil.formatDouble2decimals(mTProduct.getPrice()));
                                                mYuanjia.setPaintFlags(mYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                if (mPromotion.getIntegral_user_discount() == 1) {
                                                    int jf = (int) Math.round(mPromotion.getSale_money());
                                                    mGoodsJifen.setText(jf + "");
                                                    mYuanjiaJifen.setVisibility(View.VISIBLE);
                                                    mYuanjiaJifen.setText(mTProduct.getIntegral().toString());
                                                    mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                }
                                            }
                                        }

                                        break;
                                    case -201:
                                        //登录过期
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
                },
                false);
    }

    /**
     * 添加收藏   5
     *
     * @param ref_id 收藏对象id
     */
    private void addUserCollect(int ref_id, int ref_type, Integer user_id, String token) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/addUserCollect.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("ref_id", ref_id);
        mRequest.add("ref_type", ref_type);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        // On success sets is_collect and rebuilds the menu so the favourited item shows, then
        // posts EventMsg 1026. -200 and -300 show the server message.
        NoHttpUtil.getInstance(this).sendRequest(5, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd addUserCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                switch (code) {
                                    case 200:
                                        ToastUtils.showShort("已收藏");
                                        is_collect = true;
                                        invalidateOptionsMenu();
                                        EventBus.getDefault().post(new EventMsg(1026));
                                        break;
                                    case -201:
                                        //登录过期
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(data.getMsg());
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }

    /**
     * 是否收藏 6
     *
     * @param user_id 用户id
     * @param ref_id  收藏对象id
     */
    private void isCollect(int user_id, String token, int ref_type, int ref_id) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/isCollect.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("ref_type", ref_type);
        mRequest.add("ref_id", ref_id);
        NoHttpUtil.getInstance(this).sendRequest(6, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd isCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                switch (code) {
                                    case 200:
                                        // data 为 0 没收藏
                                        Double isCollect = Double.valueOf(data.getData().toString());
                                        if (isCollect > 0) {
                                            is_collect = true;
                                        } else {
                                            is_collect = false;
                                        }
                                        // Rebuilds the menu so onPrepareOptionsMenu picks the
                                        // matching favourite item.
                                        invalidateOptionsMenu();
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }


    /**
     * 取消收藏 7
     *
     * @param user_id 用户id
     * @param ref_id  收藏对象id
     */
    private void cancelCollect(int user_id, String token, int ref_type, int ref_id) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/cancelCollect.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("ref_type", ref_type);
        mRequest.add("ref_id", ref_id);
        // Success clears is_collect, rebuilds the menu and posts the same EventMsg 1026 as adding
        // a favourite.
        NoHttpUtil.getInstance(this).sendRequest(7, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd cancelCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                switch (code) {
                                    case 200:
                                        is_collect = false;
                                        invalidateOptionsMenu();
                                        ToastUtils.showShort("取消收藏");

                                        EventBus.getDefault().post(new EventMsg(1026));
                                        break;
                                    case -201:
                                        //登录过期
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                    case -200:
                                    case -300:
                                        ToastUtils.showShort(data.getMsg());
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }

    /**
     * 第一次分享时处理   7
     *
     * @param user_id 用户id
     * @param token   用户token
     */
    private void firstShare(int user_id, String token, int product_id) {
        String url = UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/firstShare.htm";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("product_id", product_id);
        NoHttpUtil.getInstance(this).sendRequest(7, mRequest, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        MLog.e("ddd firstShare onSucceed=========== " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson data = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            if (data != null) {
                                int code = data.getCode();
                                // The cached goods id and mPlatform are cleared only on success,
                                // so every later onResume reports the share again until the server
                                // accepts it.
                                switch (code) {
                                    case 200:
                                        mUserCache.setmShareGoodsId("");
                                        mPlatform = "";
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    }
                },
                false);
    }
}
