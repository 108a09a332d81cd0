/*
 * Shows the logged-in user's orders of order_type 5 as a paged list, with pull-to-refresh,
 * load-more and a multi-select delete mode. onCreateView binds views, registers with EventBus and
 * sets up the list and the swipe layout. Refresh, load-more and several EventBus codes all call
 * queryOrderListMobilePage; its success handler clears the adapter for page 1, passes the rows to
 * initUI and advances PAGE. initUI resets selection, appends rows, rebinds item clicks and decides
 * whether load-more and the empty tip show. Single and batch deletes post event 1018 on success,
 * which reloads page 1.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.roundview.RoundTextView;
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
import com.talnemex.qingshijie.ui.mine.activity.ApplyInvoiceActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailCompleteActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailJifenCompleteActivity;
import com.talnemex.qingshijie.ui.mine.activity.WuliuActivity;
import com.talnemex.qingshijie.ui.mine.adapter.OrderCompleteAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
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

public class OrderCompleteFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.bottom_edit)
    RelativeLayout mBottomEdit;
    @Bind(R.id.check_all)
    CheckBox mCheckAll;
    @Bind(R.id.apply)
    RoundTextView mApply;
    @Bind(R.id.delete)
    RoundTextView mDelete;

    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * Holds the displayed orders and the set of selected positions that checkAll, toDelete and the
     * item click handler read and change.
     */
    private OrderCompleteAdapter mOrderAdapter;
    private String ids;
    private String nos;
    private double money;
    /**
     * 1-based page number. It is reset to 1 on refresh and on reload events, and raised when a
     * load-more page returns rows.
     */
    private int PAGE = 1;
    /**
     * Sent as pageSize with every request; initUI also uses it to decide whether another page may
     * exist.
     */
    private int PAGESIZE = 10;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache must be ready before any event handler or swipe callback runs, because they
        // all check the login state through it.
        mUserCache = UserCache.getInstance(getActivity());
        View mRootView = inflater.inflate(R.layout.order_completed_layout, container, false);
        ButterKnife.bind(this, mRootView);
        // Registration comes after binding, because onUserInfoUpdated touches bound views and runs
        // on the main thread.
        EventBus.getDefault().register(this);

        initRecyclerView();
        initRefresh();

        return mRootView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // Codes 1001, 1015, 1017 and 1018 reload from page 1. This fragment posts 1018 itself
        // after a successful delete, so a deletion refreshes this list. When the user is logged
        // out, these codes are ignored.
        switch (msg.getMsg()) {
            case 1001:
            case 1015:
            case 1017:
            case 1018:
                if (mUserCache.isLogined()) {
                    MobileUserSession mMobileUserSession = mUserCache.getmUserSession();
                    PAGE = 1;
                    queryOrderListMobilePage(mMobileUserSession.getUser().getId(), mMobileUserSession.getToken(), 5, PAGE);
                }
                break;

            // Selection mode shows the bottom bar and makes the adapter draw its select state; the
            // full redraw updates every visible row at once. Code 1007 reverses both, and the
            // selected positions stay in the adapter until initUI clears them.
            case 1006:
                mBottomEdit.setVisibility(View.VISIBLE);
                mOrderAdapter.setSelectedEnable(true);
                mOrderAdapter.notifyDataSetChanged();
                break;
            case 1007:
                mBottomEdit.setVisibility(View.GONE);
                mOrderAdapter.setSelectedEnable(false);
                mOrderAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after every successful page load. It posts 1013, leaves selection mode, unchecks
     * check-all and clears selections, then appends mData to whatever the adapter already holds.
     */
    private void initUI(List<SubmitOrderVo> mData) {

        EventBus.getDefault().post(new EventMsg(1013));
        mBottomEdit.setVisibility(View.GONE);
        mCheckAll.setChecked(false);
        mOrderAdapter.setSelectedEnable(false);
        mOrderAdapter.clearAllSelect();
        mOrderAdapter.addItems(mData);

        // The listener is replaced on every call, so it always refers to the current adapter
        // contents by position.
        mOrderAdapter.setItemClickListener(new OrderCompleteAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SubmitOrderVo item = mOrderAdapter.getItemData(position);

                // In selection mode a tap toggles the row, and check-all is kept in sync by
                // comparing counts: with 13 rows, selecting the 13th checks it, and deselecting
                // any row unchecks it.
                if (mOrderAdapter.isSelectedEnable()) {
                    if (mOrderAdapter.isSelected(position)) {
                        mOrderAdapter.removeSelectPosition(position);
                    } else {
                        mOrderAdapter.addSelectPosition(position);
                    }

                    if (mOrderAdapter.getMultiSelectPositions().size() == mOrderAdapter.getItemCount()) {
                        mCheckAll.setChecked(true);
                    } else {
                        mCheckAll.setChecked(false);
                    }

                    mOrderAdapter.notifyItemChanged(position);
                } else {
                    // The null test must come first, because comparing a null boxed value with 1
                    // would throw. A deal_type of 1 opens the points-order detail screen; null or
                    // any other value opens the regular detail screen.
                    if (item.getDeal_type() != null && item.getDeal_type() == 1) {
                        Intent toOrderDetail = new Intent(getActivity(), OrderDetailJifenCompleteActivity.class);
                        // The detail screens receive the id as a String, made by string
                        // concatenation.
                        toOrderDetail.putExtra("id", item.getId() + "");
                        startActivity(toOrderDetail);
                    } else {
                        Intent toOrderDetail = new Intent(getActivity(), OrderDetailCompleteActivity.class);
                        toOrderDetail.putExtra("id", item.getId() + "");
                        startActivity(toOrderDetail);
                    }
                }
            }

            @Override
            public void onItemHandleClick(View view, int position, String content) {
                SubmitOrderVo item = mOrderAdapter.getItemData(position);

                if (content.equals("申请发票")) {
                    Intent toApply = new Intent(getActivity(), ApplyInvoiceActivity.class);
                    toApply.putExtra("ids", item.getId() + "");
                    toApply.putExtra("nos", item.getOrder_no());
                    toApply.putExtra("money", item.getPrice());
                    startActivity(toApply);
                } else if (content.equals("查看物流")) {
                    Intent toWuliu = new Intent(getActivity(), WuliuActivity.class);
                    toWuliu.putExtra("data", item);
                    startActivity(toWuliu);
                } else if (content.equals("删除订单")) {
                    updateOrderAtMobile(mUserCache.getmUserSession().getToken(), item.getId(), 2);
                }
            }
        });

        // Load-more is offered only after a full page: 10 rows enable it, while 9 rows, 0 rows or
        // a null list disable it.
        if (mData != null && mData.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }

        // This uses the adapter's total, not this page's size, so a page 2 that returns 0 rows
        // after a 10-row page 1 still hides the tip.
        if (mOrderAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mBottomEdit.setVisibility(View.GONE);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //不能滚动
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 5 dp gap between rows, drawn in the default background colour.
        DividerItemDecoration dividerLine = new DividerItemDecoration(getActivity(), 1, DisplayUtil.dp2px(getActivity(), 5), R.color.default_bg);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(dividerLine);

        mOrderAdapter = new OrderCompleteAdapter(getActivity());
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    /**
     * The spinner shows at once, and load-more stays off until initUI gets a full page.
     */
    private void initRefresh() {
        mSwipeToLoadLayout.setRefreshing(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mMobileUserSession = mUserCache.getmUserSession();
                PAGE = 1;
                queryOrderListMobilePage(mMobileUserSession.getUser().getId(), mMobileUserSession.getToken(), 5, PAGE);
            } else {
                // No request is sent when the user is logged out, so the spinner has to be stopped
                // here or it would keep turning.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mMobileUserSession = mUserCache.getmUserSession();
                // The next page is requested; the page number advances only when it returns rows.
                queryOrderListMobilePage(mMobileUserSession.getUser().getId(), mMobileUserSession.getToken(), 5, PAGE + 1);
            } else {
                // Same as above for the load-more indicator.
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * When checked, every position not yet selected is added and all rows are redrawn; when
     * unchecked, the adapter's selections are cleared.
     */
    @OnClick(R.id.check_all)
    void checkAll() {

        if (mCheckAll.isChecked()) {
            if (mOrderAdapter.getItemCount() > 0) {
                for (int i = 0; i < mOrderAdapter.getItemCount(); i++) {
                    if (!mOrderAdapter.isSelected(i)) {
                        mOrderAdapter.addSelectPosition(i);
                    }
                    mOrderAdapter.notifyItemChanged(i);
                }
                mOrderAdapter.notifyDataSetChanged();
            }
        } else {
            mOrderAdapter.clearAllSelect();
        }


    }

    /**
     * Sends one batch request for all selected orders. If nothing is selected, it shows a prompt
     * instead. LecoUtil.noDoubleClick gates repeated taps.
     */
    @OnClick(R.id.delete)
    void toDelete() {

        if (LecoUtil.noDoubleClick()) {
            if (mOrderAdapter.isSelectedData()) {

                String ids = "";
                for (int i = 0; i < mOrderAdapter.getMultiSelectPositions().size(); i++) {
                    // The selected positions come back untyped and are cast to Integer to look up
                    // each row. The ids are joined with a trailing comma, for example orders 12
                    // and 15 give "12,15,", and the substring below drops the last comma to give
                    // "12,15".
                    ids += mOrderAdapter.getItemData((Integer) mOrderAdapter.getMultiSelectPositions().get(i)).getId() + ",";
                }
                MobileUserSession mMobileUserSession = mUserCache.getmUserSession();
                delelteOrderBatchMobile(mMobileUserSession.getUser().getId(), mMobileUserSession.getToken(), ids.substring(0, ids.length() - 1));
            } else {
                ToastUtils.showShort("请选择要删除的订单");
            }
        }

    }


    /**
     * 获取用户订单分页信息
     */
    private void queryOrderListMobilePage(int user_id, String token, int order_type, int page) {

        // Posts user_id, token, order_type, the 1-based page and PAGESIZE. The reply is handled on
        // the callback below.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryOrderListMobilePage.htm", RequestMethod.POST);

        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_type", order_type);
        mRequest.add("page", page);
        mRequest.add("pageSize", PAGESIZE);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The callback can arrive after the screen is gone, so views are touched only
                // while the activity is alive. Both indicators are stopped, because either refresh
                // or load-more may have started this request.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    MLog.e("ddd queryOrderListMobilePage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    if (response.responseCode() == 200) {

                        ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                        if (mResultJson != null) {

                            // -201 sends the user to login. 200 carries the list, and other codes
                            // are ignored.
                            switch (mResultJson.getCode()) {
                                case -201:
                                    Intent toLoign1 = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(toLoign1);
                                    break;
                                case 200:


                                    try {
                                        // The data object is turned back into JSON text so
                                        // org.json can check for a non-null "result" array. Gson
                                        // then reads that array into SubmitOrderVo rows.
                                        JSONObject jsonObject = new JSONObject(GsonUtil.getGson().toJson(mResultJson.getData()));
                                        if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                                            List<SubmitOrderVo> mList = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<SubmitOrderVo>>() {
                                            }.getType());

                                            // Clearing only for page 1 makes a refresh replace the
                                            // list, while later pages are appended by initUI.
                                            if (page == 1) {
                                                mOrderAdapter.clearItems();
                                            }

                                            initUI(mList);
                                            // An empty page leaves PAGE unchanged. For example, if
                                            // page 3 returns nothing, PAGE stays 2 and the next
                                            // load-more asks for page 3 again.
                                            if (mList != null && !mList.isEmpty()) {
                                                PAGE = page;
                                            }
                                        }

                                    } catch (JSONException mE) {
                                        mE.printStackTrace();
                                    }

                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Network failure only stops the indicators; the list keeps its current rows.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        }, false);
    }

    /**
     * status 状态 1取消订单 2删除订单 3确认收货
     */
    private void updateOrderAtMobile(String token, int order_id, int status) {

        // Sends the token, order_id and status code for one order. In this file it is called only
        // with status 2, from the row's delete button.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/updateOrderAtMobile.htm", RequestMethod.POST);

        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_id", order_id);
        mRequest.add("status", status);

        NoHttpUtil.getInstance(getActivity()).sendRequest(0, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd updateOrderAtMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {

                    ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                    // On 200, the toast matches the status, and event 1018 makes onUserInfoUpdated
                    // reload page 1.
                    switch (mResultJson.getCode()) {
                        case -201:
                            Intent toLoign1 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(toLoign1);
                            break;
                        case 200:
                            if (status == 1) {
                                ToastUtils.showShort("订单已取消");
                            } else if (status == 2) {
                                ToastUtils.showShort("订单已删除");
                            } else if (status == 3) {
                                ToastUtils.showShort("已收货");
                            }
                            EventBus.getDefault().post(new EventMsg(1018));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    //批量删除订单
    private void delelteOrderBatchMobile(int user_id, String token, String order_ids) {
        MLog.e("dddd delelteOrderBatchMobile");
        // order_ids is the comma-separated list built in toDelete. Unlike the single update, this
        // reply is handled only while the activity is alive.
        Request<String> mRequest = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/delelteOrderBatchMobile.htm", RequestMethod.POST);


        mRequest.add("user_id", user_id);
        mRequest.add("client_type", "android");
        mRequest.add("token", token);
        mRequest.add("order_ids", order_ids);

        NoHttpUtil.getInstance(getActivity()).sendRequest(3, mRequest, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd delelteOrderBatchMobile onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.responseCode() == 200) {

                        ResultJson mResultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);

                        switch (mResultJson.getCode()) {
                            case -201:
                                Intent toLoign1 = new Intent(getActivity(), LoginActivity.class);
                                startActivity(toLoign1);
                                break;
                            case 200:
                                ToastUtils.showShort("订单已删除");
                                // Posting 1018 reloads page 1, and the reload runs initUI, which
                                // leaves selection mode and clears the old selections.
                                EventBus.getDefault().post(new EventMsg(1018));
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

}
