/*
 * Lets the user pick one after-sale reason for an order item and submit it. onCreate reads the
 * item id and type from the intent, then loads the reasons for that type into a single-choice
 * list, where a row tap only moves the selection. submit checks the double-click guard, that a
 * reason is chosen and that the user is logged in, then posts applyAfterSale with the chosen
 * reason's content. On success it posts an EventBus message before moving on and closing.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TReturnOrderResourceSet;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.SelectTextAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后 for one order item: "order_id" is the item's id and "type" the order screens' after-sale
 * type (1 for VIP orders or status 4, else 0). The chosen reason goes as the remark; success opens
 * the after-sale list.
 */
public class ChangeReasonActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Its currentSelect holds the chosen row, and submit treats any value below 0 as no choice
     * made.
     */
    private SelectTextAdapter mAdapter;
    /**
     * Read once in onCreate; when the extras are absent mOrderId is null and mType is 0, and both
     * are sent unchanged.
     */
    private String mOrderId;
    private int mType;

    /**
     * initRecyclerView must run before returnOrderResourctList, because the reply fills mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_change_reason);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra("order_id");
            mType = intent.getIntExtra("type", 0);
        }
        initToolBar();
        initRecyclerView();
        returnOrderResourctList(mType);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("申请售后");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectTextAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
        // A tap only records the selection; nothing is sent until submit.
        mAdapter.setItemClickListener((v, position) -> mAdapter.setCurrentSelect(position));
    }

    /**
     * The checks run in order: a rejected double click returns silently, a missing reason shows a
     * toast, and a lost login opens LoginActivity. Only after all three pass is the request sent.
     */
    @OnClick(R.id.submit_btn)
    void submit() {
        if (!LecoUtil.noDoubleClick()) {
            return;
        }
        if (mAdapter.getCurrentSelect() < 0) {
            ToastUtils.showShort("请选择售后原因");
            return;
        }
        if (mUserCache.isLogined()) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            // Concatenating with "" makes the remark a String, whatever type getContent returns.
            applyAfterSale(userSession.getUser().getId(), userSession.getToken(), mOrderId, mType,
                    "" + mAdapter.getItemData(mAdapter.getCurrentSelect()).getContent());
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    // 退货原因
    private void returnOrderResourctList(int type) {
        // Only type is posted, with no user or token. Reply code 200 replaces the list, -200 shows
        // the message, and any other code or HTTP status leaves the list as it is.
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.returnOrderResourctList, RequestMethod.POST);
        request.add("type", type);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd returnOrderResourctList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case 200:
                            // getData is turned back into JSON text and read again with a
                            // TypeToken to get typed reason rows.
                            List<TReturnOrderResourceSet> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), new TypeToken<List<TReturnOrderResourceSet>>() {
                            }.getType());
                            mAdapter.clearItems();
                            mAdapter.addItems(list);
                            break;
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    // 申请售后. 1015 makes an open after-sale list reload.
    private void applyAfterSale(int user_id, String token, String order_id, int type, String remark) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.applyAfterSale, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("order_id", order_id);
        request.add("type", type);
        request.add("remark", remark);
        // Sent with what 1 and true as the last argument, while the reasons load uses what 0 and
        // false.
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd applyAfterSale onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        // On success the order is: toast, broadcast, open the list, then close
                        // this screen. Because finish runs after the new screen starts, pressing
                        // back from the list does not return here.
                        case 200:
                            ToastUtils.showShort("申请已提交");
                            EventBus.getDefault().post(new EventMsg(1015));
                            startActivity(new Intent(getBaseContext(), ShouhouActivity.class));
                            finish();
                            break;
                        // -200 and -300 both just show the server's message, and any code not
                        // listed does nothing.
                        case -200:
                        case -300:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures are only logged, so the user can tap submit again.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
