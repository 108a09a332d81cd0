/*
 * Applies for an invoice on completed order 2. setUp opens the completed-orders list, taps the
 * second row to reach its detail, then taps handle_2 to reach the invoice screen, which is kept in
 * `invoice`. Each test fills fields with setText, submits, and checks the toast, whether the
 * screen finishes, and the invoice row the server stores. A personal invoice needs only a title
 * and an email; a company one also needs the tax fields.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.mine.fragment.OrderCompleteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.OrdersJobTest.list;
import static com.talnemex.qingshijie.jobs.OrdersJobTest.openOrders;
import static com.talnemex.qingshijie.jobs.OrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: an invoice for completed order 2, from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {
    private ShopServer server;
    /**
     * The invoice screen reached in setUp, shared by every step of the test that follows.
     */
    private Activity invoice;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
        Activity orders = openOrders(R.id.complete);
        // Row index 1 of the completed list is order 2, the order the invoice rows are later
        // looked up by.
        list(orders, OrderCompleteFragment.class).getChildAt(1).performClick();
        AppHost.settle();
        AppHost.follow().findViewById(R.id.handle_2).performClick();
        AppHost.settle();
        invoice = AppHost.follow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly, without key events, which works for any TextView including the
     * EditTexts here.
     */
    private void type(int id, String value) {
        ((TextView) invoice.findViewById(id)).setText(value);
    }

    @Test
    public void personalInvoiceIsApplied() throws Exception {
        assertEquals("¥129.00", text(invoice.findViewById(R.id.price)));
        invoice.findViewById(R.id.fapiao2).performClick();
        type(R.id.fapiao_title, "张三");
        type(R.id.email_et, "zhang");
        // A wait of 1100 ms comes before each submit tap in these tests.
        AppHost.waitFor(1100);
        View submit = invoice.findViewById(R.id.submit_btn);
        submit.performClick();
        // "zhang" has no '@', so it is rejected on the screen and nothing is sent.
        assertEquals("邮件地址格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.email_et, "zhang@example.com");
        AppHost.waitFor(1100);
        submit.performClick();
        AppHost.settle();
        assertEquals("开具发票申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(invoice.isFinishing());
        JsonObject sent = server.find("invoices", "order_id", 2);
        assertEquals("张三", sent.get("title").getAsString());
        // A personal invoice is stored as type "1" and the order is marked as invoiced.
        assertEquals("1", sent.get("type").getAsString());
        assertEquals(1, server.find("orders", "id", 2).get("is_invoice").getAsInt());
    }

    /** A VAT invoice (增值税专用发票, type 0) needs the tax fields before it can be sent; a picked address is shown. */
    @Test
    public void companyInvoiceNeedsItsTaxFields() throws Exception {
        AppHost.waitFor(1100);
        // With no address on the screen yet, the tip opens the address picker.
        invoice.findViewById(R.id.no_address_tip).performClick();
        AppHost.settle();
        Activity picker = AppHost.follow();
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(picker);
        // The picker's result is delivered with the very intent the invoice screen started it
        // with.
        shadowOf(invoice).receiveResult(shadowOf(invoice).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("收货人：张三", text(invoice.findViewById(R.id.name)));
        invoice.findViewById(R.id.fapiao1).performClick();
        // Choosing the company kind shows the extra tax-field block.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.gs_view).getVisibility());
        type(R.id.fapiao_title, "某某公司");
        type(R.id.email_et, "tax@example.com");
        AppHost.waitFor(1100);
        // With only a title and an email filled in, submit stays disabled.
        assertFalse(invoice.findViewById(R.id.submit_btn).isEnabled());
        type(R.id.shibiema, "91110000");
        type(R.id.bank_name, "工商银行");
        type(R.id.bank_card_num, "6222000011112222");
        // The wait keeps the gap before the next submit tap.
        AppHost.waitFor(1100);
        invoice.findViewById(R.id.submit_btn).performClick();
        AppHost.settle();
        assertEquals("开具发票申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("91110000", server.find("invoices", "order_id", 2).get("company_no").getAsString());
        // The company invoice keeps its tax number and is stored as type "0".
        assertEquals("0", server.find("invoices", "order_id", 2).get("type").getAsString());
    }
}
