/*
 * Search screen for customers and partners. After binding, onCreate sets the status bar colour,
 * lays out a vertical list with thin dividers, and fills it with four fixed strings. Tapping an
 * entry toasts its text and closes the screen. The back view and the home menu item also close it.
 */
package com.talnemex.qingshijie.ui.custom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.ui.home.adapter.TextAdapter;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.maning.library.MClearEditText;

/**
 * 客户和合伙人搜索界面
 *
 */
public class CustomSearchActivity extends BaseNoHttpActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.clear_search)
    TextView mClear;
    @Bind(R.id.key_word)
    MClearEditText mKeyword;
    private TextAdapter mTextAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_layout);
        // Must precede the init calls, which use the bound fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        initToolBar();
        initRecyclerView();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    /**
     * The entries are fixed strings added here; the search field's text is not read anywhere in
     * this class.
     */
    private void initUI() {
        mKeyword.setHint("搜索姓名或者注册手机号");
        mTextAdapter = new TextAdapter(getBaseContext());
        mTextAdapter.addItem("sdf");
        mTextAdapter.addItem("sdfa是");
        mTextAdapter.addItem("sdf发的");
        mTextAdapter.addItem("sdfwee ");
        mRecyclerView.setAdapter(mTextAdapter);
        // A click shows the tapped entry's text and then finishes the activity, so selecting an
        // item ends the search.
        mTextAdapter.setItemClickListener((view, position) -> {
            ToastUtils.showShort(mTextAdapter.getItemData(position));
            finish();
        });

        // The clear label is visible only while the adapter holds at least one item.
        if (mTextAdapter.getItemCount() > 0) {
            mClear.setVisibility(View.VISIBLE);
        } else {
            mClear.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider here is 0.5 dp, half the thickness used on the customer lists.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getBaseContext(), 1, DisplayUtil.dp2px(getBaseContext(), 0.5f), R.color.line_color);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @OnClick(R.id.left_back)
    void back() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
