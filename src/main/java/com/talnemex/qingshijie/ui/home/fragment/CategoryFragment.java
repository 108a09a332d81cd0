/*
 * Shows a two-level shop category screen. A left list holds the server's first-level categories
 * plus an added "全部" entry; for the selected entry it shows an ad banner and a three-column
 * product grid. onCreateView binds views, sets up both lists, pull-to-refresh and the scroll gate,
 * then requests the top-level categories. A successful reply reaches initLv1, which selects the
 * first entry and starts the product and ad requests. Product replies pass through initUI, and ad
 * replies are handled inside getBootAd. The adapters' contents and current selection are the state
 * that the click handlers and callbacks share.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TAd;
import com.talnemex.qingshijie.model.TCategroy;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.category.activity.AllCategoryGoodsActivity;
import com.talnemex.qingshijie.ui.category.adapter.Category1Adapter;
import com.talnemex.qingshijie.ui.category.adapter.CategoryGoodsAdapter;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.AllGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.SearchActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 选项卡-分类
 */
public class CategoryFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    /**
     * These fields are filled by the view binder, which assigns them directly, so they must not be
     * private.
     */
    @Bind(R.id.category1)
    RecyclerView mCategort1;
    @Bind(R.id.category2)
    RecyclerView mCategort2;
    @Bind(R.id.category_img)
    ImageView mCategoryImg;
    @Bind(R.id.category1_tv)
    TextView mCategoryTv;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * After initLv1 runs, the click handlers treat the last position of this adapter as the added
     * "全部" entry, which has no id.
     */
    private Category1Adapter mCategory1Adapter;//一级分类
    /**
     * initUI replaces the whole contents of this grid adapter on each successful product reply.
     */
    private CategoryGoodsAdapter mGoodsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The product requests read login state from mUserCache, so it is set here before
        // getCategroy1 can lead to them.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.category_fm_layout, container, false);
        // Binding has to come before the init calls below, because each of them uses the bound
        // fields.
        ButterKnife.bind(this, view);
        initCategory1RecyclerView();
        initCategory2RecyclerView();
        initRefresh();
        listener();
        // An empty id asks for the top level, so the reply goes to initLv1 and fills the left
        // list.
        getCategroy1("");
        return view;
    }

    private void initCategory1RecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCategort1.setLayoutManager(layoutManager);
        mCategort1.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
        mCategory1Adapter = new Category1Adapter(getActivity());
        mCategort1.setAdapter(mCategory1Adapter);
    }

    private void initCategory2RecyclerView() {
        // Vertical scrolling is switched off for the grid itself, which leaves scrolling to its
        // parent. With 3 spans, 7 products lay out as 3 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置为垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCategort2.setLayoutManager(layoutManager);
        // The span count given here must match the manager's 3 so the 3 dp gaps fall between
        // columns.
        GridItemDecoration mGridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(3)
                .spaceSize(DisplayUtil.dp2px(getActivity(), 3))
                .mPaint(getResources().getColor(R.color.white)));
        mCategort2.addItemDecoration(mGridItemDecoration);
        mCategort2.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
        mGoodsAdapter = new CategoryGoodsAdapter(getActivity());
        mCategort2.setAdapter(mGoodsAdapter);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void listener() {
        // View.OnScrollChangeListener exists only from API 23. Below that, scrolling does not
        // change whether refresh is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new scrollY. Pull-to-refresh is allowed only within 10 px of the
                    // top, so dragging down mid-page scrolls instead of refreshing. For example,
                    // scrollY 5 enables it and scrollY 120 disables it.
                    if (i1 < 10) {
                        mSwipeToLoadLayout.setRefreshEnabled(true);
                    } else {
                        mSwipeToLoadLayout.setRefreshEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        // A refresh starts again from the top-level categories. Through initLv1 this resets the
        // selection to the first entry and reloads the products and the banner.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            getCategroy1("");
        });
        // Only pull-down refresh is used; all products come in one reply.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initUI(List<TProduct> mList) {
        // The banner is 80% of the screen width minus 20 dp, and one third of that wide. On a 1080
        // px screen at density 3: 864 − 60 = 804 px wide, and 804 / 3 = 268 px high after integer
        // division.
        ViewGroup.LayoutParams layoutParams = mCategoryImg.getLayoutParams();
        layoutParams.width = (int) (DisplayUtil.windowWith(getActivity()) * 0.8 - DisplayUtil.dp2px(getActivity(), 20));
        layoutParams.height = layoutParams.width / 3;
        mCategoryImg.setLayoutParams(layoutParams);

        // Clearing first makes the grid show only the latest reply, not an accumulation of earlier
        // ones.
        mGoodsAdapter.clearItems();
        mGoodsAdapter.addItems(mList);
        // Setting the listener replaces the one set by a previous call. It reads the product at
        // the tapped position from the adapter at tap time and sends its id as a string.
        mGoodsAdapter.setItemClickListener(((view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            intent.putExtra("id", mGoodsAdapter.getItemData(position).getId() + "");
            startActivity(intent);
        }));

        // The count is taken after the replacement, so an empty reply shows the placeholder image
        // in place of the grid.
        if (mGoodsAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
            mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    /**
     * Fills the left list from a top-level reply and starts loading content for the first entry.
     * The list and its click handlers are rebuilt on every refresh.
     */
    private void initLv1(List<TCategroy> mCList) {
        mCategory1Adapter.clearItems();
        mCategory1Adapter.addItems(mCList);

        // This added entry gets only a name and no id. Code that reaches the last position checks
        // for this case instead of reading its id.
        TCategroy c = new TCategroy();
        c.setName("全部");
        mCategory1Adapter.addItem(c);

        // Each rebuild starts from the first entry, whatever was selected before.
        mCategory1Adapter.setCurrentSelect(0);
        // A count above 1 means the server sent at least one category. With 3 server categories
        // there are 4 items, and the first real one is loaded. With none, only "全部" exists, so all
        // products and the unfiltered ad are requested.
        if (mCategory1Adapter.getItemCount() > 1) {
            mCategoryTv.setText(mCategory1Adapter.getItemData(0).getName() + "分类");
            getProductByCategoryLv2(mCategory1Adapter.getItemData(0).getId());
            getBootAd(mCategory1Adapter.getItemData(0).getId() + "");
        } else {
            getBootAd("");
            getProductByCategory();
        }
        // Tapping the already selected entry does nothing. Otherwise the last position loads
        // everything, and any other position loads products and an ad for that category's id.
        mCategory1Adapter.setItemClickListener((view, position) -> {
            if (mCategory1Adapter.getCurrentSelect() != position) {//切换选项
                mCategory1Adapter.setCurrentSelect(position);
                mCategoryTv.setText(mCategory1Adapter.getItemData(position).getName() + "分类");
                if (position != mCategory1Adapter.getItemCount() - 1) {
                    getProductByCategoryLv2(mCategory1Adapter.getItemData(position).getId());
                    getBootAd(mCategory1Adapter.getItemData(position).getId() + "");
                } else {
                    // The banner is hidden before the ad reload; getBootAd shows it again only if
                    // the unfiltered request returns an ad.
                    mCategoryImg.setVisibility(View.GONE);
                    getBootAd("");
                    getProductByCategory();
                }
            }
        });
        // The title opens the selected category's goods by second-level category, or all goods
        // for "全部".
        mCategoryTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                int position = mCategory1Adapter.getCurrentSelect();
                if (position != mCategory1Adapter.getItemCount() - 1) {
                    // The category id becomes the parent_id of getCategroy1. The next screen opens
                    // only after that request succeeds with code 200.
                    getCategroy1(mCategory1Adapter.getItemData(position).getId() + "");
                } else {
                    startActivity(new Intent(getActivity(), AllGoodsActivity.class));
                }
            }
        });
    }

    @OnClick(R.id.to_search)
    void toSearch() {
        // The click is already debounced by the binder, and this check adds another guard; the
        // search screen opens only when it returns true. The screen receives type 1.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * Login changes trigger nothing here. Products requested with an empty user_id stay as they
     * are until a refresh or a category switch.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {
    }

    /**
     * 获取一级分类
     */
    private void getCategroy1(final String category_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getCategroy.htm", RequestMethod.POST);
        // An empty parent_id asks for the first-level categories, a category id for those under it.
        request.add("parent_id", category_id);
        // Each request method uses its own what code: 0 here, then 1 to 3 for the product and ad
        // requests.
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the activity is closing, and the check skips all UI
                // work then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd getCategroy onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // A non-200 HTTP status gives a null result. Like a server code other than
                    // 200, it only stops the refresh spinner.
                    ResultJson resultJson = response.responseCode() == 200 ? GsonUtil.getGson().fromJson(response.get(), ResultJson.class) : null;
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            case 200:
                                // The data field is turned back into JSON and parsed again with a
                                // TypeToken to get a typed List<TCategroy>.
                                List<TCategroy> mCategroys = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TCategroy>>() {
                                }.getType());
                                // A non-empty id leaves the left list untouched and opens the
                                // goods of the categories under it.
                                if (TextUtils.isEmpty(category_id)) {
                                    initLv1(mCategroys);
                                } else {
                                    Intent intent = new Intent(getActivity(), AllCategoryGoodsActivity.class);
                                    // The name is read when the reply arrives. If the user
                                    // switched entries meanwhile, it is the newer selection's
                                    // name.
                                    intent.putExtra("name1", mCategory1Adapter.getItemData(mCategory1Adapter.getCurrentSelect()).getName());
                                    // For a List type, Gson builds an ArrayList, which is
                                    // Serializable, so the cast succeeds.
                                    intent.putExtra("data", (Serializable) mCategroys);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A failure only stops the spinner; the left list keeps its earlier contents.
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
            }
        }, false);
    }

    /**
     * Requests the products of one first-level category, identified by its id. A successful reply
     * goes to initUI.
     */
    private void getProductByCategoryLv2(int cid) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getProductByCategoryLv2.htm", RequestMethod.POST);
        request.add("id", cid);
        // A logged-in user sends the numeric user id, and anyone else sends an empty string.
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        } else {
            request.add("user_id", "");
        }
        NoHttpUtil.getInstance(getActivity()).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd getProductByCategoryLv2 onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                    // The body is parsed only for HTTP 200; other statuses leave the grid
                    // unchanged.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    List<TProduct> mList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TProduct>>() {
                                    }.getType());
                                    // Quick switches can leave several of these requests in
                                    // flight. Each success replaces the grid, so the reply that
                                    // arrives last decides what is shown.
                                    initUI(mList);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, true);
    }

    /**
     * 获取全部分类的商品
     */
    private void getProductByCategory() {
        // Requests products across all categories, with no category id, for the "全部" entry. The
        // reply goes through the same initUI path.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL
                + "mobile/api/user/open/getProductByCategory.htm", RequestMethod.POST);
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        } else {
            request.add("user_id", "");
        }
        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getProductByCategory onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    List<TProduct> mList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TProduct>>() {
                                    }.getType());
                                    initUI(mList);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    /**
     * 获取广告
     */
    private void getBootAd(String category_id) {
        // Loads the first ad for a category, or with an empty id for "全部". The reply decides
        // whether the banner is shown and where a tap on it leads.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getBootAd.htm", RequestMethod.POST);
        // The position value is sent unchanged on every call; only category_id varies.
        request.add("position", 10);
        request.add("category_id", category_id);
        NoHttpUtil.getInstance(getActivity()).sendRequest(3, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getBootAd onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The mCategoryImg check covers replies that arrive after the views have been
                // unbound.
                if (response.responseCode() == 200 && getActivity() != null && !getActivity().isFinishing() && mCategoryImg != null) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        switch (resultJson.getCode()) {
                            // These three codes hide the banner. Any other code except 200 leaves
                            // it as it was.
                            case -300:
                            case -201:
                            case -200:
                                mCategoryImg.setVisibility(View.GONE);
                                break;
                            case 200:
                                List<TAd> mTAd = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TAd>>() {
                                }.getType());
                                // Only the first ad of the list is used, for both the image and
                                // the click.
                                if (mTAd != null && mTAd.size() > 0) {
                                    mCategoryImg.setVisibility(View.VISIBLE);
                                    // The listener holds this reply's list, and the next
                                    // successful ad reply with ads replaces it.
                                    mCategoryImg.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View view) {
                                            TAd ad = mTAd.get(0);
                                            // A tap does nothing when the ad has no url. show_type
                                            // 0 opens the url as a web page titled with the ad
                                            // name. Types 1 and 2 pass the url as an id to the
                                            // product or group-activity screen. Other types are
                                            // ignored.
                                            if (!TextUtils.isEmpty(ad.getUrl())) {
                                                if (ad.getShow_type() == 0) {
                                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                    intent.putExtra("url", ad.getUrl());
                                                    intent.putExtra("title", ad.getName());
                                                    startActivity(intent);
                                                } else if (ad.getShow_type() == 1) {
                                                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                                                    intent.putExtra("id", ad.getUrl());
                                                    startActivity(intent);
                                                } else if (ad.getShow_type() == 2) {
                                                    Intent intent = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                                                    intent.putExtra("id", ad.getUrl());
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                    // An OutOfMemoryError while setting up the load is caught, and
                                    // the banner keeps whatever drawable it had.
                                    try {
                                        RequestOptions options = new RequestOptions()
                                                .centerCrop()
                                                .placeholder(R.drawable.default_img)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                                        // The ad's image path is appended to the image server
                                        // base. The drawable is set by hand, so the view may have
                                        // been unbound by the time the load finishes.
                                        Glide.with(getActivity()).load(UrlConstant.SERVER_IMG_URL + mTAd.get(0).getImage()).apply(options).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                if (mCategoryImg != null) {
                                                    mCategoryImg.setImageDrawable(resource);
                                                }
                                            }
                                        });
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A 200 reply with an empty or missing list hides the banner.
                                    mCategoryImg.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd ad onFailed=========== " + response.responseCode() + "  === " + response.get());
                // A failed request hides the banner, guarded in case the views are already
                // unbound.
                if (mCategoryImg != null) {
                    mCategoryImg.setVisibility(View.GONE);
                }
            }
        }, false);
    }

}
