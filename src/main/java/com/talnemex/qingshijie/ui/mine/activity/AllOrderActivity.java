/*
 * Shows a five-tab order list with one fragment per tab, and shows or hides two toolbar buttons by
 * the current tab. onCreate inflates and binds the layout, reads the starting tab from the "index"
 * extra, then sets up the toolbar, pager and tab strip. It swaps in a FixedSpeedScroller and then
 * registers with EventBus. The history button shows only on tab 0 and the edit button only on tab
 * 4. The edit button toggles between "编辑" and "完成", posting EventMsg 1006 or 1007, and selecting
 * any tab other than 4 posts 1007.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.ui.mine.fragment.OrderAllFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderCompleteFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderWaitPayFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderWaitReceiveFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderWaitSendFragment;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.FixedSpeedScroller;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.order_his)
    RoundTextView mHIs;
    @Bind(R.id.edit_tv)
    RoundTextView mEdit;

    /**
     * Tab titles in pager order; their count sets getCount and the offscreen limit, and index 4 is
     * the tab that shows the edit button.
     */
    private String[] TITLES = new String[]{"全部订单", "待付款", "待发货", "待收货", "已收货"};
    /**
     * Starting tab from the launching intent; stays 0 when the intent is null or has no "index"
     * extra.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_order_layout);
        // Binding must follow setContentView, because initToolBar and initUI below use the bound
        // fields.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            mIndex = intent.getIntExtra("index", 0);
        }
        initToolBar();
        initUI();

        setViewPagerScrollSpeed();
        EventBus.getDefault().register(this);
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("全部订单");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msgEvent) {
        // Only code 1013 is handled: it resets the edit label to "编辑" without posting anything,
        // and other codes are ignored.
        if (msgEvent.getMsg() == 1013) {
            mEdit.setText("编辑");
        }
    }

    private void initUI() {
        mViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // Button visibility for the starting tab is set by hand because the page listener is added
        // after setCurrentTab, so it does not see the initial selection.
        if (mIndex == 4) {
            mEdit.setVisibility(View.VISIBLE);
        } else {
            mEdit.setVisibility(View.GONE);
        }
        mTabLayout.setViewPager(mViewPager, TITLES);
        mViewPager.setCanScroll(true);
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mTabLayout.setCurrentTab(mIndex);
        if (mIndex == 0) {
            mHIs.setVisibility(View.VISIBLE);
        } else {
            mHIs.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs when the pager page changes. Any page other than 4 resets the label to "编辑"
                // and posts 1007, the same message a tap on "完成" sends. This happens on every such
                // selection, not only when leaving tab 4.
                if (position == 0) {
                    mHIs.setVisibility(View.VISIBLE);
                } else {
                    mHIs.setVisibility(View.GONE);
                }
                if (position == 4) {
                    mEdit.setVisibility(View.VISIBLE);
                } else {
                    mEdit.setText("编辑");
                    mEdit.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventMsg(1007));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Repeats the onPageSelected visibility rules for tab-strip taps, but leaves the
                // label text unchanged.
                if (position == 0) {
                    mHIs.setVisibility(View.VISIBLE);
                } else {
                    mHIs.setVisibility(View.GONE);
                }
                if (position == 4) {
                    mEdit.setVisibility(View.VISIBLE);
                } else {
                    mEdit.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventMsg(1007));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setViewPagerScrollSpeed() {
        try {
            // Reflection replaces ViewPager's private "mScroller" field with a FixedSpeedScroller.
            // If the field is missing or cannot be set, the catches swallow the error and the
            // pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private class Adapter extends LazyFragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Position picks the fragment in TITLES order, and any position of 4 or more falls
            // through to OrderCompleteFragment. Each call creates a new fragment instance.
            return position == 0 ? new OrderAllFragment() :
                    position == 1 ? new OrderWaitPayFragment() :
                            position == 2 ? new OrderWaitSendFragment() :
                                    position == 3 ? new OrderWaitReceiveFragment() : new OrderCompleteFragment();
        }

        @Override
        public int getCount() {
            // Reads the outer TITLES array, so adding a title adds a page; getItem then needs a
            // matching branch, or the new page gets OrderCompleteFragment.
            return TITLES.length;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A missing extra falls back to tab 0. Any exception while reading or switching is
            // swallowed, and the current tab stays.
            int index = intent.getIntExtra("index", 0);
            mViewPager.setCurrentItem(index);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.order_his)
    void toHistory() {
        // noDoubleClick adds a second repeat-tap check on top of the binder's debouncing;
        // HistoryOrderActivity starts only when it returns true.
        if (LecoUtil.noDoubleClick()) {
            startActivity(new Intent(this, HistoryOrderActivity.class));
        }
    }

    @OnClick(R.id.edit_tv)
    void edit() {
        if (LecoUtil.noDoubleClick()) {
            String text = mEdit.getText().toString();
            // The button text holds the edit state: "编辑" changes to "完成" and posts 1006, and any
            // other text changes back and posts 1007. Example: two taps starting from "编辑" post
            // 1006, then 1007.
            if (text.equals("编辑")) {
                mEdit.setText("完成");
                EventBus.getDefault().post(new EventMsg(1006));
            } else {
                mEdit.setText("编辑");
                EventBus.getDefault().post(new EventMsg(1007));
            }
        }
    }

}
