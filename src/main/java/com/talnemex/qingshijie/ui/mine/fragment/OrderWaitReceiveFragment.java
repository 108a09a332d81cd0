/*
 * Shows a paged list of the logged-in user's orders, fetched with order_type 4, with
 * pull-to-refresh, load-more and an empty-state image. onCreateView binds the views, registers for
 * EventBus and sets up the list and swipe listeners. Refresh, load-more and events 1001, 1015 and
 * 1017 each call queryOrderListMobilePage when logged in; its reply clears the adapter on page 1
 * and passes the parsed list to initUI. PAGE is the shared page cursor: refresh and events reset
 * it to 1, load-more increments it, and a failed load-more steps it back. Confirming receipt calls
 * updateOrderAtMobile, which on success posts event 1017 so the list reloads from page 1.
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
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenWaitReceiveActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitReceiveActivity;
import com.talnemex.qingshijie.ui.mine.activity.WuliuActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderWaitReceiveAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待收货
 */
public class OrderWaitReceiveFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{

    /**
     * These three fields are filled by the ViewBinder during ButterKnife.bind, so they are null
     * before onCreateView binds them and again after unbind.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * Page number of the latest list request, starting at 1; the failure path reads it to undo a
     * load-more increment.
     */
    private int PAGE=1;
    /**
     * Sent as pageSize and also used as the threshold in initUI: a reply with fewer than 10 items
     * is treated as the last page.
     */
    private int PAGESIZE=10;

    /**
     * Holds every page loaded so far; it is created in initRecyclerView and cleared only when a
     * page-1 reply arrives.
     */
    private OrderWaitReceiveAdapter mOrderAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must be set before any listener runs, because every load path checks
        // mUserCache.isLogined().
        mUserCache=UserCache.getInstance(getActivity());

        View view=inflater.inflate(R.layout.refresh_recyclerview_layout,container,false);

        // Binding must come before initRecyclerView and initRefresh, which both use the bound
        // views.
        ButterKnife.bind(this,view);

        // Registration lets onUserInfoUpdated receive EventMsg posts, including the 1017 that this
        // fragment posts after a receipt is confirmed.
        EventBus.getDefault().register(this);

        initRecyclerView();
        initRefresh();

        return view;
    }




    /**
     * MAIN thread mode runs the handler on the UI thread whatever thread posted the event, so it
     * can touch the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onUserInfoUpdated(EventMsg event) {
        // Only codes 1001, 1015 and 1017 trigger a reload and any other code is ignored; when
        // logged out, nothing is requested and the list stays as shown.
        switch (event.getMsg()) {
            case 1001:
            case 1015:
            case 1017:
                if(mUserCache.isLogined()) {
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    // Resetting to 1 makes the reply replace the list instead of appending to it.
                    PAGE=1;
                    queryOrderListMobilePage(mobileUserSession.getUser().getId(),mobileUserSession.getToken(),4,PAGE);
                }
                break;
        }
    }

    /**
     * Appends one page to the adapter, then updates the click listener, the load-more switch and
     * the empty-state image. It runs once per successful page, so the same listener is set again
     * each time.
     */
    private void initUI(List<SubmitOrderVo> submitOrderVoList){
        mOrderAdapter.addItems(submitOrderVoList);

        mOrderAdapter.setItemClickListener(new OrderWaitReceiveAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubmitOrderVo submitOrderVo=(SubmitOrderVo) mOrderAdapter.getItemData(position);
                // The null check comes first because comparing a null Integer with 1 would unbox
                // it and throw. Type 1 opens OrderDetailJifenWaitReceiveActivity; any other value,
                // null included, opens OrderDetailWaitReceiveActivity.
                if(submitOrderVo.getDeal_type()!=null&&submitOrderVo.getDeal_type()==1) {
                    Intent intent = new Intent(getActivity(), OrderDetailJifenWaitReceiveActivity.class);
                    // The id is passed as a String extra, so id 57 becomes "57".
                    intent.putExtra("id", ""+submitOrderVo.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), OrderDetailWaitReceiveActivity.class);
                    intent.putExtra("id", ""+submitOrderVo.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemHandleClick(View view, int position,String type) {
                SubmitOrderVo submitOrderVo=(SubmitOrderVo) mOrderAdapter.getItemData(position);

                // The adapter reports which button was pressed by its label. "查看物流" opens
                // WuliuActivity with the whole order, "确认收货" sends status 3, and any other label
                // does nothing.
                if(type.equals("查看物流")){
                    Intent intent=new Intent(getActivity(), WuliuActivity.class);
                    intent.putExtra("data", submitOrderVo);
                    startActivity(intent);
                }else if(type.equals("确认收货")){
                    // The list does not change here; it is refreshed only after the server accepts
                    // the request and the 1017 event comes back.
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(),submitOrderVo.getId(),3);
                }
            }
        });

        // A full page means more may follow: with PAGESIZE 10, a reply of 10 items enables
        // load-more, while a reply of 7 items or a null list disables it.
        if(submitOrderVoList!=null&&submitOrderVoList.size()>=PAGESIZE){
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }else{
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }

        // Checks the adapter's total rather than this page, so an empty page 3 after 20 loaded
        // items keeps the image hidden.
        if(mOrderAdapter.getItemCount()>0) {
            mNoData.setVisibility(View.GONE);
        }else{
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once, after binding and before any reply arrives, because initUI needs mOrderAdapter to
     * exist.
     */
    private void initRecyclerView(){
        mRecyclerView.setFocusable(false);

        // Vertical scrolling is turned off in the layout manager, so the RecyclerView never
        // scrolls by itself.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Items are separated by a 5dp gap in the default_bg color, converted to pixels for the
        // screen density.
        DividerItemDecoration dividerItemDecoration =new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(getActivity(),5.0F), R.color.default_bg);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mOrderAdapter=new OrderWaitReceiveAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    /**
     * Starts with the refresh indicator showing and load-more off; only initUI turns load-more on,
     * after a full page arrives.
     */
    private void initRefresh(){
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mSwipeToLoadLayout.setOnRefreshListener(() ->{
            // When logged out, each listener stops its own indicator itself, since no request will
            // run to stop it.
            if(mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                PAGE=1;
                queryOrderListMobilePage(mobileUserSession.getUser().getId(),mobileUserSession.getToken(),4,PAGE);
            }else{
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(() ->{
            if(mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // PAGE is incremented before the request so the reply's page argument matches it;
                // for example, PAGE 2 becomes 3 and page 3 is requested.
                PAGE++;
                queryOrderListMobilePage(mobileUserSession.getUser().getId(),mobileUserSession.getToken(),4,PAGE);
            }else{
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //根据状态查询订单
    private void queryOrderListMobilePage(int userId,String token,int status,int page){
        // The page argument is captured by the listener below and decides whether the reply
        // replaces the list or appends to it.
        Request<String> request= NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/queryOrderListMobilePage.htm", RequestMethod.POST);

        request.add("user_id",userId);
        request.add("client_type","android");
        request.add("token", token);
        request.add("order_type",status);
        request.add("page",page);
        request.add("pageSize",PAGESIZE);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0,request,new HttpListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                // UI work is skipped once detached or the activity is finishing. Both indicators are
                // stopped whatever the outcome.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());

                    // Only HTTP 200 is parsed; any other status leaves the list as it is, with
                    // both indicators already stopped.
                    if (response.responseCode() == 200) {//服务器已响应
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if(resultJson!=null) {
                            switch (resultJson.getCode()) {
                                case 200://操作成功
                                    try{
                                        // Gson has already turned the data field into objects, so
                                        // it is written back to JSON text to reach its "result"
                                        // array with org.json, then parsed again as a list of
                                        // SubmitOrderVo.
                                        JSONObject jsonObject=new JSONObject(GsonUtil.getGson().toJson(resultJson.getData()) );
                                        // A missing or null "result" skips initUI, so the list,
                                        // the load-more switch and the empty-state image all stay
                                        // as they were.
                                        if(jsonObject.has("result")&&!jsonObject.isNull("result")){
                                            JSONArray jsonArray=jsonObject.getJSONArray("result");
                                            List<SubmitOrderVo> submitOrderVoList= GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<SubmitOrderVo>>(){}.getType());

                                            // A page-1 reply replaces the list; replies for later
                                            // pages are appended.
                                            if(page==1){
                                                mOrderAdapter.clearItems();
                                            }

                                            initUI(submitOrderVoList);
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }

                                    break;
                                // Code -201 opens LoginActivity and leaves the list unchanged.
                                case -201://登录失效
                                    Intent intend=new Intent(getActivity(),LoginActivity.class);
                                    startActivity(intend);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure stops the indicators and steps a failed load-more back; items already shown remain.
                if (page > 1 && PAGE == page) {
                    PAGE--;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        },false);
    }


    //根据状态变更订单状态 1：取消订单、2：删除订单、3：确认收货
    private void updateOrderAtMobile(String token, int orderId, int status){
        // Status follows the codes in the comment above; within this fragment it is only called
        // with 3.
        Request<String> request= NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);

        request.add("client_type","android");
        request.add("token", token);
        request.add("order_id", orderId);
        request.add("status", status);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0,request,new HttpListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);

                    MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());

                    if (response.responseCode() == 200) {//服务器已响应
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                        // Result code 200 shows a toast that matches the status and then posts the
                        // event; code -201 opens LoginActivity.
                        switch (resultJson.getCode()) {
                            case 200://操作成功

                                if(status==1){
                                    ToastUtils.showShort("订单已取消");
                                }else if(status==2){
                                    ToastUtils.showShort("订单已删除");
                                }else if(status==3){
                                    ToastUtils.showShort("已收货");
                                }

                                // EventBus delivers 1017 to every registered subscriber, including
                                // onUserInfoUpdated here, which reloads page 1 so the confirmed
                                // order's new state is fetched.
                                EventBus.getDefault().post(new EventMsg(1017));

                                break;
                            case -201://登录失效
                                Intent intend=new Intent(getActivity(),LoginActivity.class);
                                startActivity(intend);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        },true);
    }

    //查看物流
    private void queryOrderLogistics(String token, int orderId){
        // Posts the token and order id. Only an HTTP 200 reply is parsed, and -201 is its only
        // handled result code, which opens LoginActivity.
        Request<String> request= NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL +"mobile/api/user/access/queryOrderLogistics.htm", RequestMethod.POST);

        request.add("client_type","android");
        request.add("token", token);
        request.add("order_id", orderId);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0,request,new HttpListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Both indicators are stopped before the response is looked at, whatever its
                // status.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);

                MLog.e("ddd queryOrderLogistics onSucceed=========== " + response.responseCode() + "  === " + response.get());

                if (response.responseCode() == 200) {//服务器已响应
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    switch (resultJson.getCode()) {
                        case -201://登录失效
                            Intent intend=new Intent(getActivity(),LoginActivity.class);
                            startActivity(intend);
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
