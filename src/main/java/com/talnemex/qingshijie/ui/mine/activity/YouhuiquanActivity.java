/*
 * Shows coupons on three tabs of a LazyViewPager tied to a SlidingTabLayout. onCreate reads an
 * optional start tab from the "index" extra, then sets up the toolbar, the pager and the tabs, and
 * finally swaps in a FixedSpeedScroller through reflection. The inner Adapter builds the page
 * fragments by position, and TITLES supplies both the tab labels and the page count.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.ui.mine.fragment.YouhuiquanGetFragment;
import com.talnemex.qingshijie.ui.mine.fragment.YouhuiquanUseFragment;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.FixedSpeedScroller;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

import java.lang.reflect.Field;

public class YouhuiquanActivity extends BaseNoHttpActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;

    private String[] TITLES = {"可使用", "可领取", "不可用"};
    /**
     * Defaults to the first tab; the value from the "index" extra is passed to setCurrentItem with
     * no range check here.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_viewpager_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("index")){
            mIndex = intent.getIntExtra("index",0);
        }

        initToolBar();
        initUI();
        setViewPagerScrollSpeed();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("优惠券");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // The adapter is set first, then the start page, and only then is the tab layout attached,
        // so the tabs meet a pager that is already on mIndex.
        mViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(mIndex);

        mTabLayout.setViewPager(mViewPager, TITLES);
        mViewPager.setCanScroll(true);
        //预加载
        mViewPager.setOffscreenPageLimit(TITLES.length);


        mTabLayout.setDividerColor(getResources().getColor(R.color.theme_color));
        mTabLayout.setDividerPadding(10);
        mTabLayout.setDividerWidth(1f);
    }
    /**
     * 改变viewpager切换效果的速度
     */
    private void setViewPagerScrollSpeed() {
        try {
            // Reads ViewPager's private mScroller field and replaces it on mViewPager; if the
            // field is missing or the set is rejected, the exception is swallowed and the default
            // scroll speed stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext());
            field.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back icon arrives as android.R.id.home; the keyboard is hidden before
            // finishing, and super still runs afterwards.
            case android.R.id.home:
                LecoUtil.hideInput(getBaseContext(), mTitle);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private class Adapter extends LazyFragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Pages 0 and 2 both use YouhuiquanUseFragment, told apart by the position passed to
            // newInstance, and page 1 is YouhuiquanGetFragment; this order must match TITLES.
            return position == 0 ? YouhuiquanUseFragment.newInstance(position) :
                    position == 1 ? new YouhuiquanGetFragment() :
                            YouhuiquanUseFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
