/*
 * Shows a screen with a toolbar and two swipeable tabs, each backed by its own fragment. onCreate
 * inflates the layout, binds the view fields and registers with the APP singleton. It then styles
 * the toolbar, and initUI builds the pager, so the bound views must exist before either init step
 * runs.
 */
package com.talnemex.qingshijie.ui.income.activity;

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
import com.talnemex.qingshijie.ui.income.fragment.LeijiFragment;
import com.talnemex.qingshijie.ui.income.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的奖励
 */

public class MyRewardsActivity extends BaseNoHttpActivity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles, filled by initUI in the same order as the fragment list; as a field it would
     * grow again if initUI ran twice, but only onCreate calls it.
     */
    private List<String> TITLES =new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_rewards_layout);
        // Binding needs the inflated layout, so it must follow setContentView, and the init calls
        // after it dereference the bound fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        initToolBar();

        initUI();
    }


    private void initToolBar() {
        // Paints the status bar white and blanks the toolbar's own title before it becomes the
        // support action bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }


    private void initUI(){

        TITLES.add("推荐奖励");
        TITLES.add("累计奖励");

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new RecommendFragment());
        fragments.add(new LeijiFragment());

        TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), TITLES, fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        // Links the tab strip to the pager only after the adapter is set, since the tab layout
        // builds its tabs from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index, e.g. tab 1 shows the
                // LeijiFragment page.
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


}
