/*
 * Shows a list of VIP upgrade activity entries inside a pull-to-refresh layout. onCreateView binds
 * the views, configures the list and the refresh listener, and shows the empty state. It then
 * opens the refresh indicator shortly afterwards, so a load begins without a manual pull. A
 * refresh queries the server when a session exists. The reply, or a failure, goes to initUI, which
 * rebuilds the adapter and toggles the no-data image. Login events from the base class are ignored
 * here.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.VipUpgradeActiveMobileVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.UpVipHuodongAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class UpVipHuodongFm extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tip) ImageView mNoData;
    /**
     * Replaced by a new instance on every initUI call, so rows from an earlier reply are dropped
     * rather than appended.
     */
    private UpVipHuodongAdapter mHuodongAdapter ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout,container,false);
        ButterKnife.bind(this,view);
        initRecyclerView();
        initRefresh();
        // Calling initUI with null shows the no-data image until the first reply arrives.
        initUI(null);
        return view;
    }

    /**
     * Left empty, so login and logout events do not reload this list. Only a refresh does.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /**
     * The same vo is added once per remaining level, counted as 5 minus user_level. For example,
     * user_level 3 gives 2 rows, while level 5 or above gives 0 rows and the no-data image.
     */
    private void initUI(VipUpgradeActiveMobileVo vo){
        mHuodongAdapter = new UpVipHuodongAdapter(getActivity());
        if(vo !=null) {
            // one entry per level still above the user's current level
            for (int i = 0; i < 5-vo.getUser_level(); i++) {
                mHuodongAdapter.addItem(vo);
            }
        }
        mRecyclerView.setAdapter(mHuodongAdapter);
        // The no-data image and the list are switched by the new adapter's item count, so a null
        // vo always ends in the empty state.
        if(mHuodongAdapter.getItemCount()>0){
            mNoData.setVisibility(View.GONE);
        }else {
            mNoData.setVisibility(View.VISIBLE);
            mNoData.setImageResource(R.mipmap.zanwushuju_tongyong);
        }

    }

    private void initRefresh(){
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a session the indicator is closed at once, and the list keeps its
                // current content.
                if(mUserCache.isLogined()){
                    queryVipUpgradeActive(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken());
                }else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });
        // Posted with a 100 ms delay so the layout can settle before the refreshing state is set.
        // The query itself runs through the listener above.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        },100);

        // Load-more is turned off because the whole list comes from one response.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }


    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling vertically on its own.
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 5 dp gap in the default_bg colour between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1, DisplayUtil.dp2px(getActivity(),5), R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    private void queryVipUpgradeActive(int user_id,String token){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL+"mobile/api/user/access/queryVipUpgradeActive.htm",RequestMethod.POST);
        request.add("user_id",user_id);
        request.add("client_type", "android");
        request.add("token",token);

        // Request id 2. Both callbacks return early once the activity is gone or finishing,
        // because they touch views.
        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd queryVipUpgradeActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The indicator is closed before the status is examined, so it stops whatever
                    // code comes back.
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if(resultJson!=null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // The data payload is re-serialized and parsed into
                                    // VipUpgradeActiveMobileVo, then rendered.
                                    VipUpgradeActiveMobileVo vo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), VipUpgradeActiveMobileVo.class);
                                    initUI(vo);
                                    break;
                                    // session no longer valid
                                    case -201:
                                        // A -201 code sends the user to LoginActivity, and the
                                        // list keeps its previous rows.
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        break;
                            }
                        }

                    } else if(response.responseCode() == -200){
                        initUI(null);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                    // A failed request also resets the list to the empty state.
                    initUI(null);
                }

            }
        },false);
    }
}
