/*
 * Shows the signed-in user's unpaid orders as a paged list with pull-to-refresh and load-more, and
 * handles row taps and row actions. Refresh, load-more and EventBus messages 1001 and 1016 all
 * call queryOrderListMobilePage, whose response fills the adapter through initUI. The shared PAGE
 * counter is reset to 1 on each reload, raised by each load-more and stepped back by restorePage
 * when a later page fails. Cancelling an order goes through updateOrderAtMobile, which on success
 * posts message 1016 so the list reloads from page 1. orderPay starts a payment; its alipay route
 * runs the SDK call on a worker thread and reports back through mHandler.
 */
package com.talnemex.qingshijie.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.fragment.UserInfoBasedFragment;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.PayResult;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderWaitPayAdapter;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWaitPayFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {
    @Bind(R.id.no_data_tip)
    ImageView mNoData;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderWaitPayAdapter mOrderAdapter;
    /**
     * Page last requested: 1 after a refresh, raised by each load-more and lowered again by
     * restorePage when that page is not delivered.
     */
    private int PAGE = 1;
    /**
     * Sent as pageSize; a reply with at least this many orders turns load-more on, and fewer turns
     * it off.
     */
    private int PAGESIZE = 10;
    private static final int SDK_PAY_FLAG = 1;//支付宝支付返回码
    private static final int SDK_AUTH_FLAG = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache must be set before the listeners in initRefresh and onUserInfoUpdated read it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Binding must come before initRecyclerView and initRefresh, which use mRecyclerView,
        // mSwipeToLoadLayout and mNoData.
        ButterKnife.bind(this, view);
        // Registers this fragment so EventMsg posts reach onUserInfoUpdated on the main thread.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initRefresh();
        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg eventMsg) {
        // Only codes 1001 and 1016 reload; 1016 is also what updateOrderAtMobile posts after a
        // successful status change. Any other code is ignored, and so is either code while logged
        // out.
        switch (eventMsg.getMsg()) {
            case 1001:
            case 1016:
                // 获取用户订单列表
                if (mUserCache.isLogined()) {
                    MobileUserSession session = mUserCache.getmUserSession();
                    PAGE = 1;
                    // The third argument is order_type, which is 1 in every call here.
                    queryOrderListMobilePage(session.getUser().getId(), session.getToken(), 1, PAGE);
                }
                break;
        }
    }

    /**
     * Appends one page of orders. For page 1 the caller has already cleared the adapter, so the
     * list holds pages 1 to PAGE in order. It also reinstalls the row listeners and updates the
     * load-more switch and the empty tip.
     */
    private void initUI(List<SubmitOrderVo> submitOrderVos) {
        mOrderAdapter.addItems(submitOrderVos);

        mOrderAdapter.setItemClickListener(new OrderWaitPayAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubmitOrderVo submitOrderVo = mOrderAdapter.getItemData(position);
                // Deal type 1 opens OrderDetailJifenWaitPayActivity; null or any other value opens
                // OrderDetailWaitPayActivity. The order id goes as a String extra named id.
                if (submitOrderVo.getDeal_type() != null && submitOrderVo.getDeal_type() == 1) {
                    Intent intent = new Intent(getActivity(), OrderDetailJifenWaitPayActivity.class);
                    intent.putExtra("id", submitOrderVo.getId() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrderDetailWaitPayActivity.class);
                    intent.putExtra("id", submitOrderVo.getId() + "");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemHandleClick(View view, int position, String action) {
                SubmitOrderVo submitOrderVo = mOrderAdapter.getItemData(position);
                if (action.equals("取消订单")) {
                    // Sends status 1, whose success toast is the cancelled message; the list
                    // refresh follows from the 1016 event that the success posts.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), submitOrderVo.getId(), 1);
                } else if (action.equals("去付款")) {
                    // This action does not pay here; it opens the same detail screen as a row tap,
                    // chosen by the same deal-type rule.
                    if (submitOrderVo.getDeal_type() != null && submitOrderVo.getDeal_type() == 1) {
                        Intent intent = new Intent(getActivity(), OrderDetailJifenWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }
                }
            }
        });

        // With PAGESIZE 10, a reply of 10 orders enables load-more and a reply of 7 disables it; a
        // null list also disables it.
        if (submitOrderVos != null && submitOrderVos.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Counts the whole adapter, not just this page, so an empty later page keeps the tip
        // hidden when earlier orders exist.
        if (mOrderAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // canScrollVertically returns false, so the RecyclerView itself never scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a 5 dp gap drawn in default_bg, converted to pixels for this
        // device.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getActivity(), 5), R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mOrderAdapter = new OrderWaitPayAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    private void initRefresh() {
        // Starts in the refreshing state with load-more off; only initUI turns load-more on, and
        // only after a full page arrives.
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // swipetoloadlayout配置
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                PAGE = 1;
                queryOrderListMobilePage(session.getUser().getId(), session.getToken(), 1, PAGE);
            } else {
                // Without a login no request is sent, so the spinner is stopped here or it would
                // keep turning.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession session = mUserCache.getmUserSession();
                // PAGE is raised before the request; if that page fails, restorePage lowers it
                // again so the next load-more asks for the same page.
                PAGE++;
                queryOrderListMobilePage(session.getUser().getId(), session.getToken(), 1, PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Fetches one page of orders. The data is read only for HTTP 200 with result code 200; any
     * other HTTP code or result code hands page to restorePage. Result code -201 opens
     * LoginActivity.
     */
    private void queryOrderListMobilePage(int user_id, String api_token, int order_type, int page) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderListMobilePage.htm",
                RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", api_token);
        request.add("order_type", order_type);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The reply can arrive after the activity has gone, so the views are touched only
                // while the activity is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        // A reply that parses to null or has a non-200 code restores the page
                        // counter. The switch below still runs for a non-null reply, so -201 is
                        // handled after the restore.
                        if (resultJson == null || resultJson.getCode() != 200) {
                            restorePage(page);
                        }
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    JSONObject jsonObject = null;
                                    try {
                                        // getData is serialised again with Gson so org.json can
                                        // test for a non-null result key, and the array is then
                                        // read back with Gson as SubmitOrderVo objects. A missing
                                        // or null result leaves the list unchanged.
                                        jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                        if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                                            List<SubmitOrderVo> submitOrderVos = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<SubmitOrderVo>>() {
                                            }.getType());
                                            // A first page replaces the list, and later pages
                                            // append to it.
                                            if (page == 1) {
                                                mOrderAdapter.clearItems();
                                            }
                                            initUI(submitOrderVos);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -201: {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                    } else {
                        restorePage(page);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Runs before the activity check, since it only changes the counter.
                restorePage(page);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        }, false);
    }

    /**
     * Undoes the PAGE advance for a page that was not delivered. Example: load-more moves PAGE
     * from 2 to 3 and page 3 fails, so PAGE returns to 2. Page 1 never lowers it. If a refresh has
     * reset PAGE to 1 in the meantime, PAGE no longer equals page and is left alone.
     */
    private void restorePage(int page) {
        if (page > 1 && PAGE == page) {
            PAGE--;
        }
    }

    /**
     * Sends a status change for one order. On result code 200 the toast is chosen by status (1, 2
     * or 3; any other value shows none), and EventMsg 1016 is posted, which reloads page 1 through
     * onUserInfoUpdated. Result code -201 opens LoginActivity.
     */
    private void updateOrderAtMobile(String api_token, int order_id, int status) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm",
                RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", api_token);
        request.add("order_id", order_id);
        request.add("status", status);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if (status == 1) {
                                ToastUtils.showShort("订单已取消");
                            } else if (status == 2) {
                                ToastUtils.showShort("订单已删除");
                            } else if (status == 3) {
                                ToastUtils.showShort("已收货");
                            }
                            EventBus.getDefault().post(new EventMsg(1016));
                            break;
                        case -201: {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * Requests payment data for an order. For pay_way alipay the data string goes to alipayThread;
     * for weixinApp an empty data string shows a failure toast; any other pay_way calls
     * mUserCache.login(). Result codes -200 and -300 show the server message.
     */
    private void orderPay(int user_id, String api_token, int order_id, int order_type, String pay_way) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm",
                RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", api_token);
        request.add("order_id", order_id);
        request.add("order_type", order_type);
        request.add("pay_way", pay_way);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if ("alipay".equals(pay_way)) {
                                alipayThread(resultJson.getData().toString());
                            } else if ("weixinApp".equals(pay_way)) {
                                JSONObject jsonObject = null;
                                String extData = GsonUtil.getGson().toJson(resultJson.getData());
                                if (TextUtils.isEmpty(resultJson.getData().toString())) {
                                    ToastUtils.showShort("支付失败");
                                    return;
                                }
                                try {
                                    jsonObject = new JSONObject(extData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mUserCache.login();
                            }
                            break;
                        case -200:
                        case -300:
                            ToastUtils.showShort(resultJson.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * 支付宝支付业务
     */
    private void alipayThread(final String payInfo) {
        // The payV2 call runs on a new thread, and its result map is sent to mHandler with what
        // set to SDK_PAY_FLAG, so the result is read on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact status string 9000 leads to mUserCache.login(); any other
                    // status, including null, ends without action.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        mUserCache.login();

                    }
                    break;
                }
                // Messages other than SDK_PAY_FLAG are ignored.
                default:
                    break;
            }
        }
    };
}
