/*
 * Shows a list of help topics loaded from the server, with pull-to-refresh and an entry point to
 * the feedback screen. A refresh starts programmatically shortly after creation; the refresh
 * listener calls getHelpList, and a successful response rebuilds the adapter in initUI. Tapping a
 * row opens a web page with that topic's title and html value, and the feedback menu item opens
 * FeedbackActivity.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.THelp;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.WebViewActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.adapter.HelpFeedbackAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 帮助与反馈
 */
public class HelpWithFeedbackActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;

    /**
     * Replaced with a new instance on every successful load rather than reused.
     */
    private HelpFeedbackAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set and bound before the init methods, which all use bound
        // views.
        setContentView(R.layout.recyclerview_layout);
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        initToolBar();
        initRecyclerView();
        initRefresh();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("帮助与反馈");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(getBaseContext(), 1,
                DisplayUtil.dp2px(getBaseContext(),1.0F), R.color.default_bg);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(decoration);
    }

    private void initRefresh(){
        // The 100 ms delay lets the refresh listener below be registered before the refreshing
        // state is set; getHelpList is called only from that listener, so the first load depends
        // on this refresh reaching it.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHelpList("");//刷新问题
            }
        });

        // Load-more is disabled, so the list is a single page replaced on each refresh.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);//禁用加载更多
    }

    /**
     * A fresh adapter is built on every load, so clearItems runs on an empty adapter and the list
     * always holds exactly the latest response.
     */
    private void initUI(List<THelp> list){
        mAdapter = new HelpFeedbackAdapter(getBaseContext());

        mAdapter.clearItems();
        mAdapter.addItems(list);

        mRecyclerView.setAdapter(mAdapter);

        // The click handler reads the item at the tapped position from the adapter and passes its
        // title and html as the "title" and "url" extras.
        mAdapter.setItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
            intent.putExtra("title",mAdapter.getItemData(position).getTitle());
            intent.putExtra("url",mAdapter.getItemData(position).getHtml());
            startActivity(intent);
        });

        // The empty-state image is shown when the loaded list has no items and hidden otherwise.
        if (mAdapter.getItemCount() > 0){
            mNoData.setVisibility(View.GONE);
        }else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    /**
     * Only the feedback item is handled here; everything else, and the final return value, comes
     * from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.feedback:
                //反馈
                startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the given type and, on an HTTP 200 response with a parsable, non-null body, acts on
     * server codes 200 and -201; other codes leave the list unchanged.
     */
    private void getHelpList(String type){
        Request<String> req = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/open/getHelpList.htm", RequestMethod.POST);
        req.add("type",type);

        NoHttpUtil.getInstance(this).sendRequest(0, req, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Responses that arrive while the activity is finishing are ignored, so no views
                // are touched.
                if (!HelpWithFeedbackActivity.this.isFinishing()) {
                    MLog.e("ddd getHelpList onSucceed=========== "+response.responseCode()+"  === "+response.get());
                    // The spinner is stopped before parsing so it stops even when the body is
                    // malformed or the code is unhandled.
                    mSwipeToLoadLayout.setRefreshing(false);

                    if (response.responseCode() == 200){
                        ResultJson resultJson;
                        try {
                            resultJson = GsonUtil.getGson().fromJson(response.get(),ResultJson.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (resultJson == null){
                            return;
                        }
                        switch (resultJson.getCode()){
                            case 200:
                                // The data is serialized back to JSON and parsed with a TypeToken
                                // so that whatever form Gson gave getData() becomes a typed
                                // List<THelp>.
                                List<THelp> serviceList = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),new TypeToken<List<THelp>>() {}.getType());
                                initUI(serviceList);
                                break;
                            // -201 opens the login screen while this screen stays open.
                            case -201:
                                //未登录
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only stops the spinner, and only while the activity is not
                // finishing; the existing list stays as it was.
                if (!HelpWithFeedbackActivity.this.isFinishing()) {
                    MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, false);
    }
}
