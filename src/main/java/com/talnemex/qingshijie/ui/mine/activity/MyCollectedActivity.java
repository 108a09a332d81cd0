/*
 * Lists the logged-in user's collected goods and lets the user open or delete one. onCreate sets
 * up the list and calls loadCollect, which fetches the collection with the session's user id and
 * token, or sends a logged-out user to login. A row click chooses a detail page by the product's
 * is_integral flag, and delete posts a removal and then reloads the whole list. The page also
 * reloads when an EventMsg of 1026 or 1001 arrives on the main thread.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.talnemex.qingshijie.model.TCollected;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.ui.home.activity.IntegralGoodsDetailActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.CollectGoodsAdapter;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏. A row opens the goods detail; swiping it open shows delete. Reloads on 1026, which the
 * goods detail posts when a collection changes.
 */
public class MyCollectedActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the shown rows. getUserCollect replaces its contents, and the click handlers read rows
     * from it by position.
     */
    private CollectGoodsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before loadCollect, which reads the login state from it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.activity_my_collected);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        loadCollect();
        // Registered after the first load, so a 1026 or 1001 event posted before this point is not
        // received here.
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("我的收藏");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CollectGoodsAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new CollectGoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TCollected item = mAdapter.getItemData(position);
                // An is_integral of 1 opens the integral goods page; null, 0 or any other value
                // opens the normal goods page.
                Class<?> detail = item.getProduct().getIs_integral() != null && item.getProduct().getIs_integral() == 1
                        ? IntegralGoodsDetailActivity.class : GoodsDetailActivity.class;
                Intent intent = new Intent(getBaseContext(), detail);
                // The product id is passed as a string, so 42 becomes "42".
                intent.putExtra("id", "" + item.getProduct().getId());
                startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Closes the row that was swiped open to show delete before the request goes out.
                mAdapter.closeOpenedSwipeItemLayout();
                MobileUserSession userSession = mUserCache.getmUserSession();
                // The product's id is sent as ref_id, the key that delUserCollect removes.
                delUserCollect(userSession.getUser().getId(), userSession.getToken(),
                        mAdapter.getItemData(position).getProduct().getId());
            }
        });
    }

    private void loadCollect() {
        // When logged out, the list is left untouched and login opens, so rows from an earlier
        // load stay as they were.
        if (mUserCache.isLogined()) {
            MobileUserSession userSession = mUserCache.getmUserSession();
            getUserCollect(userSession.getUser().getId(), userSession.getToken());
        } else {
            startActivity(new Intent(getBaseContext(), LoginActivity.class));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        // 1026 and 1001 both trigger a full reload; any other code is ignored.
        if (msg.getMsg() == 1026 || msg.getMsg() == 1001) {
            loadCollect();
        }
    }

    //获取我的收藏
    private void getUserCollect(int user_id, String token) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.getUserCollect, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Replies that arrive after the page has started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd getUserCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // 200 fills the list, -200 shows the server's message and -201 opens login.
                    // Other codes and non-200 HTTP statuses leave the list as it was.
                    switch (result.getCode()) {
                        case 200:
                            // The data field is written back to JSON and read again with a
                            // TypeToken to get a typed List<TCollected>.
                            List<TCollected> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(result.getData()), new TypeToken<List<TCollected>>() {
                            }.getType());
                            // Clearing first makes each load replace the rows instead of adding to
                            // them.
                            mAdapter.clearItems();
                            mAdapter.addItems(list);
                            break;
                        case -200:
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
                // Failure is only logged, and the list keeps its rows.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, false);
    }

    /**
     * 删除收藏: ref_type 1 is a product, as in the goods detail's collect requests.
     */
    private void delUserCollect(int user_id, String token, int ref_id) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + UrlConstant.delUserCollect, RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("ref_type", 1);
        request.add("ref_id", ref_id);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                MLog.e("ddd delUserCollect onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson result = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (result.getCode()) {
                        case 200:
                            ToastUtils.showShort("删除成功");
                            // After a delete, the whole list is fetched again instead of one row
                            // being removed.
                            loadCollect();
                            break;
                        case -200:
                            ToastUtils.showShort(result.getMsg());
                            break;
                        // -201 opens login, and the row stays in the list.
                        case -201:
                            startActivity(new Intent(getBaseContext(), LoginActivity.class));
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure is only logged, and the row stays in the list.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
