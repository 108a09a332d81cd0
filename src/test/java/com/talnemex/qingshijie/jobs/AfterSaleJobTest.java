/*
 * Drives the after-sale flow of user 13800000001 against a ShopServer started anew for each test.
 * reasonsFor walks from a row of the completed-orders list, through that order's detail, to the
 * reasons screen opened by 申请售后 on its first goods row. The tests check that submitting needs a
 * reason, that the chosen reason is stored with the return, that an accepted return asks for a
 * return bill number, and that a line already in after-sale is refused. Each test checks both what
 * the screens show and toast and what the server's returns table holds.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailShouhouActivity;
import com.talnemex.qingshijie.ui.mine.fragment.OrderAllFragment;
import com.talnemex.qingshijie.ui.mine.fragment.OrderCompleteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.OrdersJobTest.list;
import static com.talnemex.qingshijie.jobs.OrdersJobTest.openOrders;
import static com.talnemex.qingshijie.jobs.OrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: after-sale of a delivered order line, the after-sale list and its details. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test reads and asserts on its own server's
     * tables.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // The session is set for the seeded user before any screen opens, since openOrders and the
        // lookups by line_id and id below depend on that user's orders and returns.
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From a completed order's detail, taps 申请售后 on its goods and opens the reasons. */
    static Activity reasonsFor(Activity orders, int row) throws Exception {
        // row is a child index among the rows the completed-orders list currently shows, not an
        // order id.
        list(orders, OrderCompleteFragment.class).getChildAt(row).performClick();
        AppHost.settle();
        // follow returns the screen the tap just started, here the order's detail.
        Activity detail = AppHost.follow();
        ((RecyclerView) detail.findViewById(R.id.goods_list)).getChildAt(0).findViewById(R.id.apply_shouhou).performClick();
        AppHost.settle();
        // Returns the reasons screen, so callers pick a reason and press submit_btn on it.
        return AppHost.follow();
    }

    @Test
    public void afterSaleIsAppliedWithAReason() throws Exception {
        Activity reason = reasonsFor(openOrders(R.id.complete), 1);
        View submit = reason.findViewById(R.id.submit_btn);
        // With no reason chosen yet, submit must be refused with a toast rather than sent.
        submit.performClick();
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = reason.findViewById(R.id.recyclerView);
        // Reason index 1 is 质量问题, the same text later checked as the stored remark.
        assertEquals("质量问题", text(reasons.getChildAt(1).findViewById(R.id.text_tv)));
        reasons.getChildAt(1).performClick();
        // Waits past the one-second tap guard, or the second tap on submit would be dropped.
        AppHost.waitFor(1100);
        submit.performClick();
        AppHost.settle();
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // A successful submit moves on to the after-sale list, whose newest row is read next.
        Activity shouhou = AppHost.follow();
        AppHost.waitFor(200);
        View first = ((RecyclerView) shouhou.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("待审核", text(first.findViewById(R.id.status_tv)));
        assertEquals("保湿面霜", text(first.findViewById(R.id.goods_name)));
        assertEquals("质量问题", server.find("returns", "line_id", 2).get("remark").getAsString());
    }

    @Test
    public void acceptedReturnTakesItsBillNumber() throws Exception {
        // Opens the after-sale list directly from its entry on the orders screen.
        Activity shouhou = openOrders(R.id.shouhou);
        AppHost.waitFor(200);
        ((RecyclerView) shouhou.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        // status_2 is visible on this return's detail, the state in which it asks for a return
        // bill number.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.status_2).getVisibility());
        View submit = detail.findViewById(R.id.submit);
        submit.performClick();
        // An empty bill number is refused before any request is sent.
        assertEquals("请输入退货单号", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.back_no)).setText("SF2000000001");
        AppHost.waitFor(1100);
        submit.performClick();
        AppHost.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On success the detail screen closes itself.
        assertTrue(detail.isFinishing());
        // The typed number is saved as return_bill_no on return 1.
        assertEquals("SF2000000001", server.find("returns", "id", 1).get("return_bill_no").getAsString());
    }

    /** Order 3 is in after-sale: its detail says so, and its line is refused a second return. */
    @Test
    public void orderInAfterSale() throws Exception {
        Activity orders = openOrders(R.id.all_order);
        // The order at row 1 is in after-sale, so its detail opens as OrderDetailShouhouActivity.
        list(orders, OrderAllFragment.class).getChildAt(1).performClick();
        AppHost.settle();
        Activity detail = AppHost.follow();
        assertEquals(OrderDetailShouhouActivity.class, detail.getClass());
        assertEquals("待审核", text(detail.findViewById(R.id.status_tv)));
        // Closes the detail to get back to the orders screen.
        detail.finish();
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(4).performClick();
        // The tab tapped just before (index 4 of the strip) must be the completed tab, because
        // reasonsFor reads its rows through OrderCompleteFragment.
        AppHost.waitFor(100);
        Activity reason = reasonsFor(orders, 0);
        RecyclerView reasons = reason.findViewById(R.id.recyclerView);
        assertEquals("发错货", text(reasons.getChildAt(0).findViewById(R.id.text_tv)));
        reasons.getChildAt(0).performClick();
        reason.findViewById(R.id.submit_btn).performClick();
        AppHost.settle();
        // The server refuses a second return for the same line with this toast.
        assertEquals("该商品已申请售后", ShadowToast.getTextOfLatestToast());
        // The returns table still holds only its one seeded row, so nothing was inserted.
        assertEquals(1, server.table("returns").size());
    }
}
