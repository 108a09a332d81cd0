/*
 * Covers the signed-in user's orders: the list tabs, detail screens, paying with the balance or
 * the integral, other pay ways that leave the order unpaid, logistics and receipt, deleting in
 * edit mode, and paged history. `openOrders`, `list`, `text` and `payWith` are static helpers that
 * the invoice tests also import. Each action is checked against the toast shown and the fields the
 * shop server stores, such as pay_status, money, integral, od_status and delete_front.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.ui.login.LoginActivity;
import com.talnemex.qingshijie.ui.mine.fragment.OrderAllFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderCompleteFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderWaitPayFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderWaitReceiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the order lists of user 13800000001, their detail screens, logistics and history. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the Mine tab and taps one of its order entries. */
    static Activity openOrders(int entry) throws Exception {
        // Opens home, switches to the Mine tab (fifth entry), taps the given order entry, and
        // waits 1100 ms on the screen it starts before returning that screen.
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
        home.findViewById(entry).performClick();
        AppHost.settle();
        Activity orders = AppHost.follow();
        AppHost.waitFor(1100);
        return orders;
    }

    static RecyclerView list(Activity activity, Class<?> page) {
        // The first support fragment of the given class gives the list; the method returns null
        // when there is none.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Picks a way in the pay dialog and confirms it; returns the dialog shown next, if any. */
    static Dialog payWith(Activity detail, int way) {
        detail.findViewById(R.id.handle_2).performClick();
        AppHost.settle();
        Dialog ways = ShadowDialog.getLatestDialog();
        ((RecyclerView) ways.findViewById(R.id.recyclerView)).getChildAt(way).performClick();
        ways.findViewById(R.id.submit).performClick();
        AppHost.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pendingOrderIsPaidWithTheBalance() throws Exception {
        Activity orders = openOrders(R.id.all_order);
        RecyclerView rows = list(orders, OrderAllFragment.class);
        // The all-orders tab lays out the user's four orders.
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(0).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        // The first row is order 5, with 67.00 to pay.
        assertEquals("¥67.00", text(detail.findViewById(R.id.pay_price)));
        AppHost.waitFor(1100);
        // Way 1 is the balance, which asks for the pay password.
        Dialog pwd = payWith(detail, 1);
        ((TextView) pwd.findViewById(R.id.pwd_et)).setText("111111");
        pwd.findViewById(R.id.to_pay).performClick();
        // A wrong password is refused before anything is paid.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        ((TextView) pwd.findViewById(R.id.pwd_et)).setText("654321");
        Thread.sleep(1000); // NoDoubleClickListener counts wall-clock time between two taps
        pwd.findViewById(R.id.to_pay).performClick();
        AppHost.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(1, server.find("orders", "id", 5).get("pay_status").getAsInt());
        // The balance goes from 1000 to 933, the 67.00 paid for order 5.
        assertEquals(933.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        Activity orders = openOrders(R.id.wait_pay);
        list(orders, OrderWaitPayFragment.class).getChildAt(0).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        // Ways 2 and 3 both end with the unpaid toast, and order 5 stays unpaid.
        for (int way : new int[]{2, 3}) {
            AppHost.waitFor(1100);
            payWith(detail, way);
            assertEquals("支付未完成，订单待付款", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, server.find("orders", "id", 5).get("pay_status").getAsInt());
    }

    @Test
    public void pointsOrdersAreShownAndPaidWithTheIntegral() throws Exception {
        // Two points orders of 200 integral each, one unpaid and one paid and sent, each with a
        // single line for product 5.
        for (String state : new String[]{"pay_status:0,send_status:0", "pay_status:1,send_status:1"}) {
            int id = server.insert("orders", JsonParser.parseString("{user_id:1,deal_type:1,integral:200,product_integral:200,"
                    + "freight_fee:0.0,price:0.0,od_status:0,addr_id:1," + state + "}").getAsJsonObject()).get("id").getAsInt();
            server.insert("orderLines", JsonParser.parseString("{order_id:" + id + ",product_id:5,product_num:1,type:2,"
                    + "product_name:'积分保温杯',unit_integral:200,integral:200,pro_specs:[]}").getAsJsonObject());
        }
        // Row 0 is the paid, sent order inserted last; row 1 is the unpaid one.
        RecyclerView rows = list(openOrders(R.id.all_order), OrderAllFragment.class);
        rows.getChildAt(0).performClick();
        AppHost.settle();
        Activity sent = AppHost.follow();
        assertEquals(1, ((RecyclerView) sent.findViewById(R.id.goods_list)).getChildCount());
        sent.finish();
        rows.getChildAt(1).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        detail.findViewById(R.id.handle_2).performClick();
        AppHost.settle();
        // For a points order, handle_2 opens the password dialog directly, with no pay-way dialog
        // first.
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("200", text(pwd.findViewById(R.id.goods_jifen)));
        ((TextView) pwd.findViewById(R.id.pwd_et)).setText("654321");
        pwd.findViewById(R.id.to_pay).performClick();
        AppHost.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The integral goes from 500 to 300.
        assertEquals(300, server.find("users", "id", 1).get("integral").getAsInt());
    }

    @Test
    public void logisticsThenReceiptConfirmed() throws Exception {
        Activity orders = openOrders(R.id.wait_receive);
        View row = list(orders, OrderWaitReceiveFragment.class).getChildAt(0);
        row.findViewById(R.id.look_wuliu).performClick();
        AppHost.settle();
        Activity wuliu = AppHost.follow();
        AppHost.waitFor(100);
        // The logistics screen names the carrier and lists two trace entries.
        assertEquals("顺丰速运", text(wuliu.findViewById(R.id.kuaidi_name)));
        RecyclerView traces = wuliu.findViewById(R.id.recyclerView);
        assertEquals(2, traces.getChildCount());
        assertEquals("快件已到达北京东城营业点，派送中", text(traces.getChildAt(0).findViewById(R.id.content_tv)));
        wuliu.finish();
        row.findViewById(R.id.confirm_receive).performClick();
        AppHost.settle();
        assertEquals("已收货", ShadowToast.getTextOfLatestToast());
        // Confirming receipt sets order 1 to od_status 3, and the short wait lets the to-receive
        // list empty.
        assertEquals(3, server.find("orders", "id", 1).get("od_status").getAsInt());
        AppHost.waitFor(100);
        assertEquals(0, list(orders, OrderWaitReceiveFragment.class).getChildCount());
    }

    @Test
    public void completedOrdersAreDeletedInEditMode() throws Exception {
        Activity orders = openOrders(R.id.complete);
        orders.findViewById(R.id.edit_tv).performClick();
        AppHost.settle();
        View delete = orders.findViewById(R.id.delete);
        AppHost.waitFor(1100);
        delete.performClick();
        // With nothing selected, delete only asks for a selection.
        assertEquals("请选择要删除的订单", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list(orders, OrderCompleteFragment.class);
        // In edit mode, tapping a row selects it; rows 0 and 1 are orders 2 and 3.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        AppHost.waitFor(1100);
        delete.performClick();
        AppHost.waitFor(100);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.find("orders", "id", 2).get("delete_front").getAsInt());
        // Deletion only sets delete_front on each order, so the rows stay on the server.
        assertEquals(1, server.find("orders", "id", 3).get("delete_front").getAsInt());
        assertEquals(0, list(orders, OrderCompleteFragment.class).getChildCount());
    }

    /**
     * Scrolls the target to its bottom, then drags a finger up from y 500 to y 100 and lifts it.
     * All events share the same time stamp. The 500 ms wait lets the next page load.
     */
    static void pullUp(View swipe) {
        swipe.findViewById(R.id.swipe_target).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        AppHost.waitFor(500);
    }

    /** History pages the customers' orders; signed out, a pull asks for a login and the footer stops. */
    @Test
    public void historyLoadsMoreAndStopsWhenSignedOut() throws Exception {
        for (int i = 0; i < 20; i++) {
            JsonObject line = server.find("orderLines", "id", 4).deepCopy();
            line.addProperty("order_id", server.insert("orders", server.find("orders", "id", 4).deepCopy()).get("id").getAsInt());
            server.insert("orderLines", line);
        }
        Activity orders = openOrders(R.id.all_order);
        orders.findViewById(R.id.order_his).performClick();
        AppHost.settle();
        Activity history = AppHost.follow();
        AppHost.waitFor(200);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The first page lays out ten rows, and each pull adds ten more.
        assertEquals(10, rows.getChildCount());
        View swipe = history.findViewById(R.id.swipeToLoadLayout);
        pullUp(swipe);
        assertEquals(20, rows.getChildCount());
        // Once signed out, a pull opens sign-in instead of loading, and the footer's progress bar
        // is hidden.
        UserCache.getInstance(history).logout();
        pullUp(swipe);
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
        assertEquals(View.GONE, history.findViewById(R.id.progressbar).getVisibility());
    }
}
