/*
 * Shows the logged-in user's accumulated reward list in a pull-to-refresh list and opens a detail
 * screen for a tapped row. onCreateView binds the views, sets up the list layout and installs the
 * refresh listener. A delayed setRefreshing(true) then fires that listener, which posts the user
 * id and token to the server. The success callback turns the response data into TLeiji objects,
 * and initLeiji puts them in a new adapter. The shared mUserCache decides whether any request is
 * sent and supplies its credentials.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.talnemex.qingshijie.model.TLeiji;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.HuodongLeijiDetailActivity;
import com.talnemex.qingshijie.ui.home.adapter.HuodongLeijiAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 展示累计奖励
 */

public class HuodongLeijiFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HuodongLeijiAdapter mHuodongAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initRefresh, because the refresh listener reads the login state and
        // session from it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding has to come before initRecyclerView and initRefresh, since both use the bound
        // fields.
        ButterKnife.bind(this, view);
        getArguments();
        initRecyclerView();
        initRefresh();

        return view;
    }

    /**
     * Builds a new adapter on each successful load instead of refilling the old one, so every
     * refresh also replaces the click listener.
     */
    private void initLeiji(List<TLeiji> leijis) {
        mHuodongAdapter = new HuodongLeijiAdapter(getActivity());
        mHuodongAdapter.addItems(leijis);
        mRecyclerView.setAdapter(mHuodongAdapter);
        mHuodongAdapter.setItemClickListener(new HuodongLeijiAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's item is cast to Serializable and passed under the extra key "data", so
                // TLeiji must be serializable for the detail screen to receive it.
                Intent intent = new Intent(getActivity(), HuodongLeijiDetailActivity.class);
                intent.putExtra("data",(Serializable) mHuodongAdapter.getItemData(position));
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a login nothing is fetched and the spinner stops at once, leaving the
                // list as it was.
                if (mUserCache.isLogined()) {
                    getMobileBuyActiveByUser(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                } else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }

            }
        });

        // The listener is installed first, so this programmatic refresh, run 100 ms later,
        // triggers it and performs the first load.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        // Load-more is off because the request sends no paging parameters and the whole list comes
        // back in one reply.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initRecyclerView() {

        /**
         * 禁止recyclerview 的子elemnet 滑动
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Divider of 5 dp, converted to pixels for the screen density, drawn in the default
        // background color between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), 1, DisplayUtil.dp2px(getActivity(), 5.0F), R.color.default_bg);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * User info events are ignored; the list changes only when a refresh runs.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /** 获取用户累计奖励
     * @param userid
     * @param token
     */
    private void getMobileBuyActiveByUser(int userid, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getMobileBuyActiveByUser.htm", RequestMethod.POST);
        request.add("user_id", userid);
        request.add("client_type", "android");
        request.add("token", token);
        // Request id 2 comes back as what in both callbacks, and neither callback checks it.
        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply is asynchronous, so the fragment's activity may be gone or finishing
                // by now; in that case nothing is touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd getMobileBuyActiveByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The spinner stops before parsing, so it ends whether or not the body holds
                    // usable data.
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Only HTTP 200 bodies are parsed; any other status ends here with just the
                    // spinner stopped.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (null != resultJson) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // The data part is written back to JSON and parsed again with
                                    // a TypeToken, so Gson yields a typed List<TLeiji>.
                                    List<TLeiji> leijis = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TLeiji>>() {
                                    }.getType());
                                    initLeiji(leijis);
                                    break;
                                // Codes -300 and -200 show the server's message, -201 opens the
                                // login screen, and any other code is ignored.
                                case -300:
                                case -200:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                                case -201:
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only stops the spinner; the user sees no message.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }


}
