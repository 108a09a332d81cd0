/*
 * Shows the logged-in user's income: a line chart over a chosen period, a paged list of money
 * records, and this-week and total figures taken from the launching Intent. onCreate binds the
 * views, reads the extras, sets up the toolbar, list, refresh and chart, then requests chart data
 * for day mode 1. queryUserMoneyPage runs only from the swipe layout's refresh and load-more
 * listeners, which share the PAGE counter. initRefresh starts the refresh indicator 100 ms after
 * setup. The filter menu opens SimpleListPop, and the user's choice re-queries the chart. Each
 * request reads the session from mUserCache and is skipped when the user is logged out.
 */
package com.talnemex.qingshijie.ui.income.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.flyco.roundview.RoundTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.UserInfoBasedActvity;
import com.talnemex.qingshijie.common.EventMsg;
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.model.MobileUserMoneyVo;
import com.talnemex.qingshijie.model.MobileUserSession;
import com.talnemex.qingshijie.model.ResultJson;
import com.talnemex.qingshijie.model.UserIncomeVo;
import com.talnemex.qingshijie.network.nohttp.HttpListener;
import com.talnemex.qingshijie.network.nohttp.NoHttpUtil;
import com.talnemex.qingshijie.ui.income.adapter.CashAdapter;
import com.talnemex.qingshijie.ui.income.adapter.FilterAdapter;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.GsonUtil;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.ToastUtils;
import com.talnemex.qingshijie.view.LineChartMakerView;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益管理界面
 */

public class IncomeManagerActivity extends UserInfoBasedActvity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title_tv)
    TextView mTitle;
    @Bind(R.id.chart_table)
    LineChart mChart;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.week_income)
    TextView mWeekIncome;
    @Bind(R.id.total_income)
    TextView mTotalIncome;
    @Bind(R.id.no_data_tip)
    ImageView mNoData;
    // 本周收益金额
    private double week = 0;
    /**
     * Total income from the Intent extra "total". It stays 0 when the extra is absent.
     */
    private double total = 0;
    /**
     * Holds the list rows across pages. A page-1 success clears it before adding rows, and later
     * pages append to it.
     */
    private CashAdapter mAdapter;
    /**
     * Shared by both swipe listeners and by the failure handler of queryUserMoneyPage. A refresh
     * resets it to 1.
     */
    private int PAGE = 1;
    /**
     * Rows requested per page. A page returning at least this many rows turns load more on, and a
     * shorter page turns it off. For example, 20 rows turns it on and 7 turns it off.
     */
    private int PAGESIZE = 20;
    /**
     * Created on the first filter tap and reused for later taps.
     */
    private SimpleListPop pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the query below and before either swipe listener fires, since both
        // read it.
        mUserCache = UserCache.getInstance(this);
        setContentView(R.layout.income_manager_layout);
        // Comes after setContentView, because binding looks the @Bind ids up in the content view.
        ButterKnife.bind(this);
        APP.getInstance().addActivityStep(this);
        Intent intent = getIntent();
        // Each extra is read only when it is present, so a missing one leaves its field at 0.
        if (null != intent) {
            if (intent.hasExtra("week")) {
                week = intent.getDoubleExtra("week", 0);
            }
            if (intent.hasExtra("total")) {
                total = intent.getDoubleExtra("total", 0);
            }
        }
        // initRecyclerView sets the layout manager before initUI sets the adapter. The refresh
        // posted by initRefresh runs only after onCreate returns, so mAdapter exists before any
        // list response uses it.
        initToolBar();
        initRecyclerView();
        initRefresh();
        initUI();
        if (mUserCache.isLogined()) {
            MobileUserSession mobileUserSession = mUserCache.getmUserSession();
            // The chart starts on day mode 1, the first filter choice. The list is loaded
            // separately through the refresh.
            queryUserIncomeList(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), 1);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        // The toolbar's own title is blanked so that only mTitle's text shows. setSupportActionBar
        // makes this toolbar host the menu inflated in onCreateOptionsMenu.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");
        mTitle.setText("收益管理");
        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    private void initRefresh() {
        // Load more stays off until initData sees a full page.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // Runs on the UI thread 100 ms later, after onCreate has returned.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, 100);

        // A refresh restarts from page 1, and the page-1 success then clears the old rows. When
        // the user is logged out, it only stops the indicator, because no response will arrive to
        // stop it.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                PAGE = 1;
                queryUserMoneyPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (mUserCache.isLogined()) {
                MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                // The page number is raised before the request goes out. The failure handler stops
                // the indicators and steps PAGE back so the same page is asked for again.
                PAGE++;
                queryUserMoneyPage(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), PAGE);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 初始化ui
     */
    private void initUI() {
        // These figures come only from the Intent, and no request in this class updates them.
        mWeekIncome.setText("+" + LecoUtil.formatDouble2decimals(week));
        mTotalIncome.setText("+" + LecoUtil.formatDouble2decimals(total));
        initChart();
        // The adapter starts empty. Rows arrive from queryUserMoneyPage through initData.
        mAdapter = new CashAdapter(getBaseContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Appends one page of rows, then sets load more and the empty-state image. Example: page 1
     * returns 20 rows, so load more turns on. Page 2 then returns 5 rows, so it turns off and the
     * list shows 25 rows.
     */
    private void initData(List<MobileUserMoneyVo> moneyVos) {
        mAdapter.addItems(moneyVos);
        if (null != moneyVos && moneyVos.size() >= PAGESIZE) {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Emptiness is judged on the adapter's whole content, not on this page, so an empty later
        // page keeps the image hidden.
        if (mAdapter.getItemCount() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mNoData.setImageResource(R.mipmap.zanwushuju_tongyong);
        }
    }

    /**
     * 初始化Chart
     */
    private void initChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20);
        mChart.setDescription(description);
        //无数据时的提示文本
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(Color.GRAY);
        //不绘制网格背景
        mChart.setDrawGridBackground(false);
        //不绘制边框
        mChart.setDrawBorders(false);
        //图例不显示
        mChart.getLegend().setFormSize(0f);
        //点击数据点时显示的标记
        LineChartMakerView lineChartMakerView = new LineChartMakerView(this);
        mChart.setMarkerView(lineChartMakerView);

        XAxis xAxis = mChart.getXAxis();
        //是否绘制x轴轴线
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //显示标签
        xAxis.setDrawLabels(true);
        //设置x轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置文字大小
        xAxis.setTextSize(10f);
        //设置x轴文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.theme_hint_color));
        //设置X轴颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_hint_color));
        //绘制虚线
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelRotationAngle(10f);      //设置倾斜角度
        // The x label count and the y maximum set here are only starting values. setChartData
        // replaces them once two or more records arrive.
        xAxis.setLabelCount(3);
        xAxis.setAxisLineWidth(1.5f);

        //将右边坐标轴去掉
        mChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisLineColor(getResources().getColor(R.color.theme_hint_color));
        //设置虚线
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        //y轴的0线不显示
        yAxis.setDrawZeroLine(false);
        //不显示网格线
        yAxis.setDrawGridLines(false);
        //y轴标签数量
        yAxis.setLabelCount(6);
        // With no data the y axis spans 0 to 50.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(50f);
        yAxis.setAxisLineWidth(1.5f);
    }

    /**
     * Treats the last record differently from the rest. Its income plus 1 becomes the top of the y
     * axis, and only the records before it are plotted. Example: with 4 records, points sit at x =
     * 1, 2, 3 from records 0, 1 and 2, and the axis tops out at record 3's income + 1. With null,
     * zero or one record, no points are made, labels are hidden and the chart gets null data.
     */
    private void setChartData(final List<UserIncomeVo> moneyVos) {
        ArrayList<Entry> values = new ArrayList<>();
        if (null != moneyVos && moneyVos.size() > 1) {
            // Example: a last income of 12.5 gives a y maximum of 13.5.
            mChart.getAxisLeft().setAxisMaximum(moneyVos.get(moneyVos.size() - 1).getIncome().floatValue() + 1);
            MLog.e("ddd =========" + mChart.getAxisLeft().getAxisMaximum() + "   eeeee = " + (moneyVos.get(moneyVos.size() - 1).getIncome().floatValue() + 1));
            mChart.getXAxis().setDrawLabels(true);
            // More than three records get three x labels, and fewer get two. For example, 3
            // records plot 2 points with 2 labels.
            if (moneyVos.size() > 3) {
                mChart.getXAxis().setLabelCount(3);
            } else {
                mChart.getXAxis().setLabelCount(2);
            }
            // Stops before the last record, so n records give n-1 points. x starts at 1 to match
            // the formatter's value - 1 lookup.
            for (int i = 0; i < moneyVos.size() - 1; i++) {
                values.add(new Entry(i + 1, moneyVos.get(i).getIncome().floatValue()));
            }
        } else {
            mChart.getXAxis().setDrawLabels(false);
        }

        if (null != moneyVos && moneyVos.size() > 0) {
            mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (moneyVos.size() > 1) {
                        // Labels can fall between points. Any fractional x gets an empty label, so
                        // only whole positions show a date.
                        if (value - ((int) value) > 0f) {
                            return "";
                        }
                        try {
                            // x maps back to record x-1, and substring(5, 10) takes five
                            // characters of its create_time. A time that is too short or null, or
                            // an index outside the list, falls into the catch and yields an empty
                            // label.
                            return moneyVos.get(((int) value) - 1).getCreate_time().substring(5, 10);
                        } catch (Exception e) {
                            return "";
                        }
                    } else {
                        return "";
                    }

                }
            });
        }

        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setColor(getResources().getColor(R.color.theme_hint_color));
        set1.setCircleColor(getResources().getColor(R.color.theme_color));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.enableDashedHighlightLine(10, 5, 0);
        set1.setHighlightEnabled(true);     //选中线是否显示
        // Highlighting stays on so that a tap can show the marker view set in initChart, but the
        // highlight line itself is transparent.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        // The drawable fill is used only on API 18 and up, and a plain colour otherwise. With
        // setDrawFilled(false) above, neither is drawn.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.red_circle_6);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        // Data is attached only when there are two or more records. Otherwise null makes the chart
        // show the no-data text set in initChart.
        if (null != moneyVos && moneyVos.size() > 1) {
            mChart.setData(data);
        } else {
            mChart.setData(null);
        }
        // Redraws with the new axis range, labels and data.
        mChart.invalidate();
    }


    /**
     * 初始化 recycleView
     */
    private void initRecyclerView() {
        // Returning false stops the RecyclerView from scrolling its rows itself.
        LinearLayoutManager mLinearLayoutMangager = new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutMangager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a half-dp divider in default_bg between rows, converted to pixels for this screen.
        DividerItemDecoration sceneDivideLine = new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL,
                DisplayUtil.dp2px(getBaseContext(), 0.5f), R.color.default_bg);
        mRecyclerView.setLayoutManager(mLinearLayoutMangager);
        mRecyclerView.addItemDecoration(sceneDivideLine);
    }

    @Override
    public void onUserInfoUpdated(EventMsg eventMsg) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu. Its filter item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            if (null == pop) {
                pop = new SimpleListPop(this);
            }
            // The popup is shown below the toolbar each time. Every item, filter included, is
            // still passed on to the superclass below.
            pop.anchorView(mToolbar)
                    .gravity(Gravity.BOTTOM)
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 收益筛选弹窗
     */
    class SimpleListPop extends BasePopup<SimpleListPop> {

        @Bind(R.id.recyclerView)
        RecyclerView mList;
        /**
         * Holds the three period labels. It is created in onCreatePopupView, and setUiBeforShow
         * relies on that having run first.
         */
        private FilterAdapter filterAdapter;

        public SimpleListPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.popup_recyclerview, null);
            ButterKnife.bind(SimpleListPop.this, inflate);
            filterAdapter = new FilterAdapter(mContext);
            // The order matters: positions 0, 1 and 2 become day modes 1, 2 and 3 through position
            // + 1 in setUiBeforShow.
            filterAdapter.addItem("近一周");
            filterAdapter.addItem("近一月");
            filterAdapter.addItem("近一年");
            // Three columns place the three labels in one row.
            GridLayoutManager mLinearLayoutMangager = new GridLayoutManager(getBaseContext(), 3);
            mLinearLayoutMangager.setOrientation(GridLayoutManager.VERTICAL);
            mList.setLayoutManager(mLinearLayoutMangager);
            GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.Builder()
                    .spanCount(3)
                    .spaceSize(20)
                    .mPaint(getResources().getColor(R.color.white)));
            mList.addItemDecoration(gridItemDecoration);
            mList.setAdapter(filterAdapter);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Marks the chosen label before dismissing. For example, the second label at position
            // 1 requests day mode 2.
            filterAdapter.setItemClickListener((view, position) -> {
                filterAdapter.setCurrentSelect(position);
                dismiss();
                if (mUserCache.isLogined()) {
                    MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                    queryUserIncomeList(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), position + 1);
                }
            });
        }
    }

    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

        @Bind(R.id.tv_item_1)
        RoundTextView mTvItem1;
        @Bind(R.id.tv_item_2)
        RoundTextView mTvItem2;
        @Bind(R.id.tv_item_3)
        RoundTextView mTvItem3;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // Binding here lets setUiBeforShow use the three fields.
            View inflate = View.inflate(mContext, R.layout.popup_custom, null);
            ButterKnife.bind(SimpleCustomPop.this, inflate);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Each button dismisses the popup first, then re-queries the chart with its own mode
            // (1, 2 or 3) when the user is logged in.
            mTvItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mUserCache.isLogined()) {
                        MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                        queryUserIncomeList(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), 1);
                    }
                }
            });
            mTvItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mUserCache.isLogined()) {
                        MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                        queryUserIncomeList(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), 2);
                    }
                }
            });
            mTvItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mUserCache.isLogined()) {
                        MobileUserSession mobileUserSession = mUserCache.getmUserSession();
                        queryUserIncomeList(mobileUserSession.getUser().getId(), mobileUserSession.getToken(), 3);
                    }
                }
            });
        }
    }


    /**
     * 获取收益曲线数据
     *
     * @param id       用户ID
     * @param token    登录令牌
     * @param day_mode 根据日期筛选数据（1-近一周；2-近一月；3-近一年）
     */
    private void queryUserIncomeList(int id, String token, int day_mode) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserIncomeList.htm", RequestMethod.POST);
        request.add("user_id", id);
        request.add("client_type", "android");
        request.add("token", token);
        // The day mode goes out as "type".
        request.add("type", day_mode);
        NoHttpUtil.getInstance(this).sendRequest(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MLog.e("ddd queryUserIncomeList onSucceed=========== " + response.responseCode() + "  === " + response.get());
                // Only HTTP 200 is parsed, and other status codes are ignored.
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (null != resultJson) {
                        // Code 200 carries the chart data, -200 shows the server's message, and
                        // -201 opens the login screen. Any other code does nothing.
                        switch (resultJson.getCode()) {
                            case 200:
                                // getData returns a generic object, so it is turned back into JSON
                                // text and then parsed into a typed list.
                                String dataString = GsonUtil.getGson().toJson(resultJson.getData());
                                List<UserIncomeVo> moneyVos = GsonUtil.getGson().fromJson(dataString, new TypeToken<List<UserIncomeVo>>() {
                                }.getType());
                                setChartData(moneyVos);
                                break;
                            case -200:
                                ToastUtils.showShort(resultJson.getMsg());
                                break;
                            case -201: // 需要重新登录
                                Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(loginIntent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        }, true);
    }

    /**
     * 分页获取收益明细
     *
     * @param id       用户ID
     * @param token    登录令牌
     * @param page     当前页码
     */
    private void queryUserMoneyPage(int id, String token, int page) {
        Request<String> request = NoHttp.createStringRequest(UrlConstant.SERVER_BASE_URL + "mobile/api/user/access/queryUserMoneyPage.htm", RequestMethod.POST);
        request.add("user_id", id);
        request.add("client_type", "android");
        request.add("token", token);
        request.add("page", page);
        request.add("pageSize", PAGESIZE);
        // Here "type" is fixed at 0, unlike the chart request, which sends its day mode under that
        // name.
        request.add("type", 0);
        NoHttpUtil.getInstance(this).sendRequest(1, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Both indicators stop on every successful response, whatever its status or code.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                MLog.e("ddd queryUserMoneyPage onSucceed=========== " + response.responseCode() + "  === " + response.get());
                if (response.responseCode() == 200) {
                    ResultJson resultJson = GsonUtil.getGson().fromJson(response.get(), ResultJson.class);
                    if (null == resultJson) {
                        return;
                    }
                    switch (resultJson.getCode()) {
                        case 200:
                            // A page-1 answer replaces the list and later pages append. Clearing
                            // happens only on code 200, so a refresh that returns another code
                            // keeps the old rows.
                            if (page == 1) {
                                mAdapter.clearItems();
                            }
                            try {
                                String dataString = GsonUtil.getGson().toJson(resultJson.getData());
                                JSONObject data = new JSONObject(dataString);
                                // The rows sit in the "result" array of the data object. A missing
                                // or null result adds nothing, so load more and the empty-state
                                // image keep their current state.
                                if (data.has("result") && !data.isNull("result")) {
                                    JSONArray citysArray = data.getJSONArray("result");
                                    List<MobileUserMoneyVo> citys = GsonUtil.getGson().fromJson(citysArray.toString(),new TypeToken<List<MobileUserMoneyVo>>() {}.getType());
                                    initData(citys);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case -201: // 需要重新登录
                            Intent loginIntent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(loginIntent);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request stops the indicators and steps a load-more page back. Rows
                // already loaded stay on screen.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                // PAGE is rolled back only when it still equals the failed page. A refresh that
                // has since reset it to 1 is therefore not undone. Example: page 3 fails, PAGE
                // becomes 2, and the next load more asks for page 3 again.
                if (page > 1 && PAGE == page) {
                    PAGE = page - 1;
                }
            }
        }, false);
    }
}
