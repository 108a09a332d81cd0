/*
 * Loads the logged-in user's recommendation rewards into a non-scrolling list and lets the user
 * claim one. The adapter is created once in initRecyclerView and refilled by initUI on each load,
 * so initUI relies on onCreateView having run. A delayed switch of the refresh indicator to on
 * starts the fetch through the refresh listener. A successful claim switches it on again so the
 * list reloads.
 */
package com.talnemex.qingshijie.ui.income.fragment;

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
import com.talnemex.qingshijie.model.TRecommend;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.RecommendAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.List;

public class RecommendFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created once and reused across loads; initUI clears and refills it instead of replacing it.
     */
    private RecommendAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read by the refresh listener and the click handler, so it is set before either is
        // created.
        mUserCache = UserCache.getInstance(getActivity());
        View v = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        ButterKnife.bind(this, v);
        initRecyclerView();
        initRefresh();
        return v;
    }


    /**
     * Clearing before adding makes each load replace the rows rather than append to them; the
     * click listener is also installed again on every load.
     */
    private void initUI(List<TRecommend> lists)
    {
        mAdapter.clearItems();
        mAdapter.addItems(lists);
        mAdapter.setItemClickListener(new RecommendAdapter.ItemClickListener() {
            @Override
            public void onItemGetClick(View v, int pos) {
                //点击领奖
                if(mUserCache.isLogined()) {
                    // The claim is keyed by the tapped item's id and the token alone; no user id
                    // is sent.
                    reciveMobileRewardActive(((TRecommend) mAdapter.getItemData(pos)).getId(),mUserCache.getmUserSession().getToken());
                }else{
                    //没有登录  跳转到登录
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    startActivity(login);
                }
            }

            @Override
            public void onItemClick(View v, int pos) {

            }
        });
    }

    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Logged-out users get no request, and the indicator is switched off at once.
                if(mUserCache.isLogined()){
                    //用户登录
                    getMobileRewardActiveByUser(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken());
                }else{
                    //用户未登录
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });
        // Switching refreshing on 100 ms after setup is what starts the first load via the
        // listener above.
        mSwipeToLoadLayout.postDelayed( new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        },100);
        // One request returns the whole list, so load-more is disabled.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

    }

    /**
     * Vertical scrolling is switched off on the layout manager, so the list lays out all rows
     * without scrolling itself.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((LinearLayoutManager) lm).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);

        // The adapter exists before any load finishes, so initUI can clear and refill it.
        mAdapter = new RecommendAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }


    /**
     * Fetches the user's recommendation rewards with request id 2 and hands the parsed list to
     * initUI; both callbacks end the refresh indicator.
     */
    private void getMobileRewardActiveByUser(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getMobileRewardActiveByUser.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getMobileRewardActiveByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                mSwipeToLoadLayout.setRefreshing(false);
                // A non-200 HTTP code or a null body leaves the rows as they were.
                if (response.responseCode() == 200) {
                    ResultJson jsonResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (jsonResult != null) {
                        switch (jsonResult.getCode()) {
                            case 200: {
                                // The data part is written back to JSON and parsed with a
                                // TypeToken so Gson knows the element type is TRecommend.
                                Type type = new TypeToken<List<TRecommend>>() {}.getType();
                                List<TRecommend> mrecList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(jsonResult.getData()), type);
                                initUI(mrecList);
                                break;
                            }
                            // Code -201 opens the login screen, -200 and -300 show the server
                            // message, and anything else is ignored.
                            case -201: {
                                //token 失败
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case -200:
                            case -300:
                                ToastUtils.showShort(jsonResult.getMsg());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, false);
    }

    /**
     * Sends the claim with request id 1; the result touches the refresh indicator only on success.
     */
    private void reciveMobileRewardActive(int recive_id,String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/reciveMobileRewardActive.htm", RequestMethod.POST);
        request.add("recive_id", recive_id);
        request.add("client_type", "android");
        request.add("token", token);


        NoHttpUtil.getInstance(getActivity()).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Responses arriving after the activity is gone or finishing are ignored.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd reciveMobileRewardActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson jsonResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (jsonResult != null) {
                            switch (jsonResult.getCode()) {
                                case 200: {
                                    //刷新获取  领取列表
                                    mSwipeToLoadLayout.setRefreshing(true);
                                    mUserCache.login();
                                    break;
                                }
                                case -201: {
                                    //token 失败
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                                case -200:
                                case -300:
                                    ToastUtils.showShort(jsonResult.getMsg());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed claim is only logged, and the rows stay as they were.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
