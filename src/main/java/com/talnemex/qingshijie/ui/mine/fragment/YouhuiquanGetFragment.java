/*
 * Lists the TYhq items the signed-in user can still receive, and lets the user take one from the
 * list or exchange a code typed into mYouhuima. A refresh calls getCanReciveYhqByUser, whose
 * success rebuilds the adapter through initUI. Tapping an item's get action calls
 * exchangeYhqByActive, and the duihuan button calls exchangeYhqByCode. Both exchanges post
 * EventMsg 1011 on success; this fragment is registered on the default EventBus and answers that
 * event by starting another refresh, so the list is reloaded after each successful exchange.
 * mUserCache supplies the user id and token for every request.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TYhq;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.YouhuiquanGetAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ThreadUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.maning.library.MClearEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouhuiquanGetFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.youhuima)
    MClearEditText mYouhuima;

    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    /**
     * Replaced by each successful load; exchangeYhqByActive removes rows from whichever instance
     * is current when its reply arrives.
     */
    private YouhuiquanGetAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mUserCache = UserCache.getInstance(getActivity());
        View contentView = inflater.inflate(R.layout.youhuiquan_fm_layout, container, false);
        ButterKnife.bind(this, contentView);
        mRecyclerView.setFocusable(false);
        initRecyclerView();
        initRefresh();
        // Registration lets onUserInfoUpdated receive the 1011 events this fragment posts after
        // its own exchanges, as well as those from any other poster.
        EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * Runs on the main thread and acts only on code 1011, switching refreshing on after a 100 ms
     * delay so the refresh listener reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(final EventMsg eventMsg) {
        if (eventMsg.getMsg() == 1011) {
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 100);
        }


    }

    private void initRefresh() {
        // The initial refresh is posted 100 ms ahead, so the listener registered just below is
        // already in place when refreshing turns on.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A session is required, so a logged-out user only has the spinner stopped.
                if (mUserCache.isLogined()) {
                    MobileUserSession ms = mUserCache.getmUserSession();
                    getCanReciveYhqByUser(ms.getUser().getId(), ms.getToken());
                } else {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });

    }


    private void initUI(List<TYhq> list) {
        // Load-more stays off; each load replaces the whole list.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new YouhuiquanGetAdapter(getActivity());
        adapter.addItems(list);
        adapter.setCanUse(1);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new YouhuiquanGetAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemGetClick(View view, int position) {
                // A tap while logged out is ignored here, unlike toDuihuan, which opens
                // LoginActivity.
                if (mUserCache.isLogined()) {
                    MobileUserSession ms = mUserCache.getmUserSession();
                    // The item id is sent as a string, and the position is passed on so that row
                    // can be removed as soon as the exchange succeeds.
                    exchangeYhqByActive(ms.getUser().getId(), ms.getToken(), adapter.getItemData(position).getId() + "", position);
                }
            }
        });
        // mNodata shows only when the loaded list is empty.
        if (adapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // The manager refuses vertical scrolling, so the RecyclerView does not scroll by itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.duihuan)
    void toDuihuan() {
        // Nothing happens unless LecoUtil.noDoubleClick() returns true; this check comes on top of
        // the binder's debouncing.
        if (LecoUtil.noDoubleClick()) {
            // Only an empty field is rejected; text made of spaces passes, e.g. " " is sent to
            // exchangeYhqByCode as typed.
            if (TextUtils.isEmpty(mYouhuima.getText().toString())) {
                ToastUtils.showShort("请输入优惠码");
            } else if (mUserCache.isLogined()) {
                MobileUserSession ms = mUserCache.getmUserSession();
                exchangeYhqByCode(ms.getUser().getId(), ms.getToken(), mYouhuima.getText().toString());
            } else {
                // Without a login the typed text is kept and LoginActivity is opened instead of
                // sending the request.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }


    private void getCanReciveYhqByUser(int userId, String userToken) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getCanReciveYhqByUser.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", userToken);
        // The what value is 0 here, 1 for exchangeYhqByActive and 2 for exchangeYhqByCode, so the
        // three calls carry distinct request ids.
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Views are touched only while the activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd getCanReciveYhqByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // A non-200 HTTP status stops the spinner but leaves the list as it is.
                    if (response.responseCode() == 200) {
                        ResultJson resultMessage = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultMessage != null) {
                            switch (resultMessage.getCode()) {
                                case 200:
                                    // getData() is re-serialized and parsed with a TypeToken so
                                    // each element becomes a TYhq.
                                    List<TYhq> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultMessage.getData()), new TypeToken<List<TYhq>>() {
                                    }.getType());
                                    initUI(list);
                                    break;
                                // -200 shows the server's message; any other result code changes
                                // nothing.
                                case -200:
                                    ToastUtils.showShort(resultMessage.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure stops the spinner and is logged; the current list stays.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                }
            }
        }, true);
    }

    private void exchangeYhqByActive(int userId, String userToken, String yhqId, final int pos) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/exchangeYhqByActive.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", userToken);
        request.add("id", yhqId);
        // No spinner is started for an exchange, so neither callback stops one.
        NoHttpUtil.getInstance(getActivity()).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd exchangeYhqByActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultMessage = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultMessage != null) {
                            switch (resultMessage.getCode()) {
                                case 200:
                                    ToastUtils.showShort("领取成功");
                                    // pos is the adapter position recorded at the tap; the row
                                    // disappears at once, and the 1011 event posted next then
                                    // triggers a full reload that replaces the adapter anyway.
                                    adapter.removeItem(pos);
                                    EventBus.getDefault().post(new EventMsg(1011));
                                    break;
                                case -200:
                                    ToastUtils.showShort(resultMessage.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged, with no activity check and no message to the user.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

    private void exchangeYhqByCode(int userId, String userToken, String code) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/exchangeYhqByCode.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", userToken);
        request.add("code", code);
        // Same request shape as exchangeYhqByActive, but it sends the typed code instead of an
        // item id.
        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.responseCode() == 200) {
                        ResultJson resultMessage = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultMessage != null) {
                            switch (resultMessage.getCode()) {
                                case 200:
                                    // No row is removed locally; the list updates through the
                                    // refresh that the 1011 event triggers, and the mYouhuima text
                                    // is left in place.
                                    ToastUtils.showShort("兑换成功");
                                    EventBus.getDefault().post(new EventMsg(1011));
                                    break;
                                case -200:
                                    ToastUtils.showShort(resultMessage.getMsg());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure is only logged, with no message to the user.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }

}
