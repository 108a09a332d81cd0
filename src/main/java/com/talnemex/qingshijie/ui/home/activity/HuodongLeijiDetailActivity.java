/*
 * Shows the rules of one activity record, handed over as the serializable "data" extra, and lets a
 * logged-in user claim from a row. A tap on a row's claim button sends a guest to login, opens the
 * address picker for a rule of type 3, or claims any other rule at once. The tapped rule stays in
 * mRule. When the picker returns an address through onActivityResult, the claim is sent for that
 * same rule with the new address id. Each claim is a POST whose reply shows a toast, refreshes the
 * user or opens login.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TActiveRuleVo;
import com.talnemex.qingshijie.model.TAddress;
import com.talnemex.qingshijie.model.TLeiji;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.LeijiAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.activity.AddressManagerActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Collections;

public class HuodongLeijiDetailActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Request code that ties the address picker's result to this screen in onActivityResult.
     */
    private int CHOOSE_ADDRESS_RESULT = 10234;

    private TLeiji mTLeiji;
    private TActiveRuleVo mRule;
    /**
     * Id of the address picked for a type-3 rule; it stays 0 until an address comes back, and the
     * request carries it only when the rule type is 3.
     */
    private int addr_id;
    private LeijiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cache is fetched here, before the click handler and onActivityResult read login
        // state and the session from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.huodong_detail_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The record is read back as a TLeiji; initUI takes the activity and its rule list from
        // it.
        if (intent != null && intent.hasExtra("data")){
            mTLeiji = (TLeiji) intent.getSerializableExtra("data");
        }

        initToolBar();
        initRecyclerView();
        initUI();
    }
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Rows are separated by a 5dp gap, converted to pixels for this screen and drawn in the
        // default background color.
        DividerItemDecoration decoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 5), R.color.default_bg);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
    }
    private void initUI() {
        mAdapter = new LeijiAdapter(getBaseContext());
        // Rows come from the rule list inside the record's activity, so the item count used on the
        // next line equals the number of rules.
        mAdapter.addItems(mTLeiji.getActiveVo().getActiveRuleVos());
        // Every rule row reads the activity at its index.
        mAdapter.setActiveVo(Collections.nCopies(mAdapter.getItemCount(), mTLeiji.getActiveVo()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new LeijiAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemGetClick(View view, int position) {
                // The tapped rule is kept in mRule because a type-3 claim only finishes later in
                // onActivityResult, after the address picker returns.
                mRule = (TActiveRuleVo) mAdapter.getItemData(position);
                if (mUserCache.isLogined()){
                    // A type-3 rule waits for an address; any other type is claimed at once, and
                    // the addr_id passed along is left out of the request for those types.
                    if (mRule.getType().equals(3)){
                        /**去选择地址*/
                        Intent luckyIntent = new Intent(getBaseContext(), AddressManagerActivity.class);
                        startActivityForResult(luckyIntent,CHOOSE_ADDRESS_RESULT);
                    }else {
                        MobileUserSession userSession = mUserCache.getmUserSession();
                        reciveMobileBuyActive(userSession.getUser().getId(),userSession.getToken(),mRule.getActive_id(),mRule.getId(),mRule.getType(),addr_id);
                    }
                }else {
                    // A guest is sent to the login screen and nothing is claimed.
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request counts; a cancelled picker leaves the rule
        // unclaimed.
        if (resultCode==RESULT_OK&&requestCode==CHOOSE_ADDRESS_RESULT){
            TAddress address = (TAddress) data.getSerializableExtra("address");
            // With no address in the result, addr_id keeps its old value and no claim is sent.
            if (address != null){
                addr_id = address.getId();
                MobileUserSession userSession = mUserCache.getmUserSession();
                reciveMobileBuyActive(userSession.getUser().getId(),userSession.getToken(),mRule.getActive_id(),mRule.getId(),mRule.getType(),addr_id);
            }
        }
    }
    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    /**活动-领取*/
    private void reciveMobileBuyActive(int userId, String token,int actid, int ruleid, int type, int addrid) {
        // Posts the user id, token, activity id, rule id and type, plus the address id only when
        // type is 3; the listener below handles the reply.
        MLog.e("ddd reciveMobileBuyActive user_id = "+userId+" active_id = "+actid+" buy_rule_id = "+ruleid+" type = "+type+" addr_id = "+addrid);
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/reciveMobileBuyActive.htm", RequestMethod.POST);
        request.add("user_id", userId);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("active_id", actid);
        request.add("buy_rule_id", ruleid);
        request.add("type", type);
        if (type == 3){
            request.add("addr_id", addrid);
        }

        // The what value 2 comes back as the first argument of both callbacks.
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd reciveMobileBuyActive onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only an HTTP 200 body is parsed; any other status is ignored, as are server
                // codes not listed below.
                switch (response.responseCode()) {
                    case 200:
                        ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                        if (resultJson != null) {
                            switch (resultJson.getCode()) {
                                case 200:
                                    ToastUtils.showShort("领取成功");
                                    // For type 3 only the toast is shown; other types also call
                                    // mUserCache.login().
                                    if (type != 3) {
                                        /**刷新用户信息*/
                                        mUserCache.login();
                                    }
                                    break;
                                // -200 and -300 show the server's own message.
                                case -200:
                                case -300:
                                    ToastUtils.showShort(resultJson.getMsg());
                                    break;
                                case -201:
                                    //发现未登录
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the user sees nothing.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
