/*
 * Shows the user's messages of type 3 in a vertical list with pull-to-refresh, and lets the user
 * delete entries. onCreateView binds the views, sets up the list and puts the swipe layout into
 * its refreshing state; the refresh listener calls getUserMessage when logged in and opens the
 * login screen otherwise. A successful fetch rebuilds the adapter through initUI and reports to
 * the hosting MsgActivity, at index 1, whether any message is unread. Delete clicks come from the
 * adapter through mDeleteListener into deleteUserMessage, and a successful delete fetches the list
 * again. Every network callback does nothing once the activity is gone or finishing.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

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
import com.talnemex.qingshijie.model.TMessage;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderJiangliAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class OrderJiangliFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tip)
    ImageView mNodata;

    private OrderJiangliAdapter mOrderAdapter;

    /**
     * Handed to each new adapter in initUI. The clicked view's tag must hold its TMessage; a click
     * whose tag is null or of another type is only logged.
     */
    private View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            MLog.e("mDeleteListener  onClick "+tag);
            if (tag != null && tag instanceof TMessage){
                TMessage item = (TMessage)tag;
                deleteUserMessage(item.getId());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache is not declared in this class, so it belongs to the base class. It is set
        // before initRefresh because the refresh listener reads the login state from it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding must come before initRecyclerView and initRefresh, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        initRecyclerView();
        initRefresh();
        return view;
    }

    private void initRefresh() {
        // Each pull re-reads the login state, so logging in elsewhere takes effect on the next
        // refresh. When logged out, the spinner is stopped before the login screen opens, so it
        // does not keep spinning.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                getUserMessage(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 3);
            }else{
                mSwipeToLoadLayout.setRefreshing(false);
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        // Nothing else here starts the first load, so the initial fetch depends on this refreshing
        // state reaching the listener registered above; the listener must be set before this call.
        mSwipeToLoadLayout.setRefreshing(true);
        // The whole list comes from one request with no paging, so load-more stays off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * A fresh adapter is built on every successful fetch instead of the old one being updated, so
     * the list shows exactly the latest response. An empty array leaves the adapter with zero
     * items and shows the no-data image.
     */
    private void initUI(final List<TMessage> data) {

        mOrderAdapter = new OrderJiangliAdapter(getActivity());
        mOrderAdapter.addItems(data);
        mRecyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setDeleteClickListener(mDeleteListener);
        // Item clicks do nothing; only the delete control acts.
        mOrderAdapter.setItemClickListener(new OrderJiangliAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        if (mOrderAdapter.getItemCount() > 0){
            mNodata.setVisibility(View.GONE);
        }else{
            mNodata.setVisibility(View.VISIBLE);
        }

    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // This layout manager never scrolls vertically, and the list is not focusable, so the list
        // does not move on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Posts the user id, token, client type and tag as form fields. tag is sent as the message
     * type, 3 for this fragment.
     */
    private void getUserMessage(int id, String token, int tag) {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getUserMessage.htm", RequestMethod.POST);
        request.add("user_id", id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("type",tag);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response can arrive after the fragment has left its activity or while the
                // activity is finishing. This check keeps the view calls and the MsgActivity cast
                // below from running then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd getUserMessage onSucceed===========" + " " + response.responseCode() + "  === " + response.get());
                    // Two levels are checked: the HTTP status first, then the code inside the JSON
                    // body. Only body code 200 changes the list.
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        switch (resultJson.getCode()) {
                            case 200:
                                // getData is not typed as a list, so it is written back to JSON
                                // and parsed again with a TypeToken to get List<TMessage>.
                                List<TMessage> data = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TMessage> >() {}.getType());

                                initUI(data);
                                // showNewTip becomes true at the first message whose is_read is 0,
                                // and is then passed to MsgActivity at index 1. For example, read
                                // flags 1, 0, 1 stop the loop at the second item with true; an
                                // empty list gives false.
                                boolean showNewTip = false;
                                for (TMessage item : data){
                                    if (item.getIs_read().intValue() == 0){
                                        showNewTip = true;
                                        break;
                                    }
                                }
                                ((MsgActivity)getActivity()).showOrHideMsg(1, showNewTip);
                                break;
                            // For body code -201, and any code not listed, the list and the unread
                            // flag are left as they were.
                            case -201:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only stops the spinner, and the old list stays on screen.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }

    /**
     * Reads the session through its own UserCache lookup. When there is no session or no user,
     * nothing is sent, so a delete while logged out does nothing visible.
     */
    private void deleteUserMessage(int id){

        UserCache userCache = UserCache.getInstance(getActivity());

        MLog.e("deleteUserMessage "+" userCache.getUserSession() "+userCache.getUserSession());
        if (userCache.getUserSession() != null && userCache.getUserSession().getUser() != null){
            MLog.e("deleteUserMessage "+" id "+id);

            MobileUserSession userSession = userCache.getUserSession();
            Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "/mobile/api/user/access/deleteUserMessage.htm", RequestMethod.POST);
            // The user id is unboxed with intValue before it is added as a form field.
            request.add("user_id",userSession.getUser().getId().intValue());
            request.add("client_type","android");
            request.add("token",userSession.getToken());
            request.add("user_msg_id", id);

            NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The spinner is stopped here as well, in case a refresh started while the
                        // delete was running.
                        mSwipeToLoadLayout.setRefreshing(false);
                        MLog.e("ddd deleteUserMessage onSucceed===========" + " " + response.responseCode() + "  === " + response.get());
                        if (response.responseCode() == 200) {
                            ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                            switch (result.getCode()){
                                case 200:
                                    ToastUtils.showShort("删除成功");
                                    // A successful delete fetches type 3 again, so the list and
                                    // the unread flag reflect the removal.
                                    getUserMessage(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 3);
                                    break;
                                // For -200, and any code not listed, the list is not reloaded.
                                case -200:
                                    ToastUtils.showShort("删除失败");
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // A failed delete leaves the list unchanged.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
            }, false);

        }
    }

    /**
     * Left empty, so user-info events do not reload this list.
     */
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }
}
