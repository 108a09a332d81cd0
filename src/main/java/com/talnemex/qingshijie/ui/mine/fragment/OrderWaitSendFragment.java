/*
 * Shows a paged list of the signed-in user's orders, always requested with order type 3, and opens
 * a detail screen when a row is tapped. Pull-to-refresh, load-more and EventBus events all call
 * queryOrderListMobilePage with the shared PAGE counter. Its callback parses the reply and hands
 * the rows to initUI, which fills the adapter and sets the load-more switch and the empty tip. The
 * file also holds an order-status call and a payment path: showPayWay, then orderPay, then
 * alipayThread, which returns its result to mHandler. The views must be bound before
 * initRecyclerView and initRefresh run, because both use the bound fields.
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
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.PayResult;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.model.TOrderList;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitSendActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitSendActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderAllAdapter;
import com.talnemex.qingshijie.ui.mine.adapter.PayWayAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.MyDialog;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mUserCache is inherited from the base class and is assigned in onCreateView. Every login check
 * and session lookup here reads it.
 */
public class OrderWaitSendFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The empty-state image is shown or hidden only after a first-page load.
     */
    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * Holds the page last requested, starting at 1. Refresh and the event handler reset it to 1,
     * load-more adds one, and onFailed steps a failed load-more back.
     */
    private int PAGE = 1;
    /**
     * Sets how many rows each request asks for. A reply with at least this many rows is taken as a
     * sign that another page may exist.
     */
    private int PAGESIZE = 10;
    /**
     * Stores the payment channel chosen last; the dialog's row click writes it and passes it to
     * orderPay.
     */
    private String mPayWay;

    /**
     * Created in initRecyclerView. initUI appends rows to it, and a first-page reply clears it
     * beforehand.
     */
    private OrderAllAdapter mOrderAdapter;

    /**
     * Tags the message that alipayThread posts with the PayTask result, so handleMessage can pick
     * it out.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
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
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any other result status is ignored, and nothing refreshes the cache in
                        // that case.
                        mUserCache.login();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    }
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache is set first because the refresh listeners and the event handler read it.
        mUserCache = UserCache.getInstance(getActivity());
        View view = inflater.inflate(R.layout.refresh_recyclerview_layout,container,false);
        // Binding must come before initRecyclerView and initRefresh, which dereference the bound
        // views.
        ButterKnife.bind(this,view);
        // Registering lets onUserInfoUpdated receive EventMsg posts on the main thread.
        EventBus.getDefault().register(this);

        initRecyclerView();
        initRefresh();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        int status = msg.getMsg();
        switch (status){
            case 1001:
            case 1016:
            case 1017:
            case 1018:
                if(mUserCache.isLogined()){
                    MobileUserSession userSession = mUserCache.getmUserSession();
                    PAGE = 1;
                    // Resetting PAGE before the call makes the reply clear the adapter. For
                    // example, with PAGE at 4 after several load-mores, an event sends page 1 and
                    // replaces the list.
                    queryOrderListMobilePage(userSession.getUser().getId(),userSession.getToken(),3,PAGE);
                }
                break;
        }
    }

    private void initUI(List<SubmitOrderVo> orders) {
        // This always appends; the list is only replaced because the caller clears the adapter
        // first when page is 1.
        mOrderAdapter.addItems(orders);
        // The listener is set again on each load. The last one set is the one the adapter uses.
        mOrderAdapter.setItemClickListener(new OrderAllAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubmitOrderVo submitOrderVo = (SubmitOrderVo) mOrderAdapter.getItemData(position);
                // A null deal type, or any value other than 1, falls through to the regular detail
                // screen.
                if(submitOrderVo.getDeal_type() != null && submitOrderVo.getDeal_type().intValue() == 1){
                    Intent intent = new Intent(getActivity(), OrderDetailJifenWaitSendActivity.class);
                    // The id is sent as a String extra, so the detail screens must read it with
                    // getStringExtra.
                    intent.putExtra("id",""+submitOrderVo.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), OrderDetailWaitSendActivity.class);
                    intent.putExtra("id",""+submitOrderVo.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemHandleClick(View view, int position, String button) {
            }
        });

        // With PAGESIZE 10, a reply of 10 rows turns load-more on and a reply of 7 turns it off. A
        // null list also turns it off.
        if(orders != null && orders.size() >= PAGESIZE){
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }else{
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }

        // Only a first-page reply decides the empty tip, so an empty later page leaves it as it
        // was.
        if(PAGE == 1){
            if(mOrderAdapter.getItemCount() > 0){
                mNoData.setVisibility(View.GONE);
            }else{
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);

        // The layout manager reports that it cannot scroll vertically, so the list never scrolls
        // on its own.
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 5dp gap between rows in the default_bg colour.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(),1,DisplayUtil.dp2px(getActivity(),5),R.color.default_bg);

        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addItemDecoration(decoration);

        mOrderAdapter = new OrderAllAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    private void initRefresh() {
        // The layout starts in the refreshing state. Load-more stays off until initUI sees a full
        // page.
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            // When logged out, no request is sent, so the spinner has to be stopped here or it
            // would keep turning.
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                PAGE = 1;
                queryOrderListMobilePage(userSession.getUser().getId(), userSession.getToken(), 3, PAGE);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession userSession = mUserCache.getmUserSession();
                // PAGE is raised before the request. If the request fails, onFailed lowers it
                // again.
                PAGE += 1;
                queryOrderListMobilePage(userSession.getUser().getId(), userSession.getToken(), 3, PAGE);
            } else {
                // As on refresh, a logged-out user gets no request, so the load-more indicator is
                // cleared here.
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * The page argument is captured by the callbacks, which lets them tell a first-page reply from
     * a later one and check it against PAGE.
     */
    private void queryOrderListMobilePage(int user_id, String token, int type, int page){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderListMobilePage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_type", type);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Views are touched only while the fragment still has a live activity, since the
                // reply can arrive after the screen has closed.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // 防止崩溃: Not attached to Activity
                    return;
                }
                // Both indicators are stopped before parsing, so they end even when the reply is
                // rejected below.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // A reply with any HTTP code other than 200 leaves the list unchanged.
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if(result == null){
                        return;
                    }

                    switch (result.getCode()){
                        case 200:
                            try {
                                // The data object is turned back into JSON text, so org.json can
                                // test for and read the "result" array.
                                JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(result.getData()));
                                // A missing or null "result" leaves the current rows and the
                                // load-more state untouched.
                                if(!jsonObject.has("result") || jsonObject.isNull("result")){
                                    return;
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray("result");

                                List<SubmitOrderVo> lists = GsonUtil.getGson().fromJson(jsonArray.toString(),new TypeToken<List<SubmitOrderVo>>(){}.getType());
                                // A first-page reply clears the adapter, so refresh replaces the
                                // rows; later pages are appended to them.
                                if(page == 1){
                                    //清空集合
                                    mOrderAdapter.clearItems();
                                }

                                initUI(lists);
                            } catch (JSONException ee) {
                                ee.printStackTrace();
                            }

                            break;
                        case -201:
                            // Code -201 opens the login screen; other codes are ignored.
                            Intent cancelIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(cancelIntent);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed load-more page is stepped back, so the next load-more asks for it again.
                if (page > 1 && PAGE == page) {
                    // Checking PAGE == page leaves PAGE alone when a refresh has already reset it
                    // to 1 while this page was loading.
                    PAGE--;
                }
                // The step back happens before the activity check, so PAGE stays correct even when
                // the fragment is detached.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // 防止崩溃: Not attached to Activity
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        },false);
    }

    /**
     * Sends a new status for one order. On success it shows a toast and posts an event, and this
     * fragment's own subscriber then reloads page 1.
     */
    private void updateOrderAtMobile(String token, int order_id, int status){
        MLog.e("ddddd updateOrderAtMobile = "+order_id);
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("status", status);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (result.getCode()){
                        case 200:
                            // Status 1 maps to cancel with event 1016, 2 to delete with 1018, and
                            // 3 to received with 1017. Any other status succeeds silently with no
                            // event.
                            if(status == 1){
                                ToastUtils.showShort("订单已取消");
                                //通知刷新
                                EventBus.getDefault().post(new EventMsg(1016));
                            }else if(status == 2){
                                ToastUtils.showShort("订单已删除");
                                //通知刷新
                                EventBus.getDefault().post(new EventMsg(1018));
                            }else if(status == 3){
                                ToastUtils.showShort("已收货");
                                //通知刷新
                                EventBus.getDefault().post(new EventMsg(1017));
                            }

                            break;
                        case -201:
                            // As in the list query, -201 sends the user to the login screen.
                            Intent cancelIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(cancelIntent);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        },true);
    }

    /**
     * Opens a dialog that lists two payment channels for the given order. Choosing one sends the
     * payment request at once, with no confirm step.
     */
    private void showPayWay(TOrderList tOrderList) {
        View view = View.inflate(getActivity(), R.layout.pay_dialog, null);
        MyDialog myDialog = new MyDialog(getActivity());
        myDialog.outDuration(300);//设置消失动画
        myDialog.inDuration(300);//设置出现动画
        myDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(view);
        myDialog.show();
        ButterKnife.bind(view, myDialog);

        // The dialog's list is found in the dialog content by the same id name that the fragment's
        // own list uses.
        RecyclerView dialogRecycler = ButterKnife.findById(myDialog, R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity()).margin(DisplayUtil.dp2px(getActivity(), 20), DisplayUtil.dp2px(getActivity(), 10)).build();

        dialogRecycler.setLayoutManager(manager);
        dialogRecycler.addItemDecoration(decoration);


        PayWayAdapter payWayAdapter = new PayWayAdapter(getActivity());
        payWayAdapter.addItem("微信支付");
        payWayAdapter.addItem("支付宝");
        dialogRecycler.setAdapter(payWayAdapter);
        // For example, when row 1 is tapped while row 0 is selected, mPayWay becomes "alipay" and
        // orderPay runs with order_type 1. Tapping the row that is already selected does nothing.
        payWayAdapter.setItemClickListener((itemView, position) -> {

            if (payWayAdapter.getCurrentSelect() != position) {
                payWayAdapter.setCurrentSelect(position);
                if (position == 0) {
                    // 微信支付
                    mPayWay = "weixinApp";
                } else if (position == 1) {
                    // 支付宝支付
                    mPayWay = "alipay";
                }
                // The session is read straight from the cache, with no isLogined check before it
                // is used.
                MobileUserSession userSession = mUserCache.getmUserSession();
                orderPay(userSession.getUser().getId(),userSession.getToken(),tOrderList.getId(),1,mPayWay);
            }
        });

        View dialogCloseImage = ButterKnife.findById(myDialog, R.id.close);
        // The close image only dismisses the dialog; it does not change mPayWay.
        dialogCloseImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 支付宝
     */
    private void alipayThread(String param){
        final String orderInfo = param; // 订单信息

        // The runnable runs payV2 on the new thread and posts the returned map to mHandler as an
        // SDK_PAY_FLAG message.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 订单支付
     */
    private void orderPay(int user_id, String token, int order_id, int order_type, String pay_way){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        request.add("user_id",user_id);
        request.add("client_type","android");
        request.add("token",token);
        request.add("order_id",order_id);
        request.add("order_type",order_type);
        request.add("pay_way",pay_way);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (result.getCode()){
                        case 200:
                            // The string form of the data object is passed to PayTask as the order
                            // info.
                            if("alipay".equals(pay_way)){
                                //支付宝生成支付信息
                                alipayThread(result.getData().toString());
                            }else if("weixinApp".equals(pay_way)){
                                String orderString  = GsonUtil.getGson().toJson(result.getData());
                                //微信
                                if(TextUtils.isEmpty(result.getData().toString())){
                                    ToastUtils.showShort("支付失败");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(orderString);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }else{
                                // This branch is reached for any pay_way other than the two
                                // checked above.
                                mUserCache.login();
                            }

                            break;
                        // Codes -200 and -300 show the server's message; all other codes are
                        // ignored.
                        case -200:
                        case -300:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        },true);
    }
}
