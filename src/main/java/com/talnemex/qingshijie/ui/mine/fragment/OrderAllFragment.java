/*
 * Shows the logged-in user's orders in a pull-to-refresh list, PAGESIZE rows per request, fetched
 * by queryOrderListMobilePage and handed to initUI. initUI appends rows, decides whether load-more
 * stays on and shows the empty-list image. Row taps route to a detail screen chosen from deal_type
 * and the status fields. Row buttons either open a screen or call updateOrderAtMobile, whose
 * success posts an EventBus message that this fragment's own onUserInfoUpdated receives to reload
 * page 1. PAGE is shared between the refresh and load-more listeners and the request callbacks,
 * and the failure callback rolls it back. A payment path runs showPayWay, then orderPay, then
 * alipayThread, then mHandler.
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
import com.talnemex.qingshijie.ui.mine.activity.ApplyInvoiceActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailCompleteActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenCompleteActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitReceiveActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitSendActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailShouhouActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitReceiveActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitSendActivity;
import com.talnemex.qingshijie.ui.mine.activity.WuliuActivity;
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
 * Implements the lazy-page marker interface so a LazyFragmentPagerAdapter can host it. No request
 * is made in onCreateView; the first page arrives through the refresh listener or an EventBus
 * message.
 */
public class OrderAllFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * Created in initRecyclerView, which onCreateView runs before any request can finish, so
     * initUI and the request callbacks can use it.
     */
    private OrderAllAdapter mOrderAdapter;

    /**
     * One-based number of the last requested page. Refresh and events reset it to 1, load-more
     * increments it before sending, and a failed load-more undoes that increment.
     */
    private int PAGE = 1;
    /**
     * Rows asked for per request, and also the threshold in initUI that decides whether another
     * page may exist.
     */
    private int PAGESIZE = 10;

    /**
     * Server key for the payment method last picked in the pay dialog; it is set just before
     * orderPay is called.
     */
    private String mPayWay;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache must be set before the refresh listeners or the event handler run, since both
        // read login state and the session from it.
        mUserCache = UserCache.getInstance(getActivity());

        View view = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        // Views are bound before initRecyclerView and initRefresh, which use mRecyclerView and
        // mSwipeToLoadLayout.
        ButterKnife.bind(this,view);
        // Registering lets onUserInfoUpdated receive the messages this fragment posts after
        // updating an order.
        EventBus.getDefault().register(this);

        initRecyclerView();
        initRefresh();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(EventMsg event) {
        // Each handled code reloads page 1 from scratch when a user is logged in. Codes 1016, 1018
        // and 1017 are the ones updateOrderAtMobile posts after cancel, delete and confirm
        // receipt. Any other code is ignored.
        switch (event.getMsg()) {
            case 1001:
            case 1016:
            case 1017:
            case 1018:
                if (mUserCache.isLogined()) {
                    MobileUserSession mSession = mUserCache.getmUserSession();
                    PAGE = 1;
                    queryOrderListMobilePage(mSession.getUser().getId(),mSession.getToken(),0,PAGE);
                }
                break;
        }
    }


    /**
     * Appends a page of orders and refreshes the list state. The caller has already cleared the
     * adapter when this is page 1, so calling it twice for page 1 without that clear would
     * duplicate rows.
     */
    private void initUI(List<SubmitOrderVo> mData) {
        mOrderAdapter.addItems(mData);
        mOrderAdapter.setItemClickListener(new OrderAllAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubmitOrderVo submitOrderVo = mOrderAdapter.getItemData(position);
                // deal_type is a boxed value, so it is null-checked before being compared with 1.
                // Any other value, including null, takes the regular branch.
                if (submitOrderVo.getDeal_type()!=null&&submitOrderVo.getDeal_type()==1) {
                    if (((SubmitOrderVo) submitOrderVo).getOd_status() == 0 && ((SubmitOrderVo) submitOrderVo).getPay_status() == 0) {
                        Intent intent = new Intent(getActivity(), OrderDetailJifenWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(((SubmitOrderVo) submitOrderVo).getOd_status().equals(0) &&((SubmitOrderVo) submitOrderVo).getPay_status().equals(1) && ((SubmitOrderVo) submitOrderVo).getSend_status().equals(0)){
                        Intent intent = new Intent(getActivity(), OrderDetailJifenWaitSendActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(((SubmitOrderVo) submitOrderVo).getOd_status() == 0 &&((SubmitOrderVo) submitOrderVo).getPay_status() == 1 && ((SubmitOrderVo) submitOrderVo).getSend_status().equals(1)){
                        Intent intent = new Intent(getActivity(), OrderDetailJifenWaitReceiveActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(((SubmitOrderVo) submitOrderVo).getOd_status()>=3){
                        Intent intent = new Intent(getActivity(), OrderDetailJifenCompleteActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }
                }else  {
                    // Same status routing as the Jifen branch, but to the regular detail screens,
                    // and status 4 to the after-sale one.
                    if (submitOrderVo.getOd_status() == 0 && submitOrderVo.getPay_status() == 0) {
                        Intent intent = new Intent(getActivity(), OrderDetailWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(submitOrderVo.getOd_status().equals(0) && submitOrderVo.getPay_status().equals(1) && submitOrderVo.getSend_status().equals(0)){
                        Intent intent = new Intent(getActivity(), OrderDetailWaitSendActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(submitOrderVo.getOd_status() == 0 && submitOrderVo.getPay_status() == 1 && submitOrderVo.getSend_status().equals(1)){
                        Intent intent = new Intent(getActivity(), OrderDetailWaitReceiveActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(submitOrderVo.getOd_status() == 4 ){
                        // An order in after-sale (status 4) opens the after-sale order detail.
                        Intent intent = new Intent(getActivity(), OrderDetailShouhouActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else if(submitOrderVo.getOd_status() >= 3 ){
                        Intent intent = new Intent(getActivity(), OrderDetailCompleteActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemHandleClick(View view, int position, String type) {
                SubmitOrderVo submitOrderVo = mOrderAdapter.getItemData(position);
                if (type.equals("取消订单")) {
                    // Status 1 is sent for this label. On success, the callback shows the cancel
                    // toast and posts 1016.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), submitOrderVo.getId(), 1);
                }else if(type.equals("去付款")){
                    // Paying is not done from the list: this only opens the matching wait-pay
                    // detail screen, chosen with the same deal_type rule as a row tap.
                    if(submitOrderVo.getDeal_type()!=null&&submitOrderVo.getDeal_type()==1){
                        Intent intent = new Intent(getActivity(), OrderDetailJifenWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), OrderDetailWaitPayActivity.class);
                        intent.putExtra("id", submitOrderVo.getId() + "");
                        startActivity(intent);
                    }
                }else if(type.equals("确认收货")){
                    // Status 3 is sent here. On success, the callback posts 1017, which reloads
                    // the list.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), submitOrderVo.getId(), 3);
                }else if(type.equals("删除订单")){
                    // Status 2 is sent here. On success, the callback posts 1018.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), submitOrderVo.getId(), 2);
                }else if(type.equals("申请发票")){
                    Intent intent = new Intent(getActivity(), ApplyInvoiceActivity.class);
                    // The invoice screen takes ids and nos as strings, and this passes just this
                    // one order's id and number.
                    intent.putExtra("ids", submitOrderVo.getId() + "");
                    intent.putExtra("nos", submitOrderVo.getOrder_no());
                    intent.putExtra("money", submitOrderVo.getPrice());
                    startActivity(intent);
                }else if(type.equals("查看物流")){
                    Intent intent = new Intent(getActivity(), WuliuActivity.class);
                    // The whole order object goes to the tracking screen under "data", not just
                    // its id.
                    intent.putExtra("data", submitOrderVo);
                    startActivity(intent);
                }
            }
        });

        // A short page means no more data. For example, 7 rows with PAGESIZE 10 turns load-more
        // off, while exactly 10 rows keeps it on. A null page also turns it off.
        if(mData==null||mData.size()<PAGESIZE){
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }

        // The empty image is decided only on page 1, from the adapter's total count. A later page
        // that returns no rows leaves it as it was.
        if(PAGE==1){
            if(mOrderAdapter.getItemCount()>0){
                mNoData.setVisibility(View.GONE);
            }else{
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up the list once per view creation and creates the adapter that every later page is
     * appended to.
     */
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                // The list itself never scrolls vertically. setFocusable(false) above keeps it
                // from taking focus.
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a 5dp gap drawn in the default background colour.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getActivity(), 5), R.color.default_bg);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mOrderAdapter = new OrderAllAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    private void initRefresh() {
        // 刷新和加载更多
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mSession = mUserCache.getmUserSession();
                PAGE = 1;
                // A refresh always requests page 1. The success callback then clears the adapter
                // because the captured page is 1.
                queryOrderListMobilePage(mSession.getUser().getId(),mSession.getToken(),0,PAGE);
            } else {
                // With nobody logged in, no request is sent, so the spinner must be stopped here.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mSession = mUserCache.getmUserSession();
                // PAGE is advanced before sending, so this request asks for the next page.
                // onFailed moves it back if this request fails.
                PAGE++;
                queryOrderListMobilePage(mSession.getUser().getId(),mSession.getToken(),0,PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Requests one page of orders. On success, the rows replace the list when page is 1 and are
     * appended otherwise. The page argument is captured by the callbacks, so they know which
     * request answered even if PAGE has changed since.
     */
    private void queryOrderListMobilePage(int user_id,String token,int order_type,int page) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/queryOrderListMobilePage.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        // Every caller passes 0 as the order type for this list.
        request.add("order_type", order_type);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply that arrives after the fragment is detached or the activity starts
                // finishing is dropped, so no views are touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Both indicators are stopped, because the reply may answer either a refresh or a
                // load-more.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The transport code and the server's own result code are checked separately. Only
                // HTTP 200 is parsed, and only result code 200 changes the list.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (resultJson!=null){
                        switch (resultJson.getCode()){

                            case 200:
                                JSONObject jsonObject = null;
                                try {
                                    // data is turned back into JSON text so org.json can pick out
                                    // "result". If "result" is missing or null, the list and the
                                    // indicators' later state are left as they are.
                                    jsonObject = new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()));
                                    if (jsonObject.has("result")&&!jsonObject.isNull("result")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        List<SubmitOrderVo> mData = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<SubmitOrderVo>>() {}.getType());

                                        if (page==1){
                                            mOrderAdapter.clearItems();
                                        }
                                        initUI(mData);
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            // Result code -201 opens the login screen, and the list is left
                            // unchanged. Other result codes are ignored.
                            case -201:
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                break;
                        }


                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Only a load-more that is still the latest request is undone. For example, PAGE
                // goes from 2 to 3, the request fails, and PAGE returns to 2, so the next
                // load-more asks for page 3 again. If a refresh has reset PAGE to 1 in the
                // meantime, PAGE != page and nothing changes. The rollback happens before the
                // activity check, so PAGE stays consistent even when the views are gone.
                if (page > 1 && PAGE == page) {
                    PAGE--;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }, false);
    }

    /**
     * Sends a status change for one order. The status is 1, 2 or 3 from the row buttons. The list
     * is not edited here: the EventBus message posted on success makes onUserInfoUpdated reload
     * page 1.
     */
    private void updateOrderAtMobile(String token,int order_id,int user_del){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("status", user_del);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== "+response.responseCode()+ "  === "+response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            // The posted code depends on the status sent: 1 posts 1016, 2 posts
                            // 1018 and 3 posts 1017. Any other status succeeds silently.
                            if(user_del==1){
                                ToastUtils.showShort("订单已取消");
                                EventBus.getDefault().post(new EventMsg(1016));
                            }else if(user_del==2){
                                ToastUtils.showShort("订单已删除");
                                EventBus.getDefault().post(new EventMsg(1018));
                            }else if(user_del==3){
                                ToastUtils.showShort("已收货");
                                EventBus.getDefault().post(new EventMsg(1017));
                            }
                            break;
                        // Result code -201 sends the user to the login screen instead of updating
                        // the list.
                        case -201:
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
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
     * 显示支付选择框
     */
    private void showPayWay(TOrderList  item){
        // Builds a bottom-style dialog that lists two payment methods for the given order. Picking
        // a method starts payment at once through orderPay.
        View view = View.inflate(getActivity(), R.layout.pay_dialog, null);
        MyDialog dialog = new MyDialog(getActivity());
        dialog.outDuration(300);
        dialog.inDuration(300);
        dialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.show();
        ButterKnife.bind(view,dialog);
        RecyclerView recyclerView = ButterKnife.findById(dialog,R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).margin(DisplayUtil.dp2px(getActivity(),20),DisplayUtil.dp2px(getActivity(),10)).build();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        PayWayAdapter payAdapter = new PayWayAdapter(getActivity());
        payAdapter.addItem("微信支付");
        payAdapter.addItem("支付宝");
        recyclerView.setAdapter(payAdapter);

        payAdapter.setItemClickListener((view1, position) -> {
            // Tapping the row that is already selected does nothing, so the same method is not
            // charged twice in a row from this dialog. Index 0 maps to weixinApp and index 1 to
            // alipay.
            if(payAdapter.getCurrentSelect() !=position) {
                payAdapter.setCurrentSelect(position);
                if (position==0)
                    mPayWay = "weixinApp";
                else if(position==1)
                    mPayWay = "alipay";
                MobileUserSession mSession = mUserCache.getmUserSession();
                // order_type 1 is sent for this payment, together with the method key just chosen.
                orderPay(mSession.getUser().getId(), mSession.getToken(),item.getId(), 1, mPayWay);
            }
        });

        ButterKnife.findById(dialog,R.id.close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closing only dismisses the dialog. A payment request that has already been sent
                // still runs its callback.
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs the Alipay SDK's payV2 off the main thread, because the call waits for the payment to
     * finish. The result map is handed back through mHandler with what set to SDK_PAY_FLAG.
     */
    private void alipayThread(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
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
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On a success status, the cached user is logged in again. The order list
                        // is not reloaded here.
                        mUserCache.login();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The message codes that alipayThread and mHandler agree on. Only SDK_PAY_FLAG is ever sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Asks the server to start payment for one order. On result code 200, the next step depends on
     * pay_way: alipay hands data as the order string to alipayThread, weixinApp checks that data
     * is not empty, and any other value refreshes login through mUserCache.
     */
    private void orderPay(int user_id,String token,int order_id,int order_type,String pay_way){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/orderPay.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("order_type", order_type);
        request.add("pay_way", pay_way);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd orderPay onSucceed=========== "+response.responseCode()+ "  === "+response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()) {
                        case 200:
                            if("alipay".equals(pay_way)){
                                // data's string form is passed straight to the SDK as the order
                                // info, so the server must return it as a ready-made order string.
                                alipayThread(resultJson.getData().toString());
                            }else if("weixinApp".equals(pay_way)) {
                                String WXInfo = GsonUtil.getGson().toJson(resultJson.getData());
                                // An empty data string is reported as a failed payment.
                                if(TextUtils.isEmpty(resultJson.getData().toString())){
                                    ToastUtils.showShort("支付失败");
                                }else{
                                    try {
                                        JSONObject jsonObject = new JSONObject(WXInfo);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                mUserCache.login();
                            }
                            break;
                        // Result codes -300 and -200 both show the server's message as a toast.
                        case -300:
                        case -200:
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

}
