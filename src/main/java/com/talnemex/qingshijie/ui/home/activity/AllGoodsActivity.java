/*
 * Shows products split into one tab per category fetched from the server. onCreate binds the
 * views, registers the activity with APP and sends the category request. Only a reply with code
 * 200 reaches initUI, which turns the list into tab titles and a lazy pager with one goods page
 * per category. The title array and the category list come from the same reply, so index i of one
 * always matches index i of the other. An empty or missing category list closes the screen.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.TCategroy;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.fragment.AllGoodsFragment;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @desp 全部商品
 */

public class AllGoodsActivity extends BaseNoHttpActivity {
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;
    /**
     * Tab titles, null until the first successful category reply. getCount reads its length, so
     * the adapter must not be attached to the pager before this array is filled.
     */
    private String[] TYPE;

    private Adapter mAdapter;

    /**
     * Replaced whole by the parsed reply; getItem reads a category id from it by pager position.
     */
    private List<TCategroy> tCategroys = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_goods_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        getCategroy();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    private void initUI(List<TCategroy> datas) {
        // Example: a reply with three categories gives TYPE a length of 3, three tabs and three
        // pager pages. A null or empty list finishes the activity instead.
        if (datas != null && datas.size() > 0) {
            TYPE = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                TYPE[i] = datas.get(i).getName();
            }
            mAdapter = new Adapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setViewPager(mViewPager, TYPE);
            mViewPager.setCanScroll(true);
            mViewPager.setOffscreenPageLimit(TYPE.length);
            mViewPager.setPrepareNumber(0);
        } else {
            finish();
        }
    }

    private class Adapter extends LazyFragmentPagerAdapter {
        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Each page gets the id of the category at its own position, so tab i and page i show
            // the same category.
            return AllGoodsFragment.newInstance(tCategroys.get(position).getId());
        }

        @Override
        public int getCount() {
            return TYPE.length;
        }
    }

    @OnClick(R.id.left_back)
    void back() {
        finish();
    }

    @OnClick(R.id.key_word)
    void toSearch() {
        // Search opens only when LecoUtil.noDoubleClick() returns true, on top of the debouncing
        // listener that already wraps this click.
        if (LecoUtil.noDoubleClick()) {
            Intent intent = new Intent(getBaseContext(), SearchActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item closes the screen, and the event is still passed to the superclass
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取分类
     */
    private void getCategroy() {
        Request request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/open/getCategroy.htm", RequestMethod.POST);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd getCategroy onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // The body is read as a ResultJson envelope. Its data field is serialized again
                // and re-parsed with a TypeToken to get a typed List<TCategroy>.
                ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                if (resultJson != null) {
                    switch (resultJson.getCode()) {
                        // Code -201 and any code other than 200 leave the screen open without
                        // tabs; they do not finish it.
                        case -201:
                            break;
                        case 200:
                            tCategroys = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), new TypeToken<List<TCategroy>>() {
                            }.getType());
                            initUI(tCategroys);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged, and the screen stays open with no tabs.
                MLog.e("ddd onFailed=========== " + response.responseCode() + "  === " + response.get());
            }
        }, true);
    }
}
