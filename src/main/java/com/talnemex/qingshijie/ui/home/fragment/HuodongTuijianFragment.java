/*
 * Lists the logged-in user's recommendation rewards and lets the user claim one. onCreateView
 * binds the views, sets up the list with its single adapter and installs the refresh listener,
 * whose delayed trigger loads the rewards. initTuijian then replaces the adapter's items and
 * toggles the no-data image. Tapping an item's claim action either posts the claim at once or, for
 * type 3 items, first opens the address manager and posts the claim from onActivityResult with the
 * chosen address id. A successful claim starts a refresh, so the list is reloaded.
 */
package com.talnemex.qingshijie.ui.home.fragment;

import android.app.Activity;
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
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.RewardActiveReciveVo;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.TuijianAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**   展示推荐奖励
 */

public class HuodongTuijianFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TuijianAdapter mHuodongAdapter;
    /**
     * The item whose claim was tapped; it is kept across the address screen so onActivityResult
     * knows which reward to claim.
     */
    private RewardActiveReciveVo mTRecommend;
    /**
     * Request code for the address screen, matched again in onActivityResult.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefresh();
        return view;
    }


    /**
     * Clears before adding, so each load replaces the list rather than appending to it; an empty
     * list shows the placeholder image instead of rows.
     */
    private void initTuijian(List<RewardActiveReciveVo> tuijians) {
        mHuodongAdapter.clearItems();
        mHuodongAdapter.addItems(tuijians);
        // Sets the same click listener again on every load; the adapter object itself stays the
        // one made in initRecyclerView.
        setListener();
        if (mHuodongAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mNoData.setImageResource(R.mipmap.zanwushuju_tongyong);
        }

    }

    private void setListener() {
        mHuodongAdapter.setItemClickListener(new TuijianAdapter.ItemClickListener() {
            @Override
            public void onItemGetClick(View view, int position) {
                // Claiming needs a session token, so a logged-out user is sent to the login screen
                // instead.
                if (mUserCache.isLogined()) {
                    mTRecommend = (RewardActiveReciveVo) mHuodongAdapter.getItemData(position);
                    // The claim for this type is deferred: its address id arrives later in
                    // onActivityResult, which reads mTRecommend.
                    if (mTRecommend.getType()==3) { //地址
                        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                        startActivityForResult(intent, CHOOSE_ADDRESS_RESULT);
                    } else {
                        // Other types are claimed straight away with an empty address id.
                        reciveMobileRewardActive(mTRecommend.getId(), mUserCache.getmUserSession().getToken(), "");
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            // Plain row taps do nothing; only the claim action is handled.
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same gate as for claiming: without a login the spinner just stops.
                if (mUserCache.isLogined()) {
                    getMobileRewardActiveByUser(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken());
                } else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }

            }
        });

        // Runs after the listener is set, so this refresh, delayed by 100 ms, calls onRefresh and
        // performs the first load.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        // No paging is sent, so load-more stays off.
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
        // 5 dp gap in the default background color between rows, converted to pixels for the
        // screen density.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), 1, DisplayUtil.dp2px(getActivity(), 5.0F), R.color.default_bg);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is made once here and attached before any data arrives; initTuijian only
        // refills it.
        mHuodongAdapter = new TuijianAdapter(getActivity());
        mRecyclerView.setAdapter(mHuodongAdapter);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request is used; the picked address comes back as the
        // Serializable extra "address".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_ADDRESS_RESULT) {
                TAddress address = (TAddress) data.getSerializableExtra("address");
                if (address != null) {
                    // The numeric id is sent as text; for example, address id 57 becomes "57" in
                    // addr_id.
                    int addr_id = address.getId();
                    reciveMobileRewardActive(mTRecommend.getId(), mUserCache.getmUserSession().getToken(), addr_id + "");
                }
            }
        }
    }

    /**
     * User info events do not reload the list; only a refresh or a successful claim does.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /**
     * 获取用户奖励列表
     *
     * @param userid
     * @param token
     */
    private void getMobileRewardActiveByUser(int userid, String token) {
        // POST with user_id, client_type and token; no paging fields are sent.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getMobileRewardActiveByUser.htm", RequestMethod.POST);
        request.add("user_id", userid);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(getActivity()).sendRequest(3, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply is asynchronous; if the activity is gone or finishing, nothing is
                // touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd getMobileRewardActiveByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The spinner stops before parsing, so it ends even for a non-200 status or an
                    // error code.
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (null != resultJson) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // The data part is written back to JSON and parsed again with
                                    // a TypeToken to get a typed List<RewardActiveReciveVo>.
                                    List<RewardActiveReciveVo> rewards = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<RewardActiveReciveVo>>() {
                                    }.getType());
                                    initTuijian(rewards);
                                    break;
                                // Codes -300 and -200 show the server's message, -201 opens login,
                                // and any other code is ignored, so the list keeps its old items.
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
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    // A failed load only stops the spinner, and no message is shown.
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }


    /**
     * 提交领取奖励,
     *
     * @param mRecId
     * @param token
     * @param addrId 不需要地址时传空字符串
     */
    private void reciveMobileRewardActive(int mRecId, String token, String addrId) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/reciveMobileRewardActive.htm", RequestMethod.POST);
        request.add("recive_id", mRecId);
        request.add("client_type", "android");
        request.add("token", token);
        // Always sent; it is an empty string when the reward needs no address.
        request.add("addr_id", addrId);
        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The spinner is not stopped here, since a claim does not start it; only the
                // success branch below starts one.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd reciveMobileRewardActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (null != resultJson) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    // Setting refreshing fires the refresh listener, which loads
                                    // the reward list from the server again.
                                    mSwipeToLoadLayout.setRefreshing(true);
                                    mUserCache.login();
                                    break;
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
                // A failure is only logged: there is no activity check and no message, and
                // mTRecommend still holds the last tapped item.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
