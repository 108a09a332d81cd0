/*
 * Hosts the app's five main sections behind a bottom tab bar. A five-column RecyclerView of tabs
 * drives a LazyViewPager, and the pager's adapter builds one fragment per position. Swiping is
 * off, so only a tab tap or onNewIntent changes the page, and each of them sets the tab selection
 * and the pager item together. onCreate also puts in a fixed-speed scroller by reflection, starts
 * an app version check once storage permission is granted, and saves the current version code in
 * local record 1. A tap on the cart tab at position 3 opens the login screen when no user is
 * logged in.
 */
package com.talnemex.qingshijie.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.AppVersionChecker;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.db.LocalDao;
import com.talnemex.qingshijie.model.HomeTab;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.ui.home.adapter.HomeTabAdapter;
import com.talnemex.qingshijie.ui.home.fragment.CartFragment;
import com.talnemex.qingshijie.ui.home.fragment.CategoryFragment;
import com.talnemex.qingshijie.ui.home.fragment.DiscoverFragment;
import com.talnemex.qingshijie.ui.home.fragment.MainFragment;
import com.talnemex.qingshijie.ui.home.fragment.MineFragment;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.FixedSpeedScroller;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends UserInfoBasedActvity {
    @Bind(R.id.view_pager) LazyViewPager mViewPager;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * When this field is set, onDestroy asks the thread to stop.
     */
    private static UpdateUserInfoThread sUpdateUserInfoThread;
    private HomeTabAdapter tabAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab click listener reads mUserCache, so it is filled in here, before the tabs are
        // built.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.home_layout);
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);
        StatusBarUtil.setTranslucentForImageView(this, null);
        initRecyclerView();
        initTab();
        setViewPagerScrollSpeed();
        getNewAppVersion();
        EventBus.getDefault().register(this);
        // Local record 1 gets the installed version code, stored as a String.
        LocalInfo localInfo = LocalDao.queryById(1L);
        localInfo.setApp_version_code(LecoUtil.getCurrentVersion(this)+"");
        LocalDao.updateLocal(localInfo);
    }

    /**
     * Request code that onRequestPermissionsResult matches to tell this request apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_SD = 9999;
    private void getNewAppVersion(){
        // Only write permission is checked, but read and write are both requested. If write is
        // already granted, the version check runs at once; otherwise it waits for the permission
        // result.
        if (ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_SD);
        }else{
            new AppVersionChecker(HomeActivity.this).getNewVersion(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_SD:{
                boolean allow = true;
                // allow stays true only if every permission in this result was granted. An empty
                // result also leaves it true.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                    }
                }
                if (allow) {
                    new AppVersionChecker(HomeActivity.this).getNewVersion(false);
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(EventMsg msg) {
        msg.getMsg();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // The "index" extra picks the page and defaults to 0. Unlike a tab tap, this path does
            // no login check for position 3.
            int type = intent.getIntExtra("index", 0);
            mViewPager.setCurrentItem(type);
            tabAdapter.setCurrentSelect(type);
        }catch (Exception e){

        }
    }

    private void initRecyclerView(){
        // Five columns put all five tabs in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initTab(){
        tabAdapter = new HomeTabAdapter(this);

        HomeTab tab1 = new HomeTab();
        tab1.setNorIcon(R.mipmap.zhuye_nor);
        tab1.setSelectedIcon(R.mipmap.zhuye_down);
        tab1.setText("主页");

        HomeTab tab4 = new HomeTab();
        tab4.setNorIcon(R.mipmap.fenlei_nor);
        tab4.setSelectedIcon(R.mipmap.fenlei_down);
        tab4.setText("分类");

        HomeTab tab5 = new HomeTab();
        tab5.setNorIcon(R.mipmap.faxian_nor);
        tab5.setSelectedIcon(R.mipmap.faxian_down);
        tab5.setText("发现");

        HomeTab tab2 = new HomeTab();
        tab2.setNorIcon(R.mipmap.gouwuche_nor);
        tab2.setSelectedIcon(R.mipmap.gouwuche_down);
        tab2.setText("购物车");

        HomeTab tab3 = new HomeTab();
        tab3.setNorIcon(R.mipmap.me_nor);
        tab3.setSelectedIcon(R.mipmap.me_down);
        tab3.setText("我的");

        // The order added sets each tab's position: 0 main, 1 category, 2 discover, 3 cart, 4
        // mine. This matches Adapter.getItem, not the tab1 to tab5 variable names.
        tabAdapter.addItem(tab1);
        tabAdapter.addItem(tab4);
        tabAdapter.addItem(tab5);
        tabAdapter.addItem(tab2);
        tabAdapter.addItem(tab3);

        tabAdapter.setCurrentSelect(0);

        mRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setItemClickListener((v, position) -> {
            // A logged-out tap on the cart tab opens LoginActivity and leaves the current tab and
            // page as they were.
            if (position == 3) {
                if (mUserCache.isLogined()) {
                    tabAdapter.setCurrentSelect(position);
                    mViewPager.setCurrentItem(position);
                }else{
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }else {
                // For every other tab, tapping the tab that is already selected does nothing.
                if (tabAdapter.getCurrentSelect() != position) {
                    tabAdapter.setCurrentSelect(position);
                    mViewPager.setCurrentItem(position);
                }
            }
        });


        Adapter adapter = new Adapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setCanScroll(false);
        // A limit of 5 covers every page, so pages that have been created are kept instead of
        // rebuilt.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPrepareNumber(0);

    }

    private class Adapter extends LazyFragmentPagerAdapter{

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Positions 0 to 3 map to their own fragments. Any other position gives MineFragment,
            // and with getCount at 5 that is only position 4.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new MainFragment();
            }else if (position == 1) {
                fragment = new CategoryFragment();
            }else if (position == 2) {
                fragment = new DiscoverFragment();
            }else if (position == 3) {
                fragment = new CartFragment();
            }
            else {
                fragment = new MineFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller. If the field is
            // missing or mViewPager is not a ViewPager, the exception is caught and the default
            // scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }

    }


    //更新用户信息线程
    private class UpdateUserInfoThread extends Thread{
        /**
         * 30,000 ms, so the session is updated about once every 30 seconds.
         */
        private final static int INTERVAL = 30000;
        private boolean mStop;
        private long lastTime = 0;
        private boolean running = false;
        private Context mContext;
        public UpdateUserInfoThread(Context context){
            // As a daemon thread, it does not keep the process alive on its own.
            this.setDaemon(true);
            if (context == null) {
                throw new RuntimeException("context cannot be null");
            }
            mContext = context;
        }

        public void stopRunning() {
            mStop = true;
        }

        public boolean isRunning(){
            return this.running;
        }

        @Override
        public void run() {
            // lastTime starts at 0, so the first pass updates at once. Each later pass inside the
            // interval sleeps a full 30 s and then checks again. If exactly 30,000 ms have passed,
            // it sleeps once more, because the test uses >.
            while (!mStop) {
                running = true;
                long now = System.currentTimeMillis();
                if (now - lastTime > INTERVAL) {
                    lastTime = now;
                    UserCache.getInstanceByContext(mContext).userUpdateSession();
                }else{
                    yield();
                    try {
                        Thread.sleep(INTERVAL);
                    } catch (Exception e) {
                        MLog.d(e.getMessage());
                    }
                }
            }
            // running goes back to false only after stopRunning has ended the loop.
            running = false;
        }

    }

    @Override
    protected void onDestroy() {
        // stopRunning only sets a flag, so the thread exits when its current sleep or update
        // finishes.
        if (sUpdateUserInfoThread != null) {
            sUpdateUserInfoThread.stopRunning();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs matching onResume and onPause calls to track the session of this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
