/*
 * Hosts three message lists in a swipeable pager under a tab bar and tracks which tabs have unread
 * messages. onCreate reads the starting tab from the intent and wires up the adapter and the tabs,
 * and onNewIntent moves to the tab that a later intent asks for. Fragments report their unread
 * state through showOrHideMsg, which updates the tab dots and posts an event once no tab is
 * unread.
 */
package com.talnemex.qingshijie.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.ui.mine.fragment.OrderJiangliFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderMsgFragment;
import com.talnemex.qingshijie.ui.mine.fragment.SysMsgFragment;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: order, reward and system messages. The "index" extra picks the opening tab.
 */
public class MsgActivity extends UserInfoBasedActvity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;

    /**
     * Titles are in adapter order: position 0 is OrderMsgFragment, 1 is OrderJiangliFragment and 2
     * is SysMsgFragment. Both the tab count and the page count come from this array.
     */
    private String[] TITLES = new String[]{"订单消息", "奖励消息", "系统消息"};
    /**
     * Unread state of each tab, as the fragments report it.
     */
    private boolean[] mUnread = new boolean[TITLES.length];
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        Intent intent = getIntent();
        // If there is no intent or no extra, the first tab opens.
        if (intent != null) {
            mIndex = intent.getIntExtra("index", 0);
        }
        initToolBar();
        initUI();
    }

    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("消息中心");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initUI() {
        // The adapter must be set before setViewPager, because the tab bar builds its tabs from
        // the pager's pages.
        mViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager, TITLES);
        // The limit equals the page count, so no page falls outside the offscreen range.
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mTabLayout.setCurrentTab(mIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra jumps back to the first tab.
        mViewPager.setCurrentItem(intent.getIntExtra("index", 0));
    }

    /**
     * Called by the message fragments: shows or hides the dot on tab index. When no tab has unread
     * messages, 1032 hides the message dot on the home and mine pages.
     */
    public void showOrHideMsg(int index, boolean show) {
        // index must be 0 to 2, or the array write throws.
        mUnread[index] = show;
        if (show) {
            mTabLayout.showDot(index);
        } else {
            mTabLayout.hideMsg(index);
        }
        // The three slots are checked by hand, so adding a tab means changing this line. 1032 is
        // posted on every call that leaves all three clear, even when nothing changed.
        if (!mUnread[0] && !mUnread[1] && !mUnread[2]) {
            EventBus.getDefault().post(new EventMsg(1032));
        }
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg) {

    }

    private class Adapter extends LazyFragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // A new fragment is made on each call, and any position above 1 gets SysMsgFragment.
            return position == 0 ? new OrderMsgFragment() :
                    position == 1 ? new OrderJiangliFragment() : new SysMsgFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
