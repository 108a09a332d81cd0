/*
 * Shows the signed-in user's system messages in a non-scrolling list and lets each one be deleted.
 * Views are bound in onCreateView, then the pull-to-refresh listener is set and a refresh is
 * started; the listener calls getUserMessage when a session exists. A successful load rebuilds the
 * adapter through initUI and tells the host MsgActivity whether any message is unread. The delete
 * listener handed to each adapter reads the clicked TMessage from the view's tag and calls
 * deleteUserMessage, whose success triggers a fresh getUserMessage, so the list is replaced rather
 * than edited in place.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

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
import com.talnemex.qingshijie.ui.mine.activity.MsgActivity;
import com.talnemex.qingshijie.ui.mine.adapter.SysMsgAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class SysMsgFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNodata;


    /**
     * Recreated on every successful load in initUI; the delete listener is attached to each new
     * instance.
     */
    private SysMsgAdapter msgAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mUserCache is read by the refresh listener and the delete callback, so it is set before
        // either can run.
        mUserCache = UserCache.getInstance(getActivity());
        View contentView = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding must come before initRecyclerView and initRefresh, which both use the bound
        // views.
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        initRefresh();
        return contentView;
    }


    private void initRefresh() {
        // A refresh without a login just stops the spinner and leaves whatever list is already
        // showing.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                // Type 2 is passed on every load, both here and in the reload after a delete.
                getUserMessage(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 2);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        // Refreshing is switched on only after the listener is registered, so the listener is in
        // place for this initial refresh.
        mSwipeToLoadLayout.setRefreshing(true);
        // Only pull-to-refresh is used; the request sends no page parameter.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }


    /**
     * Left empty: user-info events do not reload this list; only a refresh or a successful delete
     * does.
     */
    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    /**
     * Builds a new adapter from list on each call, so a reload replaces the old rows instead of
     * appending to them.
     */
    private void initUI(List<TMessage> list) {
        msgAdapter = new SysMsgAdapter(getActivity());
        msgAdapter.addItems(list);
        msgAdapter.setDeleteClickListener(mDeleteListener);
        mRecyclerView.setAdapter(msgAdapter);
        // Item clicks are accepted but do nothing; deletion goes through the delete listener set
        // above.
        msgAdapter.setItemClickListener(new SysMsgAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // mNodata is shown only when the adapter ends up with zero items, e.g. a load returning []
        // shows it.
        if (msgAdapter.getItemCount() > 0) {
            mNodata.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // The manager refuses vertical scrolling, so the RecyclerView does not scroll on its own;
        // setFocusable(false) keeps it from taking focus.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }


    /**
     * 获取用户消息列表
     *
     * @param userId
     * @param userToken
     * @param type      消息类型,系统消息为 2
     */
    private void getUserMessage(int userId, String userToken, int type) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getUserMessage.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", userToken);
        request.add("type", type);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply may arrive after the fragment's activity is gone or finishing; in that
                // case no view is touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The spinner stops for any completed response, whatever its HTTP status or
                    // result code.
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd getUserMessage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // Only HTTP 200 bodies are parsed; any other status leaves the current list
                    // unchanged.
                    if (response.responseCode() == 200) {
                        ResultJson resultMessage = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultMessage != null) {

                            switch (resultMessage.getCode()) {
                                case 200:
                                    // getData() is serialized back to JSON and read again with a
                                    // TypeToken so the elements come out as TMessage objects.
                                    List<TMessage> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultMessage.getData()), new TypeToken<List<TMessage>>() {
                                    }.getType());
                                    initUI(list);
                                    // The host activity must be a MsgActivity, because it is cast
                                    // to one below to report the unread state.
                                    boolean hasUnreadMsg = false;
                                    // Stops at the first message with is_read 0; e.g. flags [1, 0,
                                    // 1] give true after the second item, [1, 1] give false, and
                                    // an empty list gives false.
                                    for (TMessage msg : list){
                                        if(msg.getIs_read() == 0){
                                            hasUnreadMsg = true;
                                            break;
                                        }
                                    }
                                    // 根据是否有未读消息显示或隐藏系统消息的提示
                                    ((MsgActivity) getActivity()).showOrHideMsg(2, hasUnreadMsg);
                                    break;
                                // Result code -201 is received without any change to the list or
                                // the unread state.
                                case -201:
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only stops the spinner; the list shown stays as it was.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }

    /**
     * 删除消息记录
     *
     * @param msgId
     */
    private void deleteUserMessage(int msgId) {
        // The session is read fresh from UserCache; with no session or no user the delete is
        // dropped silently.
        UserCache userCache = UserCache.getInstance(this.getActivity());
        if (userCache.getUserSession() == null || userCache.getUserSession().getUser() == null) {
            return;
        }
        MobileUserSession user = userCache.getUserSession();
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/deleteUserMessage.htm", RequestMethod.POST);
        request.add("user_id", user.getUser().getId().intValue());
        request.add("client_type", "android");
        request.add("token", user.getToken());
        // msgId is the id of the TMessage taken from the clicked view's tag by mDeleteListener.
        request.add("user_msg_id", msgId);
        NoHttpUtil.getInstance(this.getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A delete does not start the spinner itself, but stopping it here also ends a
                    // refresh that happens to be running.
                    mSwipeToLoadLayout.setRefreshing(false);
                    MLog.e("ddd deleteUserMessage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultMessage = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultMessage != null) {
                            switch (resultMessage.getCode()) {
                                case 200:
                                    ToastUtils.showShort("删除成功");
                                    // After a delete the list is reloaded from the server rather
                                    // than the row being removed locally; the reload goes through
                                    // initUI and updates the unread state as well.
                                    getUserMessage(mUserCache.getmUserSession().getUser().getId(), mUserCache.getmUserSession().getToken(), 2);
                                    break;
                                // -200 shows a failure toast; any other result code is ignored.
                                case -200:
                                    ToastUtils.showShort("删除失败");
                                    break;
                            }
                        }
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

    /**
     * Only clicks whose view carries a TMessage tag lead to a delete; a null or other tag is
     * logged and ignored.
     */
    private View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            MLog.e("mDeleteListener  onClick " + obj);
            if (obj != null && obj instanceof TMessage) {
                TMessage msg = (TMessage) obj;
                deleteUserMessage(msg.getId());
            }
        }
    };
}
