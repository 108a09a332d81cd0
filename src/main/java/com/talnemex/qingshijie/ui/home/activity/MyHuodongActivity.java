/*
 * Shows three reward lists as swipeable pages under a sliding tab strip. onCreate inflates the
 * layout, binds the views through ButterKnife, registers the activity with APP, then styles the
 * toolbar and builds the pager. Titles and fragments are kept in two parallel lists whose
 * positions must match. The launching intent picks the page shown first.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.ui.home.adapter.TabPagerAdapter;
import com.talnemex.qingshijie.ui.home.fragment.HuodongTuijianFragment;
import com.talnemex.qingshijie.ui.home.fragment.UpVipHuodongFm;
import com.talnemex.qingshijie.ui.income.fragment.LeijiJiangliFragment;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyHuodongActivity extends BaseNoHttpActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;

    /**
     * Tab titles, filled once in initUI; entry i labels the fragment at position i of
     * fragmentList.
     */
    private List<String> TITLES = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_rewards_layout);
        // Binding must come before initToolBar and initUI, which both use the bound fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // The title is cleared before the toolbar becomes the support action bar, so no text title
        // shows beside the back icon.
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        TITLES.add("推荐奖励");
        TITLES.add("累计奖励");
        TITLES.add("升级奖励");

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HuodongTuijianFragment());
        fragmentList.add(new LeijiJiangliFragment());
        fragmentList.add(new UpVipHuodongFm());

        TabPagerAdapter mAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), TITLES, fragmentList);
        mViewPager.setAdapter(mAdapter);
        // setViewPager takes the titles through the pager, so the adapter has to be set on the
        // pager first.
        mTabLayout.setViewPager(mViewPager);

        Intent intent = getIntent();
        int mType = 0;
        if (intent != null) {
            // The "index" extra picks the opening page by position, 0, 1 or 2 in the order added
            // above; with no intent mType stays 0, and with no such extra it becomes -1.
            mType = intent.getIntExtra("index", -1);
        }

        mViewPager.setCurrentItem(mType);
        mViewPager.setCanScroll(true);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPrepareNumber(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to that page; reselecting the current tab does
                // nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Builds each page on demand: positions 0, 1 and 2 map to the same three fragment types as
     * initUI, any other position yields null, and getCount fixes the range at 3.
     */
    private class Adapter extends LazyFragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {

            Fragment fragment = null;
            if (position == 0) {
                fragment = new HuodongTuijianFragment();
            } else if (position == 1) {
                fragment = new LeijiJiangliFragment();
            } else if (position == 2) {
                fragment = new UpVipHuodongFm();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
