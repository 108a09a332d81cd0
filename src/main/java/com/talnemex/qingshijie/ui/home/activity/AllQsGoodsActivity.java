/*
 * Shows a paged two-column grid of products for one listing type, taken from the "type" extra,
 * with an ad banner above it. The type picks the title, the product_classify sent to the search
 * call and the banner position. Pull-to-refresh resets PAGE to 1 and reloads both products and
 * banner; load-more increments PAGE and fetches products only. Each successful product reply is
 * added through initUI, which also decides whether load-more stays available, and a failed page
 * rolls PAGE back. PAGE is shared between the listeners and the reply handlers.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAd;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.GoodsAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desp 全部商品
 */

public class AllQsGoodsActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.banner)
    BGABanner mBanner;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    private GoodsAdapter mGoodsAdapter;

    protected UserCache mUserCache;

    /**
     * Listing type. It stays 0 when the intent carries no "type" extra, so no product_classify is
     * sent and the title falls to the last branch.
     */
    private int mType = 0;

    /**
     * Page number of the last product request sent, starting at 1. The refresh and load-more
     * listeners change it, and onFailed may step it back.
     */
    private int PAGE = 1;
    /**
     * Page size sent with each request, and the threshold initUI uses to keep load-more on.
     */
    private int PAGESIZE = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_goods_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            // The fallback of 2 applies only when an extra named type exists but holds no int.
            mType = intent.getIntExtra("type", 2);
        }
        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        // Types 2 and 3 have their own titles; 0, 1 and any other value get the third title.
        if (mType == 2) {
            mTitle.setText("新品首发");
        } else if (mType == 3) {
            mTitle.setText("人气推荐");
        } else {
            mTitle.setText("猜你喜欢");
        }
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRefresh() {
        // onCreate sends no request itself. The first page and the banner load through the refresh
        // listener set below, once the indicator is switched on after 100 ms.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
                // A refresh always restarts from page 1, so its reply clears the grid before
                // adding.
                PAGE = 1;
                getSearchProducts("", mType, PAGE);
                getBootAd(mType);
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
                // PAGE advances before the request and is stepped back in onFailed, so the next
                // load-more asks for the failed page again.
                PAGE++;
                getSearchProducts("", mType, PAGE);
        });

        // Load-more starts disabled; only a product reply turns it on.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initUI(List<TProduct> datas) {
        if (datas != null && datas.size() > 0) {
            // An odd count gets one empty TProduct appended so the two-column grid ends on a full
            // row; for example, 7 items become 8.
            if (datas.size() % 2 != 0) {
                datas.add(new TProduct());
            }
        }
        mGoodsAdapter.addItems(datas);
        // Re-registered on every page; the latest listener replaces the previous one.
        // The padding cell has no id and opens nothing.
        mGoodsAdapter.setItemClickListener((view, position) -> {
            if (mGoodsAdapter.getItemData(position).getId() != null) {
                Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
                intent.putExtra("id", "" + mGoodsAdapter.getItemData(position).getId());
                startActivity(intent);
            }
        });
        // This check runs on the list as added, after any padding. Example: 20 products (even, no
        // padding) turn load-more on, while 8 products turn it off because the page came back
        // short.
        if (datas != null && datas.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // The empty image depends on the adapter's total count, not on this page, so an empty
        // later page keeps the earlier items visible.
        if (mGoodsAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Two columns, with the grid's own vertical scrolling turned off.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getBaseContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Spacing of 2 between cells across 2 spans, painted in the default_bg color.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(
                new GridItemDecoration.Builder()
                        .spanCount(2)
                        .spaceSize(2)
                        .mPaint(getResources().getColor(R.color.default_bg)));
        mRecyclerView.addItemDecoration(gridItemDecoration);
        mGoodsAdapter = new GoodsAdapter(getBaseContext());
        mRecyclerView.setAdapter(mGoodsAdapter);
    }

    private void initBanner(List<TAd> datas) {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = DisplayUtil.windowWith(this);
        // The banner is full window width and half as tall; for example, 1080 wide gives 540 high.
        layoutParams.height = layoutParams.width / 2;
        mBanner.setLayoutParams(layoutParams);
        // Auto-play runs only with two or more ads. A single ad stays still, and no ads hides the
        // banner.
        if (datas != null && datas.size() > 1) {
            mBanner.setAutoPlayAble(true);
        } else {
            mBanner.setAutoPlayAble(false);
        }
        if (datas != null && datas.size() > 0) {
            mBanner.setData(datas,null);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
        // The adapter and delegate are set again on every banner reply. Each image loads from
        // SERVER_IMG_URL plus the ad's image path, center-cropped, with a placeholder.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                try {
                    RequestOptions options = new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL + model.getImage()).apply(options).into(itemView);
                }catch (OutOfMemoryError e){
                }
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                // Ads with an empty url do nothing on tap. show_type 0 opens the url in a web view
                // with the ad name as title; 1 and 2 pass the url as an id to goods detail or
                // group activity detail; other values do nothing.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type().intValue() == 0) {
                        Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    } else if (model.getShow_type().intValue() == 1) {
                        Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    } else if (model.getShow_type().intValue() == 2) {
                        Intent intent = new Intent(getBaseContext(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取商品
     */
    private void getSearchProducts(String name, int classify, int page) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getSearchProducts.htm", RequestMethod.POST);
        request.add("name", name);
        // The server classify is one less than the listing type: type 1 sends 0, type 2 sends 1
        // and type 3 sends 2, while type 0 sends none.
        if(classify > 0){
            request.add("product_classify", classify-1);
        }
        // The cache is fetched on every call, and user_id is sent only while a user is logged in.
        mUserCache = UserCache.getInstance(this);
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        }
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Replies that arrive after the activity starts finishing are dropped. Both
                // indicators are stopped before the HTTP code is checked, so they end even when
                // the body is not used.
                if (!AllQsGoodsActivity.this.isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd getSearchProducts onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                // Code -200 shows the server's message as a toast; any other code
                                // besides 200 is ignored.
                                case -200:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                                case 200:
                                    try {
                                        JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));

                                        // The product list lives under data.result. A missing or
                                        // null result leaves the grid and load-more as they were,
                                        // without clearing page 1.
                                        if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                            List<TProduct> data = GsonUtil.getGson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<TProduct>>() {
                                            }.getType());
                                            // initUI sets load-more again right after this, so its
                                            // PAGESIZE check decides the final state.
                                            if (data != null && data.size() <= PAGESIZE) {
                                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                                            } else {
                                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                                            }
                                            // Only page 1 clears the grid, so a refresh replaces
                                            // the items while later pages append.
                                            if (page == 1) {
                                                mGoodsAdapter.clearItems();
                                            }
                                            initUI(data);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (!AllQsGoodsActivity.this.isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
                // The PAGE == page test leaves PAGE alone if a refresh or another load-more has
                // already moved it. For example, a failed page 3 sets PAGE to 2, unless a refresh
                // has already reset it to 1.
                if (page > 1 && PAGE == page) {
                    PAGE = page - 1;
                }
            }
        }, true);
    }

    /**
     * 获取banner广告
     */
    private void getBootAd(int position) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getBootAd.htm", RequestMethod.POST);
        // The banner position is the same listing type held in mType.
        request.add("position", position);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getBootAd onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 bodies are parsed. Result codes other than 200, including -201,
                // leave the banner as it was.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case -201:
                                break;
                            case 200:
                                List<TAd> data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TAd>>() {
                                }.getType());
                                initBanner(data);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed banner request is only logged, and the product grid is not affected.
                MLog.e("ddd ad onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }
}
