/*
 * Shows a pull-to-refresh list of discover items loaded from the server. onCreateView binds the
 * views, sets up the RecyclerView with its adapter, and posts a delayed switch of the swipe layout
 * into refreshing state. The refresh listener is the only caller of getDiscoverArticleMobile. A
 * successful response becomes a list of TFind for initUI, which replaces the adapter items,
 * toggles the empty tip, and opens one of four detail screens by item type on click. Both
 * callbacks stop the refresh indicator only while the host activity exists and is not finishing.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.BaseNoHttpFragment;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TFind;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverDetailActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverOrderProDetailActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverPorductProDetailActivity;
import com.talnemex.qingshijie.ui.discover.adapter.DiscoverAdapter;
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
 * 发现页面
 */
public class DiscoverFragment extends BaseNoHttpFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    View mNoData;

    /**
     * Created in initRecyclerView. initUI and the item click handler both depend on it being set
     * first.
     */
    private DiscoverAdapter mDiscoverAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_fm_layout, container, false);
        ButterKnife.bind(this, view);
        // The RecyclerView is set up before the refresh starts, so the adapter exists before any
        // response can reach initUI.
        initRecyclerView();
        initRefresh();

        return view;
    }

    private void initRecyclerView() {
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls its own
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The divider is 5 dp, converted to pixels for the current display, drawn in the
        // default_bg color, with 1 passed as the constructor's second argument.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                1, DisplayUtil.dp2px(getActivity(), 5.0F), R.color.default_bg);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        mRecyclerView.setAdapter(mDiscoverAdapter);
    }

    private void initRefresh() {
        // The post runs 100 ms later, after the listener below has been installed. This delayed
        // setRefreshing(true) is what starts the first load.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeToLoadLayout.setOnRefreshListener(() -> getDiscoverArticleMobile());
        // Only pull-to-refresh is active, so the full list comes back in a single request.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initUI(List<TFind> list) {
        // Clearing before adding means every refresh replaces the list instead of appending to it.
        mDiscoverAdapter.clearItems();
        mDiscoverAdapter.addItems(list);
        // A new listener is set on every refresh. It reads the item at the clicked position from
        // the adapter, so it always sees the current data.
        mDiscoverAdapter.setItemClickListener(new DiscoverAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TFind tfind = (TFind) mDiscoverAdapter.getItemData(position);
                // For example, an item of type 3 with activeid 42 opens
                // DiscoverOrderProDetailActivity with extra id "42". Types outside 1 to 4 do
                // nothing.
                switch (tfind.getType()) {
                    case 1:
                        Intent intent1 = new Intent(getActivity(), DiscoverDetailActivity.class);
                        intent1.putExtra("id", tfind.getActiveid() + "");
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), DiscoverPorductProDetailActivity.class);
                        intent2.putExtra("id", tfind.getActiveid() + "");
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getActivity(), DiscoverOrderProDetailActivity.class);
                        intent3.putExtra("id", tfind.getActiveid() + "");
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getActivity(), DiscoverGroupActiveDetailActivity.class);
                        intent4.putExtra("id", tfind.getActiveid() + "");
                        startActivity(intent4);
                        break;
                }
            }
        });

        // A null list or an empty list both show the no-data tip.
        if (list != null && list.size() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            //空的
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取网络数据
     */
    private void getDiscoverArticleMobile() {
        // The request carries no parameters.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getDiscoverArticleMobile.htm", RequestMethod.POST);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response can arrive after the activity has finished. In that case the views
                // are left untouched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd getDiscoverArticleMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        // The refresh indicator has already been stopped here, so returning keeps
                        // the previous items on screen.
                        if (resultJson == null) {
                            return;
                        }
                        // Only code 200 is handled. Any other code leaves the list unchanged.
                        switch (resultJson.getCode()) {
                            case 200:
                                String jsonContent = GsonUtil.getGson().toJson(resultJson.getData());
                                List<TFind> data = GsonUtil.getGson().fromJson(jsonContent, new TypeToken<List<TFind>>() {
                                }.getType());
                                initUI(data);
                                break;
                        }
                    } else {
                        // Any non-200 status goes to onFailed, which stops the indicator again
                        // under the same activity check.
                        onFailed(0, null);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }
}
