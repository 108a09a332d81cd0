/*
 * Shows a two-column grid of products that match a keyword and an optional product class, loaded
 * page by page from a server search endpoint. onCreate reads the keyword and class from the
 * intent, sets up the grid and the swipe layout, and the layout's own delayed refresh makes the
 * first request. Refresh, load-more, the clear button and the keyboard search action all go
 * through getSearchProducts and share the PAGE counter. A successful page 1 clears the adapter
 * before initUI appends the results and decides whether load-more stays on. A failed or rejected
 * request steps PAGE back with restorePage, so the same page is asked for again.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.GoodsAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AllSearchGoodsActivity extends UserInfoBasedActvity  {
    private GoodsAdapter mGoodsAdapter;
    @Bind(R.id.key_word) MClearEditText mKeyWord;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip) ImageView mNodata;
    /**
     * Product class from the "type" extra. 0 means no class filter, because getSearchProducts
     * sends product_classify only when it is above 0.
     */
    private int mType = 0;
    /**
     * Starts as "" so the setText and length calls below work when there is no "name" extra.
     */
    private String mSearchStr = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_search_goods_layout);
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null ) {
            if (intent.hasExtra("type")) {
                mType = intent.getIntExtra("type", 0);
            }
            if (intent.hasExtra("name")) {
                mSearchStr = intent.getStringExtra("name");
            }
        }
        mKeyWord.setText(mSearchStr);
        // Puts the cursor after the prefilled keyword.
        mKeyWord.setSelection(mSearchStr.length());
        mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        initToolBar();
        initRecyclerView();
        initRefresh();

        // Registration lets onUserInfoUpdated receive EventMsg events on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Code 1001 starts a refresh 100 ms later, and that refresh reloads page 1 through the
        // refresh listener.
        if (msg.getMsg() == 1001) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 100);
        }
    }

    private void initRefresh() {
        // The first load comes from this delayed refresh, not from a direct call. Setting the
        // layout to refreshing runs the refresh listener registered just below, which requests
        // page 1. That listener is in place well before the 100 ms delay ends.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            // Going back to page 1 also makes a successful response clear the adapter before the
            // new items are added.
            PAGE = 1;
            getSearchProducts(mKeyWord.getText().toString().trim()+"", mType, PAGE);
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            // PAGE moves forward before the request. If the request fails, restorePage moves it
            // back, for example 2 becomes 3 and then 2 again.
            PAGE ++;
            getSearchProducts(mKeyWord.getText().toString().trim()+"", mType, PAGE);
        });
        // Load-more stays off until initUI gets a full page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * 初始化UI
     */
    private void initUI(List<TProduct> items){
        // Items are appended here; for page 1 the caller has already cleared the adapter. The
        // listeners below are set again on each successful load, so the keyboard search and clear
        // actions only work once the first results have arrived.
        mGoodsAdapter.addItems(items);

        mGoodsAdapter.setItemClickListener((v, position) -> {
            Intent intent = new Intent(getBaseContext(), GoodsDetailActivity.class);
            // The product id goes to the detail screen as a String extra.
            intent.putExtra("id", mGoodsAdapter.getItemData(position).getId()+"");
            startActivity(intent);
        });
        mKeyWord.setOnClearClickListener(() -> {
            PAGE = 1;
            // Clearing the field reloads page 1 with an empty keyword, which lists all products in
            // class mType.
            getSearchProducts("", mType, PAGE);
        });
        mKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            if( actionId == EditorInfo.IME_ACTION_SEARCH ){
                LecoUtil.hideInput(getBaseContext(), mKeyWord);
                PAGE = 1;
                getSearchProducts(mKeyWord.getText().toString().trim()+"", mType, PAGE);
            }

            // Returning false lets the editor's default handling of the action go ahead as well.
            return false;
        });
        // This depends on all items now shown, not only on the latest page.
        if (mGoodsAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        }else{
            mNodata.setVisibility(View.VISIBLE);
        }
        // A page with at least PAGESIZE items turns load-more on, and a shorter page is treated as
        // the last. With PAGESIZE 20, a page of 20 turns it on, a page of 7 turns it off, and null
        // turns it off.
        if (items != null && items.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its own content.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration's span count matches the grid's two columns. It draws a 2-unit gap in the
        // default background color.
        GridItemDecoration decoration = new GridItemDecoration(new GridItemDecoration.Builder()
                .spanCount(2)
                .spaceSize(2)
                .mPaint(getResources().getColor(R.color.default_bg))
        );

        mRecyclerView.addItemDecoration(decoration);
        mGoodsAdapter = new GoodsAdapter(getBaseContext());
        mRecyclerView.setAdapter(mGoodsAdapter);
    }


    @OnClick(R.id.left_back)
    void back(){
        this.finish();
    }

    /**
     * A 1-based page counter shared by the refresh, load-more, clear and search actions and by
     * restorePage.
     */
    private int PAGE = 1;
    private int PAGESIZE = 20;

    /**
     * Steps back only when page is above 1 and PAGE still equals it, so page 1 is never lowered
     * and a newer change is not undone. Example: load-more sets PAGE to 3 and the request fails,
     * so PAGE becomes 2. If a refresh has already set PAGE to 1, a late failure for page 3 leaves
     * PAGE at 1.
     */
    private void restorePage(int page) {
        if (page > 1 && PAGE == page) {
            PAGE = page - 1;
        }
    }
    private void getSearchProducts(String keySearch,int productClassify, int page) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getSearchProducts.htm", RequestMethod.POST);
        // user_id is sent only for a logged-in user, so a guest search goes without it.
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        }
        // keySearch may be "", and the clear button relies on that to list products with no
        // keyword.
        request.add("name", keySearch);
        if (productClassify > 0) {
            request.add("product_classify", productClassify);
        }
        request.add("page", page);
        request.add("pageSize", PAGESIZE);

        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response that arrives after the screen has started finishing is dropped before
                // it touches any view.
                if (isFinishing()) {
                    return;
                }
                // Both spinners stop on every success path, whatever the HTTP status and body code
                // are.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd getSearchProducts onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    // Besides the HTTP status, the body carries its own code, and that code picks
                    // the branch below.
                    ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // Only code 200 fills the list, and -200 shows the server message. Other codes
                    // stop the spinners and step a load-more page back.
                    switch (json.getCode()) {
                        case 200:
                            try {
                                // data is turned back into JSON text so org.json can read the
                                // "result" array. If "result" is missing or null, the list and the
                                // load-more state stay as they were. A JSONException is printed,
                                // and PAGE is not stepped back in that case.
                                JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(json.getData()));
                                if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                    List<TProduct> tProducts = GsonUtil.getGson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<TProduct>>() {
                                    }.getType());
                                    // Only page 1 replaces the list; every later page is appended.
                                    if (page == 1) {
                                        mGoodsAdapter.clearItems();
                                    }
                                    initUI(tProducts);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                        case -200:
                            ToastUtils.showShort(json.getMsg());
                            restorePage(page);
                            break;
                        default:
                            restorePage(page);
                            break;
                    }
                } else {
                    restorePage(page);
                }
            }


            @Override
            public void onFailed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                // A failure stops the spinners and steps PAGE back, the same as a rejected
                // response.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                restorePage(page);
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());

            }
        }, true);
    }

}
