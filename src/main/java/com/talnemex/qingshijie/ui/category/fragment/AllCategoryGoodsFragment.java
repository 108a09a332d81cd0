/*
 * Shows the products of one category as a two-column grid that is filled by pull-to-refresh.
 * newInstance stores the category id in the arguments, and onCreateView reads it back, sets up the
 * grid and wires the refresh listener to request that category. Each answer stops the spinner
 * first. Only HTTP 200 with result code 200 rebuilds the adapter and the empty-state image; every
 * other outcome leaves the grid as it was.
 */
package com.talnemex.qingshijie.ui.category.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.GoodsAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class AllCategoryGoodsFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNodata;
    /**
     * Replaced with a new adapter on every successful load; the click listener reads items from
     * whichever adapter is current.
     */
    private GoodsAdapter mGoodsAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before any request is possible, because getProductByCategoryLv2 reads the login
        // state from it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        ButterKnife.bind(this, view);
        // Requires creation through newInstance: a fragment made with the bare constructor has
        // null arguments, and a missing key reads as 0.
        int id = getArguments().getInt("id");
        // The grid and its layout manager are set up before refreshing starts, so the adapter set
        // by initUI has a layout to attach to.
        initRecyclerView();
        initRefresh(id);
        return view;
    }
    /**
     * Puts the category id under "id", the key onCreateView reads.
     */
    public static AllCategoryGoodsFragment newInstance(int id){
        AllCategoryGoodsFragment fragment = new AllCategoryGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // With canScrollVertically returning false, the grid does not scroll its own content, so
        // vertical drags are not taken by the RecyclerView.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // spanCount 2 matches the manager's two columns, so the 2-unit lines in line_color fall
        // between cells.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder().spanCount(2).spaceSize(2).
                mPaint(getResources().getColor(R.color.line_color)));

        mRecyclerView.addItemDecoration(gridItemDecoration);
    }


    /**
     * 初始化刷新
     */
    private void initRefresh(final int id) {
        // The listener captures the id, so every pull reloads the same category.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                 getProductByCategoryLv2(id);

            }
        });
        // Refreshing is switched on only after the listener is registered, and load-more is off,
        // so a pull-down is the only way to trigger a load.
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * 初始化界面
     */
    private void initUI(List<TProduct> data) {
        // A fresh adapter drops the previous results, so a reload replaces the grid rather than
        // appending to it.
        mGoodsAdapter = new GoodsAdapter(getActivity());
        mGoodsAdapter.clearItems();
        mGoodsAdapter.addItems(data);
        mRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setItemClickListener(new GoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent1 = new Intent(getActivity(), GoodsDetailActivity.class);
                // The product id travels as a String extra; for example, id 17 becomes "17".
                intent1.putExtra("id", "" + mGoodsAdapter.getItemData(position).getId());
                startActivity(intent1);
            }
        });
        // An empty result shows the no-data placeholder image in place of the grid.
        if (mGoodsAdapter.getItemCount()>0){
            mNodata.setVisibility(View.GONE);
        }else{
            mNodata.setVisibility(View.VISIBLE);
            mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    private void getProductByCategoryLv2(int id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getProductByCategoryLv2.htm", RequestMethod.POST);
        request.add("id", id);
        // A logged-in user's id is sent as an int; a guest sends an empty user_id, and the call
        // still goes out.
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        } else {
            request.add("user_id", "");
        }

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Answers can arrive after the activity has gone, and returning here keeps the
                // callback from touching its views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                MLog.e("ddd getProductByCategoryLv2 onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The spinner stops before parsing, so it stops whatever the body contains.
                mSwipeToLoadLayout.setRefreshing(false);;
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson != null) {
                        int code = resultJson.getCode();

                        // Result code -201 and any code not listed fall through without changing
                        // the grid.
                        switch (code) {
                            case -201:
                                break;
                            case 200:
                                // getData is generic, so it is serialised back to JSON and parsed
                                // again as a typed TProduct list.
                                List<TProduct> data = GsonUtil.getGson().fromJson(GsonUtil
                                        .getGson().toJson(resultJson.getData()), new TypeToken<List<TProduct>>() {
                                }.getType());
                                initUI(data);
                                break;
                        }
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                // A failure only ends the spinner; the list and the empty-state image stay as they
                // were.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, false);

    }


}
