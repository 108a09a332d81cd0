/*
 * Shows the user's cash flow and points flow on two pager tabs, with outlay and income totals for
 * the current tab and a popup for choosing a month. While the user is logged in, onCreate and
 * event 1001 each send three POST requests. The money and points summaries are stored in
 * userMoneyInfo and userIntegralInfo and are written to mOut and mIncome only when their tab is
 * showing; the time list fills monthAdapter. The tab and page listeners rewrite both labels from
 * the stored summary for the new page. Picking a month sets mTime, posts EventMsg 1019 and
 * re-queries both summaries.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileTimeVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.UserIntegralInfo;
import com.talnemex.qingshijie.model.UserMoneyInfo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.home.adapter.TabPagerAdapter;
import com.talnemex.qingshijie.ui.income.adapter.MonthAdapter;
import com.talnemex.qingshijie.ui.income.adapter.MonthSelectAdapter;
import com.talnemex.qingshijie.ui.income.fragment.CashFlowFragment;
import com.talnemex.qingshijie.ui.income.fragment.IntegralFlowFragment;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.pop.SpinnerPop;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的账单流水页面（现金流水、积分流水）
 */

public class MyBillActivity extends UserInfoBasedActvity{

    /**
     * Package-private because MyBillActivity$$ViewBinder assigns these fields directly; all are
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.out_income)
    TextView mOut;
    @Bind(R.id.income_tv)
    TextView mIncome;
    @Bind(R.id.time_tv)
    TextView mQueryTime;

    /**
     * Tab titles, paired by index with the fragment list built in initUI.
     */
    private List<String> TITLES = new ArrayList<>();
    /**
     * Page to open, read from the "index" extra; 0 when the extra is absent.
     */
    private int mIndex;
    /**
     * Month popup from the latest filter call; it is null until the select item is first used,
     * hence the null check before dismissing it.
     */
    private SpinnerPop spinnerPop;
    private RecyclerView recyclerView;
    /**
     * Created once in initUI and shared: the time-list callback fills it and each popup's
     * RecyclerView displays it, so loaded months persist across popups.
     */
    private MonthAdapter monthAdapter;

    /**
     * Latest summaries from the server; null until the first successful response, and while null,
     * tab changes leave the labels unchanged.
     */
    private UserMoneyInfo userMoneyInfo;
    private UserIntegralInfo userIntegralInfo;

    /**
     * Month sent as create_time; starts empty, so the first summary requests carry an empty month,
     * and is replaced by the month picked in the popup.
     */
    private String mTime = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initUI, which checks login state and reads the session from this inherited
        // cache.
        mUserCache = UserCache.getInstance(this);

        setContentView(R.layout.my_bill_layout);

        // Must run after setContentView, since views are found in the inflated layout, and before
        // initToolBar and initUI, which use them.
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
        // Blank toolbar title so only mTitle shows the page heading.
        mToolbar.setTitle("");
        mTitle.setText("我的账单流水");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onUserInfoUpdated(EventMsg msg){
        // Only message 1001 is handled and any other code is ignored; it reloads both summaries
        // for the current mTime and the month list.
        switch (msg.getMsg()) {
            case 1001:
                // Without a logged-in session there is no user id or token to send, so nothing is
                // queried.
                if(mUserCache.isLogined()){
                    MobileUserSession session = mUserCache.getmUserSession();
                    queryUserMoneyInfo(session.getUser().getId(), session.getToken(), mTime);
                    queryUserIntegralInfo(session.getUser().getId(), session.getToken(), mTime);
                    queryIncomTimeList(session.getUser().getId(), session.getToken());
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select item opens the month popup; super still runs for every item so the base class
        // keeps its own handling.
        if(item.getItemId() == R.id.select){
            filter();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI(){
        TITLES.add("现金流水");
        TITLES.add("积分流水");

        // Fragment order matches TITLES: page 0 is cash flow and page 1 is points flow, which the
        // label code below relies on.
        List<Fragment> list = new ArrayList<>();
        list.add(new CashFlowFragment());
        list.add(new IntegralFlowFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), TITLES, list);
        mViewPager.setAdapter(adapter);
        // No page listener exists yet, so the labels are not filled here; the query callbacks fill
        // them.
        mViewPager.setCurrentItem(mIndex);

        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // Position 0 shows cash totals and any other position shows points totals; when
                // the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same update.
                if(position == 0){
                    // A summary that has not loaded yet leaves the previous labels in place.
                    if(userMoneyInfo != null){
                        mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getOutlay()));
                        mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getIncome()));
                    }
                }else {
                    if(userIntegralInfo != null){
                        mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getOutlay()));
                        mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getIncome()));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on swipes as well as on page changes caused by tab taps.
                if(position == 0){
                    if(userMoneyInfo != null){
                        mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getOutlay()));
                        mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getIncome()));
                    }
                }else {
                    if(userIntegralInfo != null){
                        mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getOutlay()));
                        mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getIncome()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Built before the login queries below so the time-list callback has an adapter to fill.
        monthAdapter = new MonthAdapter(getBaseContext());
        monthAdapter.setItemClickListener(new MonthAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemMonthClick(View view, int position, int monthPosition) {
                // Resets every month grid's selection to -1 before the new month is taken.
                for(MonthSelectAdapter adapter: monthAdapter.getAdapterList()){
                    adapter.setCurrentSelect(-1);
                }
                // select month
                mTime = monthAdapter.getItemData(position).getMonths().get(monthPosition);
                mQueryTime.setText(mTime);

                // Posts EventMsg 1019 carrying mTime on the default EventBus for any subscribers.
                EventMsg msg = new EventMsg(1019);
                msg.setmPara(mTime);
                EventBus.getDefault().post(msg);

                // The popup is closed only if it exists and is showing.
                if(spinnerPop != null && spinnerPop.isShowing()){
                    spinnerPop.dismiss();
                }
                // Only the two summaries are re-queried, because queryIncomTimeList takes no
                // month.
                if(mUserCache.isLogined()){
                    MobileUserSession session = mUserCache.getmUserSession();
                    queryUserMoneyInfo(session.getUser().getId(), session.getToken(), mTime);
                    queryUserIntegralInfo(session.getUser().getId(), session.getToken(), mTime);
                }
            }
        });

        // Initial load; when the user is not logged in, nothing is requested and the labels keep
        // their layout text.
        if(mUserCache.isLogined()){
            MobileUserSession session = mUserCache.getmUserSession();
            queryUserMoneyInfo(session.getUser().getId(), session.getToken(), mTime);
            queryUserIntegralInfo(session.getUser().getId(), session.getToken(), mTime);
            queryIncomTimeList(session.getUser().getId(), session.getToken());
        }
    }


    private void filter(){
        // A new layout, popup and RecyclerView are built on every call while monthAdapter is
        // reused, so months already loaded reappear.
        View view = View.inflate(getBaseContext(), R.layout.select_dialog_layout, null);

        spinnerPop = new SpinnerPop(this, mTitle);
        spinnerPop.setContentView(view);
        spinnerPop.setAnimationStyle(R.style.AnimationActivity);

        // Drops down directly beneath the toolbar with no offset.
        spinnerPop.showAsDropDown(mToolbar, 0, 0);
        ButterKnife.bind(spinnerPop,view);

        TextView yearTv = ButterKnife.findById(view, R.id.year_tv);
        recyclerView = ButterKnife.findById(view, R.id.recyclerView);

        recyclerView.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, DisplayUtil.dp2px(this,0.5f), R.color.line_color));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(monthAdapter);


        // The heading shows the device's current calendar year followed by 年, not a year taken
        // from the loaded month data.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearTv.setText(year + "年");

        // Tapping the left background or the close view dismisses the popup without changing
        // mTime.
        ButterKnife.findById(view, R.id.left_bg).setOnClickListener(v -> {
            spinnerPop.dismiss();
        });

        ButterKnife.findById(view, R.id.close).setOnClickListener(v -> {
            spinnerPop.dismiss();
        });

    }

    /**
     * Posts user_id, client_type, token and create_time with request id 0; a successful response
     * updates userMoneyInfo.
     */
    private void queryUserMoneyInfo(int user_id, String token, String creatTime){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserMoneyInfo.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("create_time", creatTime);
        MLog.e("dddd queryUserMoneyInfo time = " + creatTime);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserMoneyInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 is parsed; other status codes and onFailed leave the labels and
                // the stored summary untouched.
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    // The server's code decides the outcome: 200 stores the data, -201 opens
                    // LoginActivity, and any other code is ignored.
                    switch (resultJson.getCode()){
                        case 200:
                            // getData() is serialized back to JSON and parsed again to convert it
                            // into a UserMoneyInfo.
                            userMoneyInfo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), UserMoneyInfo.class);
                            // Labels are written only while the cash page is current; otherwise
                            // the stored value is shown later by the tab or page listener.
                            if(mViewPager.getCurrentItem() == 0){
                                mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getOutlay()));
                                mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userMoneyInfo.getIncome()));
                            }
                            break;
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    /**
     * Follows the same flow as queryUserMoneyInfo with request id 1, filling userIntegralInfo and
     * writing the labels only when page 1 is current.
     */
    private void queryUserIntegralInfo(int user_id, String token, String creatTime){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserIntegralInfo.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("create_time", creatTime);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserIntegralInfo onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()){
                        case 200:
                            userIntegralInfo = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()), UserIntegralInfo.class);
                            if(mViewPager.getCurrentItem() == 1){
                                mOut.setText("支出：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getOutlay()));
                                mIncome.setText("收入：" + LecoUtil.formatDouble2decimals(userIntegralInfo.getIncome()));
                            }
                            break;
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }

    /**
     * Fetches the available months with request id 2 and no create_time; the result feeds
     * monthAdapter.
     */
    private void queryIncomTimeList(int user_id, String token){
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryIncomTimeList.htm", RequestMethod.POST);
        request.add("user_id", user_id);
        request.add("client_type", "android");
        request.add("token", token);
        NoHttpUtil.getInstance(this).sendRequest(2, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryIncomTimeList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if(response.responseCode() == 200){
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    switch (resultJson.getCode()){
                        case 200:
                            // The TypeToken gives Gson the generic List<MobileTimeVo> type, so
                            // each element is parsed as a MobileTimeVo.
                            List<MobileTimeVo> list = GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(resultJson.getData()),
                                    new TypeToken<List<MobileTimeVo>>(){}.getType());
                            // Creates one MonthSelectAdapter per returned row; with an empty or
                            // null list, the adapter list is not replaced.
                            if(list != null && list.size() > 0){
                                List<MonthSelectAdapter> adapterList = new ArrayList<MonthSelectAdapter>();
                                for(int i=0; i<list.size(); i++){
                                    MonthSelectAdapter adapter = new MonthSelectAdapter(getBaseContext());
                                    adapterList.add(adapter);
                                }
                                monthAdapter.setAdapterList(adapterList);
                            }
                            if(list != null){
                                // Reversed before adding, so rows appear in the opposite order to
                                // the server's: rows A, B, C are shown as C, B, A.
                                Collections.reverse(list);
                                monthAdapter.addItems(list);
                            }
                            break;
                        case -201:
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, false);
    }
}
