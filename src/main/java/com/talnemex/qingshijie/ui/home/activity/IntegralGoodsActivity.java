/*
 * Shows a two-column grid of products fetched with is_integral set to 1, under an advertisement
 * banner, with pull-to-refresh and paged loading. A refresh requests page 1 and the banner ads
 * together, and load-more asks for the page after PAGE. Each successful product reply with a
 * result list sets PAGE to the page it answered and clears the grid when that page is 1. It then
 * appends the rows and turns load-more on only when a full page arrived. Banner taps open a web
 * page, a product or a group activity, chosen by the ad's show type.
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
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAd;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.IntegralGoodsAdapter;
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
 * @description: 积分商品
 */
public class IntegralGoodsActivity extends BaseNoHttpActivity {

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

    /**
     * 1-based page; refresh resets it to 1 and load-more raises it once the next page arrives.
     */
    private int PAGE = 1;
    /**
     * Page size sent with each request and also the load-more threshold: a reply of 20 or more
     * items means another page may exist.
     */
    private int PAGESIZE = 20;

    private IntegralGoodsAdapter mGoodsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_goods_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        // The adapter is created in initRecyclerView before initRefresh can start any load that
        // fills it.
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("积分商品");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }
    private void initRefresh() {
        // The first load comes from this setRefreshing(true), 100 ms after onCreate, which runs
        // the refresh listener registered just below; no request is sent directly from onCreate.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(()->{
            // Refresh starts again from page 1 and reloads the banner ads alongside the products.
            PAGE = 1;
            getSearchProducts("",0,PAGE);
            getBootAd();
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(()->{
            // PAGE is not raised here; it moves to PAGE+1 only when that page's reply succeeds, so
            // a failed load-more asks for the same page again.
            getSearchProducts("",0,PAGE+1);
        });
        // Load-more stays off until a reply brings a full page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

    }

    private void initUI(List<TProduct> products) {
        // Products are appended to what the grid already holds; a page-1 reply clears the grid
        // before this is called.
        mGoodsAdapter.addItems(products);
        // The click listener is set again on every page; each tap reads the product at that
        // position and passes its id as a string extra.
        mGoodsAdapter.setItemClickListener((View view, int position)->{
            Intent intent = new Intent(getBaseContext(), IntegralGoodsDetailActivity.class);
            intent.putExtra("id", ""+mGoodsAdapter.getItemData(position).getId());
            startActivity(intent);
        });
        // The empty-state image depends on the grid's total count, not on this page, so an empty
        // later page keeps it hidden.
        if (mGoodsAdapter.getItemCount()>0){
            mNodata.setVisibility(View.GONE);
        }else {
            mNodata.setVisibility(View.VISIBLE);
        }

    }
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Two columns, matching the decoration's spanCount of 2; vertical scrolling of the grid
        // itself is turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 网格的边距设置
        GridItemDecoration decoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(2)
                .spaceSize(2)
                .mPaint(getResources().getColor(R.color.default_bg)));
        mRecyclerView.addItemDecoration(decoration);
        mGoodsAdapter = new IntegralGoodsAdapter(getBaseContext());
        mRecyclerView.setAdapter(mGoodsAdapter);


    }

    private void initBanner(List<TAd> mAds) {
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // The banner spans the window width with a height of 0.66 of it, truncated: a 1080-pixel
        // width gives 712 (from 712.8).
        params.width = DisplayUtil.windowWith(getBaseContext());
        params.height = (int) (params.width*0.66);
        mBanner.setLayoutParams(params);
        // Auto-play runs only when there is more than one ad; a single ad or none stays still.
        if (mAds != null && mAds.size()>1){
            mBanner.setAutoPlayAble(true);
        }else {
            mBanner.setAutoPlayAble(false);
        }
        // A null or empty list leaves the banner's earlier data in place.
        if (mAds != null && mAds.size() > 0) {
            mBanner.setData(mAds, null);
        }
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, TAd>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, TAd model, int position) {
                try {
                    RequestOptions requestOptions = new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.index_1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Image paths are joined to the image server base URL; the placeholder shows
                    // until loading finishes, and the image is cached on disk.
                    Glide.with(getBaseContext()).load(UrlConstant.SERVER_IMG_URL+model.getImage()).apply(requestOptions).into(itemView);
                } catch (OutOfMemoryError oom) {
                    // 内存不足时不加载图片
                }
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, TAd>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, TAd model, int position) {
                // Ads with an empty url do nothing on tap. Show type 0 opens the url in the web
                // view, titled with the ad's name. Types 1 and 2 use the url as an id for the
                // goods detail and group activity screens, and any other type does nothing.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    if (model.getShow_type() == 0) {
                        Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    } else if (model.getShow_type() == 1) {
                        Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    } else if (model.getShow_type() == 2) {
                        Intent intent = new Intent(getBaseContext(), DiscoverGroupActiveDetailActivity.class);
                        intent.putExtra("id", model.getUrl());
                        startActivity(intent);
                    }

                }
            }
        });
    }
    private void getSearchProducts(String name, int classify,int page){
        // Posts the search with is_integral 1 plus the page and page size; product_classify is
        // sent only when classify is above 0, so the 0 passed by every caller here leaves it out.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getSearchProducts.htm", RequestMethod.POST);
        request.add("name",name);
        if (classify>0){
            request.add("product_classify",classify);
        }
        request.add("is_integral",1);
        request.add("page",page);
        request.add("pageSize",PAGESIZE);


        NoHttpUtil.getInstance(IntegralGoodsActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply arriving after the activity started finishing is dropped before any view
                // is touched.
                if (isFinishing()) {
                    return;
                }
                // Past that check, both spinners are stopped whatever the reply turns out to be.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd getSearchProducts onSucceed=========== " + response.responseCode() + "  === " + response.get());
                switch (response.responseCode()) {
                    case 200:
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    try {
                                        // The data object is written back to JSON so its "result"
                                        // array can be read; a missing or null "result" leaves the
                                        // grid, PAGE and load-more as they were.
                                        JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                        if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                            List<TProduct> products = GsonUtil.getGson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<TProduct>>() {
                                            }.getType());
                                            // A full page turns load-more on: with PAGESIZE 20, 20
                                            // items enable it and 7 disable it; a null list also
                                            // disables it.
                                            if (products != null && products.size() >= PAGESIZE) {
                                                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                                            } else {
                                                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                                            }
                                            // PAGE advances only here, to the page just answered,
                                            // for example 1 to 2 after a successful load-more.
                                            PAGE = page;
                                            if (page==1){
                                                mGoodsAdapter.clearItems();
                                            }
                                            initUI(products);

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // -200 shows the server's message; other server codes change
                                // nothing.
                                case -200:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On failure only the spinners stop; PAGE and the grid stay unchanged.
                if (isFinishing()) {
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);

    }
    private void getBootAd() {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getBootAd.htm", RequestMethod.POST);
        // Requests the ads for banner position 9 and hands the parsed list to initBanner.
        request.add("position", 9);
        NoHttpUtil.getInstance(IntegralGoodsActivity.this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getBootAd onSucceed=========== " + response.responseCode() + "  === " + response.get());
                switch (response.responseCode()) {
                    case 200:
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                // -201 is ignored, so the banner keeps whatever it showed.
                                case -201:
                                    //发现未登录
                                    break;
                                case 200:
                                    // The data is turned back into JSON and read as a list of TAd;
                                    // the list may be null or empty, and initBanner allows both.
                                    List<TAd> ads = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TAd>>() {
                                    }.getType());
                                    initBanner(ads);
                                    break;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed ad request is only logged and leaves the banner as it was.
                MLog.e("ddd ad onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }
}
