/*
 * Shows one product category as a list loaded from the server through pull-to-refresh.
 * onCreateView inflates the layout, binds the views, reads the category id that newInstance
 * stored, sets up the list and arms the refresh layout, which triggers the first load at once.
 * Each refresh posts the category id and the user id to the product endpoint. On an HTTP 200 whose
 * JSON code is also 200, the data becomes a typed product list and a new adapter is installed,
 * with an empty-state image when the list is empty. Both callbacks do nothing once the activity is
 * gone or finishing.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.talnemex.qingshijie.model.CategoryProductVo;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.AllGoodsAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 按分类展示的商品列表界面
 */
public class AllGoodsFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    /**
     * These fields are package-private so the generated binder can assign them in bind and null
     * them in unbind.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    /**
     * Replaced by a new adapter on every successful load rather than refilled.
     */
    private AllGoodsAdapter mAllGoodsAdapter;

    /**
     * Create the fragment through this factory, because onCreateView reads the "type" argument
     * without checking that arguments exist.
     */
    public static AllGoodsFragment newInstance(int type) {
        AllGoodsFragment fragment = new AllGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached here because every request reads the login state from it.
        mUserCache = UserCache.getInstance(getActivity());

        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding must come before initRecyclerView and initRefresh, which use the bound fields.
        ButterKnife.bind(this, view);
        int type = getArguments().getInt("type");

        initRecyclerView();
        initRefresh(type);
        return view;
    }


    private void initRecyclerView() {
        // Returning false stops the list from scrolling vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(),
                1,
                DisplayUtil.dp2px(getActivity(), 5.0F),
                R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(divider);
    }

    private void initRefresh(final int type) {
        // The listener is set before setRefreshing(true) so that the automatic first refresh
        // reaches getProductByCategory.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProductByCategory(type);
            }
        });
        mSwipeToLoadLayout.setRefreshing(true);
        // Only pull-down refresh is offered; the whole category arrives in one response.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * A fresh adapter is swapped in each time. An empty data array gives a count of 0, which shows
     * the placeholder image instead of the list.
     */
    private void initUI(List<CategoryProductVo> list) {
        mAllGoodsAdapter = new AllGoodsAdapter(getActivity());
        mAllGoodsAdapter.clearItems();
        mAllGoodsAdapter.addItems(list);
        mRecyclerView.setAdapter(mAllGoodsAdapter);
        if (mAllGoodsAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
            mNodata.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    private void getProductByCategory(int type) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getProductByCategory.htm", RequestMethod.POST);
        // The category id comes from the fragment arguments. For a logged-in user user_id carries
        // the numeric id, and a guest sends an empty string.
        request.add("id", type);
        if (mUserCache.isLogined()) {
            request.add("user_id", mUserCache.getmUserSession().getUser().getId().intValue());
        } else {
            request.add("user_id", "");
        }
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The response arrives asynchronously, so views are touched only while the
                // activity is still alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd getProductByCategory onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The indicator is stopped before any status checks, so it also stops on
                    // non-200 replies.
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson json = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (json != null) {
                            int code = json.getCode();
                            // Code -201, like any other code except 200, leaves the current list
                            // and placeholder unchanged.
                            if (code != -201) {
                                if (code == 200) {
                                    // After the first parse the data is an untyped object, so it
                                    // is written back to JSON and read again as a list of
                                    // CategoryProductVo.
                                    List<CategoryProductVo> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(json.getData()), new TypeToken<List<CategoryProductVo>>() {
                                    }.getType());
                                    initUI(list);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A failure only stops the indicator and logs; the list on screen stays as it
                    // was.
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
            }
        }, false);
    }


    /**
     * User info changes trigger no reload here.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }
}
