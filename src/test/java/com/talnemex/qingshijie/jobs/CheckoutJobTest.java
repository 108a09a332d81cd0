/*
 * Checks the confirm-order screen and its payments against a ShopServer started anew for each
 * test, signed in as user 13800000001. settleCart opens the cart tab, waits for its first row,
 * selects all and settles, keeping the confirm screen in a field; pick and payWithBalance then
 * drive the screens and dialogs opened from it. money reads the first user's stored balance, so
 * the amount a payment takes can be checked. The tests cover a change of address and freight, an
 * order promotion with a coupon, the prompts for an address and a pay password, and Alipay and a
 * cancelled WeChat payment, both of which leave the order waiting for payment.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderPaySuccessActivity;
import com.talnemex.qingshijie.ui.mine.activity.ForgetPayPwdActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitPayActivity;
import com.talnemex.qingshijie.ui.mine.activity.OrderDetailWaitSendActivity;
import com.talnemex.qingshijie.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.row;
import static com.talnemex.qingshijie.jobs.BuyFlow.tap;
import static com.talnemex.qingshijie.jobs.BuyFlow.tapDialog;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Job 7: confirm an order (address, coupon, freight) and pay it; Alipay and WeChat can't complete here. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest {
    private ShopServer server;
    /**
     * Set by settleCart; pick and payWithBalance need it set first.
     */
    private Activity confirm;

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

    /** Settles the whole cart: the order's confirm screen. */
    private void settleCart() throws Exception {
        View cart = BuyFlow.cartTab(AppHost.open());
        // row waits up to 40 × 250 ms for row 0, so select all acts on a filled list.
        row((RecyclerView) cart.findViewById(R.id.swipe_target), 0);
        tap(cart.findViewById(R.id.check_all));
        tap(cart.findViewById(R.id.clearing));
        confirm = AppHost.follow();
    }

    /** Taps a row of the list in the screen the confirm screen opened for a result, and comes back. */
    private void pick(int list, int position) throws Exception {
        // The picker is the screen most recently started, so pick must follow the tap that opened
        // it.
        Activity picker = AppHost.follow();
        tap(row(picker, list, position));
        // If tapping the row did not close the picker, its submit button confirms the choice.
        if (!picker.isFinishing()) {
            tap(picker.findViewById(R.id.submit_btn));
        }
        // Delivers the picker's result to the confirm screen, which Robolectric does not do on its
        // own.
        BuyFlow.handBack(confirm, picker);
    }

    /** Chooses the balance, taps pay and types the pay password into the pay dialog. */
    private Dialog payWithBalance(String pwd) {
        // Row 1 of the pay-way list is the balance.
        tap(row(confirm, R.id.pay_way_list, 1));
        tap(confirm.findViewById(R.id.to_pay));
        // The pay dialog opened by to_pay is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText(pwd);
        // A plain tap is used for the dialog's first tap; a repeat tap on it goes through
        // tapDialog to pass its wall-clock guard.
        tap(dialog.findViewById(R.id.to_pay));
        return dialog;
    }

    private double money() {
        // Reads money of the first row of the users array as a double.
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("money").getAsDouble();
    }

    @Test
    public void balancePayWithThePayPasswordMovesTheOrderOn() throws Exception {
        // another buyer's order: the new one is number 12345678, which Gson reads as 1.2345678E7
        server.data.getAsJsonArray("orders").add(ShopServer.GSON.fromJson("{id:12345677,user_id:2}", JsonObject.class));
        settleCart();
        assertEquals("北京市北京市东城区长安街1号", text(confirm, R.id.address_tv));
        // Freight of 8.00 is added while the goods are 40.0 short of the free-freight amount.
        assertEquals("还差40.0元即可免运费  +¥8.00", text(confirm, R.id.yunfei));
        // 59.00 of goods + 8.00 freight = 67.00.
        assertEquals("¥67.00", text(confirm, R.id.total_price));
        tap(confirm.findViewById(R.id.address_view));
        pick(R.id.recyclerView, 0);
        assertEquals("广东省深圳市南山区科技园2号", text(confirm, R.id.address_tv));
        // With the new address, freight comes to 12.00: 71 − 59.
        assertEquals("¥71.00", text(confirm, R.id.total_price));

        Dialog dialog = payWithBalance("111111");
        // The dialog stays open after a wrong password, so the correct one is typed into it.
        assertEquals("支付密码错误", getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("654321");
        tapDialog(dialog.findViewById(R.id.to_pay));

        Activity paid = AppHost.follow();
        assertTrue(paid instanceof ConfirmOrderPaySuccessActivity);
        assertEquals("¥71.00", text(paid, R.id.total_price));
        // 1000 − 71 = 929.
        assertEquals(929.0, money(), 0.001);
        // Paying empties the cart on the server.
        assertEquals(0, server.data.getAsJsonArray("carts").size());
        tap(paid.findViewById(R.id.look_order));
        Activity order = AppHost.follow();
        assertTrue(order instanceof OrderDetailWaitSendActivity);
        assertEquals("待发货", text(order, R.id.status_tv));
        // The order keeps the address picked on the confirm screen.
        assertEquals("广东省深圳市南山区科技园2号", text(order, R.id.address_tv));
    }

    @Test
    public void orderPromotionAndCouponLowerTheTotal() throws Exception {
        // Adds one unit of product 1 (spec 1) to user 1's cart.
        server.insert("carts", ShopServer.GSON.fromJson("{user_id:1,product_id:1,product_num:1,type:0,spec_ids:[1]}", JsonObject.class));
        settleCart();
        // 59.00 + 269.10 = 328.10.
        assertEquals("¥328.10", text(confirm, R.id.product_total));
        assertEquals("满300减30", text(row(confirm, R.id.youhui_list, 0), R.id.name));
        // The 满300减30 promotion: 328.10 − 30 = 298.10, with no freight added.
        assertEquals("¥298.10", text(confirm, R.id.total_price));
        tap(confirm.findViewById(R.id.youhui_item));
        pick(R.id.recyclerView, 0);
        assertEquals("已抵用20.00元", text(confirm, R.id.youhuiquan_tv));
        // The coupon takes a further 20.00: 298.10 − 20 = 278.10.
        assertEquals("¥278.10", text(confirm, R.id.total_price));
        payWithBalance("654321");
        Activity paid = AppHost.follow();
        assertEquals("-¥20.00", text(paid, R.id.youhui));
        // 1000 − 278.10 = 721.9.
        assertEquals(721.9, money(), 0.001);
        // The used coupon is stored with status 1.
        assertEquals(1, server.data.getAsJsonArray("userCoupons").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void anAddressAndAPayPasswordAreAskedFor() throws Exception {
        server.insert("carts", ShopServer.GSON.fromJson("{user_id:3,product_id:3,product_num:1,type:0,spec_ids:[4]}", JsonObject.class));
        // The session is set up again for user 13800000003 before the app opens, so the cart
        // settled below is that user's.
        AppHost.seenBefore("13800000003", "123456");
        settleCart();
        // User 3 has no address yet, so the no-address tip is shown.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.no_address_tip).getVisibility());
        tap(confirm.findViewById(R.id.to_pay));
        assertEquals("请选择收货地址", getTextOfLatestToast());
        // The address is inserted while the confirm screen is open, and the picker opened next
        // loads it.
        server.insert("addresses", ShopServer.GSON.fromJson("{user_id:3,recive_name:'王五',phone:'13800000003',province_id:2,area_name:'广东省',"
                + "city_id:22,city_name:'深圳市',district_id:221,district_name:'南山区',address:'海岸城5号',is_default:1}", JsonObject.class));
        tap(confirm.findViewById(R.id.no_address_tip));
        pick(R.id.recyclerView, 0);
        assertEquals("广东省深圳市南山区海岸城5号", text(confirm, R.id.address_tv));
        tap(row(confirm, R.id.pay_way_list, 1));
        tap(confirm.findViewById(R.id.to_pay));
        // Without a pay password, the balance payment sends the user to set one.
        assertEquals("请设置支付密码", getTextOfLatestToast());
        assertTrue(AppHost.follow() instanceof ForgetPayPwdActivity);
    }

    @Test
    public void alipayLeavesTheOrderWaitingForPayment() throws Exception {
        settleCart();
        // Row 3 of the pay-way list is Alipay.
        tap(row(confirm, R.id.pay_way_list, 3));
        tap(confirm.findViewById(R.id.to_pay));
        assertEquals("支付未完成，订单待付款", getTextOfLatestToast());
        assertTrue(AppHost.follow() instanceof OrderDetailWaitPayActivity);
        // The order at index 5 of the orders array stays unpaid.
        JsonObject order = server.data.getAsJsonArray("orders").get(5).getAsJsonObject();
        assertEquals(0, order.get("pay_status").getAsInt());
        // No balance was taken.
        assertEquals(1000.0, money(), 0.001);
    }

    @Test
    public void aCancelledWechatPaymentSendsTheOrderToWaitForPayment() throws Exception {
        settleCart();
        // Row 2 is WeChat; to_pay is not tapped, and the reply is fed to the entry screen
        // directly.
        tap(row(confirm, R.id.pay_way_list, 2));
        // WeChat comes back to the app's pay entry with the user's cancel
        Activity entry = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        // errCode −2 is the WeChat SDK's user-cancel code.
        PayResp cancel = new PayResp();
        cancel.errCode = -2;
        ((WXPayEntryActivity) entry).onResp(cancel);
        AppHost.settle();
        assertEquals("支付取消", getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The cancel also closes the confirm screen and opens the order waiting for payment.
        assertTrue(confirm.isFinishing());
        assertTrue(AppHost.follow() instanceof OrderDetailWaitPayActivity);
    }
}
