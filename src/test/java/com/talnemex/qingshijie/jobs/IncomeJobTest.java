/*
 * Walks the signed-in user's wallet, reached through the Mine tab: account totals, the integral
 * and cash bills, the income chart and its filter, the month picker of the bill, and rewards
 * claimed against the shop server. Assertions check both the text on screen and the server's
 * stored rows after each action. `page` finds a fragment's view by class among the activity's
 * support fragments, and `list` takes its recyclerView; both are static and package-visible. The
 * last test starts screens by intent and attaches fragments to the home activity by hand.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonParser;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.fragment.HuodongLeijiFragment;
import com.talnemex.qingshijie.ui.home.fragment.HuodongTuijianFragment;
import com.talnemex.qingshijie.ui.home.fragment.IncomeFragment;
import com.talnemex.qingshijie.ui.income.activity.ConfirmAddressActivity;
import com.talnemex.qingshijie.ui.income.activity.MyRewardsActivity;
import com.talnemex.qingshijie.ui.income.activity.WelfareActivity;
import com.talnemex.qingshijie.ui.income.fragment.CashFlowFragment;
import com.talnemex.qingshijie.ui.income.fragment.IntegralFlowFragment;
import com.talnemex.qingshijie.ui.income.fragment.IntegralFragment;
import com.talnemex.qingshijie.ui.income.fragment.LeijiFragment;
import com.talnemex.qingshijie.ui.income.fragment.LeijiJiangliFragment;
import com.talnemex.qingshijie.ui.income.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.VipJobTest.tap;
import static com.talnemex.qingshijie.jobs.VipJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the wallet of user 13800000001 (balance 1000, integral 500), its bills, income and rewards. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {
    /**
     * Started fresh in setUp and stopped in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // Every test here runs signed in with these credentials, so the wallet figures belong to
        // that user.
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** My wallet (我的钱包), opened from the Mine tab. */
    static Activity wallet() throws Exception {
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        // The fifth bottom entry (index 4) switches to the Mine tab; settling lets the tab show
        // before my_wallet is looked up.
        AppHost.settle();
        return tap(home, R.id.my_wallet);
    }

    /** The view of the screen's page (fragment) of that class. */
    static View page(Activity screen, Class<?> type) {
        // The first fragment of the given class wins. If none matches, the method returns null,
        // and `list` then throws on findViewById.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /**
     * Counts the entries of the chart's first data set, one per plotted point: 7 by default and 12
     * once 近一年 is chosen.
     */
    private static int chartPoints(Activity manager) {
        return ((LineChart) manager.findViewById(R.id.chart_table)).getData().getDataSets().get(0).getEntryCount();
    }

    @Test
    public void walletShowsItsAccounts() throws Exception {
        Activity wallet = wallet();
        // The balance is shown with two decimals and the integral as a whole number.
        assertEquals("1000.00", text(wallet, R.id.balance_tv));
        assertEquals("500", text(wallet, R.id.integral_tv));
        assertEquals("120.50", text(wallet, R.id.income_tv));
        Activity accounts = tap(wallet, R.id.integral);
        assertEquals("500", text(page(accounts, IntegralFragment.class), R.id.integral_tv));
        Activity bill = tap(accounts, R.id.integral_detail);
        assertEquals("收入：50.00", text(bill, R.id.income_tv));
        // The adapter's count is used, so rows that are not laid out are counted too.
        assertEquals(1, list(page(bill, IntegralFlowFragment.class)).getAdapter().getItemCount());
        ((ViewGroup) ((ViewGroup) bill.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(0).performClick();
        // The tab strip's first tab switches the bill to cash, and both totals change: 支出 becomes
        // 100.00 and 收入 becomes 19.90.
        assertEquals("支出：100.00", text(bill, R.id.out_income));
        assertEquals("收入：19.90", text(bill, R.id.income_tv));
        assertEquals(2, list(page(bill, CashFlowFragment.class)).getAdapter().getItemCount());
        Activity manager = tap(wallet, R.id.income);
        assertEquals("+120.50", text(manager, R.id.total_income));
        // The first row of the income list shows the latest income with a plus sign.
        assertEquals("+19.90", text(list(manager.findViewById(android.R.id.content)).getChildAt(0), R.id.price));
        assertEquals(7, chartPoints(manager));
        // the filter pop: 近一年 charts the last twelve months
        shadowOf(manager).clickMenuItem(R.id.filter);
        // Settling lets the menu click show its filter dialog, which is then taken as the latest
        // dialog.
        AppHost.settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RecyclerView) filter.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        // Choosing the third option (index 2) redraws the chart with twelve points.
        AppHost.settle();
        assertEquals(12, chartPoints(manager));
    }

    @Test
    public void billOfAMonth() throws Exception {
        Activity bill = tap(wallet(), R.id.bill);
        shadowOf(bill).clickMenuItem(R.id.select);
        AppHost.settle();
        // The month picker is a PopupWindow, not a Dialog, so it is fetched through the
        // application's shadow.
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The outer list holds one row per year, and each year row nests its own list of months.
        RecyclerView years = months.getContentView().findViewById(R.id.recyclerView);
        // 2024: 10月, 11月
        ((RecyclerView) years.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item).performClick();
        // The wait lets the bill reload for the chosen month before its header and lists are read.
        AppHost.waitFor(300);
        assertEquals("2024-10", text(bill, R.id.time_tv));
        assertEquals("支出：100.00", text(bill, R.id.out_income));
        assertEquals("收入：0.00", text(bill, R.id.income_tv));
        // Once filtered to that month, each of the two lists holds one record.
        assertEquals(1, list(page(bill, CashFlowFragment.class)).getAdapter().getItemCount());
        assertEquals(1, list(page(bill, IntegralFlowFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void yearRowsBoundAgainWhileScrollingKeepOneDivider() throws Exception {
        // Twenty records, one per year from 2000 to 2019, make the year list longer than the
        // popup, so rows scrolled away are recycled and bound again.
        for (int year = 2000; year < 2020; year++) {
            server.insert("moneyRecords", JsonParser.parseString("{user_id:1,price:1.0,type:0,use_function:6,update_time:'"
                    + year + "-01-01 10:00:00'}").getAsJsonObject());
        }
        Activity bill = tap(wallet(), R.id.bill);
        shadowOf(bill).clickMenuItem(R.id.select);
        AppHost.settle();
        RecyclerView years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // down to the first year and back up: the top rows are bound again from recycled holders
        years.scrollToPosition(21);
        // Each scroll gets time to lay out before the next one.
        AppHost.waitFor(100);
        years.scrollToPosition(0);
        AppHost.waitFor(100);
        // Every laid-out year row's nested month list must carry exactly one item decoration; a
        // rebind that added another would raise the count.
        for (int i = 0; i < years.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) years.getChildAt(i).findViewById(R.id.recyclerView)).getItemDecorationCount());
        }
    }

    @Test
    public void rewardsAreClaimed() throws Exception {
        Activity rewards = tap(wallet(), R.id.my_rewards);
        RecyclerView recommended = list(page(rewards, HuodongTuijianFragment.class));
        // The recommended tab lists three rewards.
        assertEquals(3, recommended.getAdapter().getItemCount());
        // newest first: a reward taken, then goods sent to an address
        assertEquals("积分保温杯", text(recommended.getChildAt(1), R.id.goods_name));
        // Taking this reward opens an address picker instead of claiming it on the spot.
        recommended.getChildAt(1).findViewById(R.id.to_get).performClick();
        AppHost.settle();
        Activity addresses = AppHost.follow();
        AppHost.waitFor(300);
        ((RecyclerView) addresses.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHost.settle();
        // The picked address is handed back to the rewards screen by hand, as Robolectric does not
        // deliver results itself.
        shadowOf(rewards).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppHost.waitFor(300);
        // Reward 2 is stored with status 1 once an address is given.
        assertEquals(1, server.find("rewards", "id", 2).get("status").getAsInt());
        RecyclerView bought = list(page(rewards, LeijiJiangliFragment.class));
        // On the bought tab, the first row's claim needs no address and is settled at once.
        bought.getChildAt(0).findViewById(R.id.to_get).performClick();
        AppHost.waitFor(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The integral goes from 500 to 550, a 50-point reward.
        assertEquals(550, server.find("users", "id", 1).get("integral").getAsInt());
    }

    /** Screens that no entry of the app opens (see the report), started as their callers would. */
    @Test
    public void olderRewardScreensWork() throws Exception {
        FragmentActivity home = (FragmentActivity) AppHost.open();
        // The screen is started by intent, since no entry leads to it.
        Activity rewards = AppHost.start(new Intent(home, MyRewardsActivity.class));
        AppHost.waitFor(300);
        assertEquals(3, list(page(rewards, RecommendFragment.class)).getAdapter().getItemCount());
        RecyclerView rules = list(page(rewards, LeijiFragment.class));
        // The first rule row reports the purchases against it and the claims used and left.
        assertEquals("已购买：2件(已领取0次,可领取1次)", text(rules.getChildAt(0), R.id.buy_num));
        IncomeFragment income = new IncomeFragment();
        HuodongLeijiFragment actives = new HuodongLeijiFragment();
        for (Fragment fragment : new Fragment[]{income, actives}) {
            // commitNow runs each transaction at once, so both fragments are attached before the
            // wait.
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        AppHost.waitFor(300);
        // The income fragment shows the same 1000.00 balance as the wallet.
        assertEquals("1000.00", text(income.getView(), R.id.balance_tv));
        // The first activity row opens a detail screen whose first row carries the claim button.
        list(actives.getView()).getChildAt(0).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        list(detail.findViewById(android.R.id.content)).getChildAt(0).findViewById(R.id.to_get).performClick();
        AppHost.waitFor(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The claim adds the same 50 points seen in rewardsAreClaimed.
        assertEquals(550, server.find("users", "id", 1).get("integral").getAsInt());
        Activity welfare = AppHost.start(new Intent(home, WelfareActivity.class));
        // Tapping the welfare image leads to address confirmation.
        assertTrue(tap(welfare, R.id.img) instanceof ConfirmAddressActivity);
    }
}
