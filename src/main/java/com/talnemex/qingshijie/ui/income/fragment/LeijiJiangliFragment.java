/*
 * Loads the logged-in user's reward activities into a non-scrolling list and lets the user claim a
 * reward rule. onCreateView binds the views, sets up the list and the refresh listener, and 100 ms
 * later turns refreshing on, which runs the fetch. initUI then flattens the response into a new
 * adapter. Tapping claim stores the rule in mRule: type 3 rules open the address manager and are
 * claimed in onActivityResult with the chosen address id, while other types are claimed at once. A
 * successful claim turns refreshing on again so the list reloads.
 */
package com.talnemex.qingshijie.ui.income.fragment;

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
import com.talnemex.qingshijie.model.TActiveRuleVo;
import com.talnemex.qingshijie.model.TActiveVo;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.model.TLeiji;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.LeijiAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LeijiJiangliFragment extends UserInfoBasedFragment implements LazyFragmentPagerAdapter.Laziable{

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Replaced by a new instance on every successful load rather than refilled.
     */
    private LeijiAdapter mAdapter;
    /**
     * Rule last tapped for claiming; onActivityResult reads it after the address screen returns,
     * so it is set before that screen is opened.
     */
    private TActiveRuleVo mRule;
    /**
     * Id of the last chosen address; it keeps its previous value (0 at first) between claims and
     * is sent only with type 3 rules.
     */
    private int addr_id;

    /**
     * Request code matched in onActivityResult to recognise the address manager's result.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the refresh listener and click handlers are created, since both read the user
        // cache.
        mUserCache = UserCache.getInstance(getActivity());
        View v = inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
        ButterKnife.bind(this, v);
        // The layout manager is in place before initRefresh starts the first load, whose result
        // sets the adapter.
        initRecyclerView();
        initRefresh();
        return v;
    }


    /**
     * Builds a fresh adapter and a parallel list. The adapter's rows are every rule of every
     * entry, and mActive repeats each entry's activity once per rule, so row i and mActive[i]
     * belong together. For example, entry A with 2 rules and entry B with 3 rules give 5 rows and
     * an mActive of A, A, B, B, B. Entries with a null or empty rule list add nothing to either
     * list, and a null or empty input gives an empty adapter and the placeholder image.
     */
    private void initUI(List<TLeiji> lists)
    {
        List<TActiveVo> mActive = new ArrayList<TActiveVo>();
        mAdapter = new LeijiAdapter(getActivity());
        if(lists!=null && lists.size()>0) {
            for (TLeiji item : lists ) {
                if(item.getActiveVo().getActiveRuleVos()!=null && item.getActiveVo().getActiveRuleVos().size()>0) {
                    mAdapter.addItems( item.getActiveVo().getActiveRuleVos());
                    for(int  i= 0 ; i< item.getActiveVo().getActiveRuleVos().size();i++ ){
                        mActive.add(item.getActiveVo());
                    }
                }
            }
        }
        mAdapter.setActiveVo(mActive);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new LeijiAdapter.ItemClickListener() {
            @Override
            public void onItemGetClick(View v, int pos) {
                // The tapped rule is kept in the field so a type 3 claim can finish later in
                // onActivityResult.
                mRule = (TActiveRuleVo) mAdapter.getItemData(pos);
                //领奖
                if(mUserCache.isLogined()) {
                    // getType yields an object, so equals(3) compares it with a boxed Integer;
                    // type 3 rules need a delivery address before claiming.
                    if(mRule.getType().equals(3)){
                        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                        startActivityForResult(intent,CHOOSE_ADDRESS_RESULT);
                    }else {
                        MobileUserSession userSession = mUserCache.getmUserSession();
                        // Other rule types are claimed immediately; addr_id is passed here but
                        // only sent when type is 3.
                        reciveMobileBuyActive(userSession.getUser().getId(), userSession.getToken(),mRule.getActive_id(),mRule.getId(),mRule.getType(),addr_id);
                    }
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
        // An empty adapter shows the placeholder image, and any rows hide it.
        if(mAdapter.getItemCount()>0){
            mNoData.setVisibility(View.GONE);
        }else {
            mNoData.setVisibility(View.VISIBLE);
            mNoData.setImageResource(R.mipmap.zanwushuju_tongyong);
        }

    }

    private void initRecyclerView() {
        // Vertical scrolling is switched off, so the list lays out all rows without scrolling
        // itself.
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((LinearLayoutManager) lm).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);

    }


    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address manager triggers the claim; cancelling leaves
        // the tapped rule unclaimed.
        if(resultCode == Activity.RESULT_OK && requestCode == CHOOSE_ADDRESS_RESULT) {
            TAddress address = (TAddress) data.getSerializableExtra("address");
            if (address != null) {
                addr_id =address.getId();
                MobileUserSession userSession = mUserCache.getmUserSession();
                // Completes the claim for the rule saved in mRule when the address screen was
                // opened, now with the chosen address id.
                reciveMobileBuyActive(userSession.getUser().getId(), userSession.getToken(),mRule.getActive_id(),mRule.getId(),mRule.getType(),addr_id);
            }
        }
    }

    private void initRefresh() {
        // A logged-out user gets no request, and refreshing is switched off at once so the
        // indicator does not keep spinning.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if(mUserCache.isLogined()){
                //用户登录
                getMobileBuyActiveByUser(mUserCache.getmUserSession().getUser().getId(),mUserCache.getmUserSession().getToken());
            }else{
                //用户未登录
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        // Turning refreshing on after a 100 ms delay is what starts the first load, by way of the
        // refresh listener above.
        mSwipeToLoadLayout.postDelayed( new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        },100);
        // The whole list comes from one request, so there is no load-more step.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

    }


    /**
     * Fetches the user's reward activities with request id 2 and hands the parsed list to initUI;
     * each callback ends the refresh indicator.
     */
    private void getMobileBuyActiveByUser(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/getMobileBuyActiveByUser.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);

        NoHttpUtil.getInstance(getActivity()).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Responses that arrive after the activity is gone or finishing are dropped
                // without touching views.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd getMobileBuyActiveByUser onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                    // A non-200 HTTP code or a null body leaves the current list as it is.
                    if (response.responseCode() == 200) {
                        ResultJson jsonResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (jsonResult != null) {
                            switch (jsonResult.getCode()) {
                                case 200: {
                                    // The data part is turned back into JSON and parsed again with
                                    // a TypeToken, since a plain class cannot carry the
                                    // List<TLeiji> element type.
                                    Type type = new TypeToken<List<TLeiji>>() {
                                    }.getType();
                                    List<TLeiji> mleijiList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(jsonResult.getData()), type);
                                    initUI(mleijiList);
                                    break;
                                }
                                // Code -201 sends the user to the login screen, -200 and -300 show
                                // the server's message, and other codes are ignored.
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
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }

    /**
     * Claims one reward rule with request id 222; the address id is added only for type 3, and the
     * other fields are always sent.
     */
    private void reciveMobileBuyActive(int user_id, String token, int active_id, int buy_rule_id,int type, int addr_id) {
        MLog.e("ddd reciveMobileBuyActive user_id = "+user_id + " active_id = "+active_id + " buy_rule_id = "+buy_rule_id+" type = "+type + " addr_id = "+addr_id);
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/reciveMobileBuyActive.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("active_id", active_id);
        request.add("buy_rule_id", buy_rule_id);
        request.add("type", type);
        if(type==3){
            request.add("addr_id", addr_id);
        }


        NoHttpUtil.getInstance(getActivity()).sendRequest(222, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd reciveMobileBuyActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                    // The indicator is stopped first so the success branch can turn it on again to
                    // reload.
                    mSwipeToLoadLayout.setRefreshing(false);
                    if (response.responseCode() == 200) {
                        ResultJson jsonResult = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (jsonResult != null) {
                            switch (jsonResult.getCode()) {
                                case 200: {
                                    // Turning refreshing back on re-runs getMobileBuyActiveByUser
                                    // through the refresh listener, so the list is fetched again
                                    // after the claim.
                                    ToastUtils.showShort("领取成功");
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
                // A failed claim only logs and stops the indicator; the list stays as it is.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, true);
    }
}
