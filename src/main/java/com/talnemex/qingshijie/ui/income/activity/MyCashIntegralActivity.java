/*
 * Shows two tabs, cash and points, each backed by its own fragment in a ViewPager driven by a
 * SlidingTabLayout, and opens on the page given by the intent's "index" extra.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.ui.home.adapter.TabPagerAdapter;
import com.talnemex.qingshijie.ui.income.fragment.CashFragment;
import com.talnemex.qingshijie.ui.income.fragment.IntegralFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的现金与积分页面
 */

public class MyCashIntegralActivity extends BaseNoHttpActivity{

    /**
     * Package-private because MyCashIntegralActivity$$ViewBinder writes these fields directly.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> TITLES = new ArrayList<>();
    /**
     * Starting page; 0 unless the launching intent supplies "index".
     */
    private int mIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cash_integral_layout);

        // Binding must come before initToolBar and initUI, which dereference the bound views.
        ButterKnife.bind(this);

        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            mIndex = intent.getIntExtra("index", 0);
        }

        initToolBar();
        initUI();
    }

    private void initToolBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * Titles and fragments are paired by position, so the two lists must keep the same length and
     * order.
     */
    private void initUI(){
        TITLES.add("现金");
        TITLES.add("积分");

        List<Fragment> list = new ArrayList<>();
        list.add(new CashFragment());
        list.add(new IntegralFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), TITLES, list);
        mViewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to an existing page; ViewPager clamps an index
        // beyond the last page.
        mViewPager.setCurrentItem(mIndex);

        // The strip is attached after the pager has its adapter so it can read the page titles.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager in step with a tapped tab; reselecting the current tab does
                // nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
