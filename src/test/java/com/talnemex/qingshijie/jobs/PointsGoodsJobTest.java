/*
 * Drives the points-goods exchange end to end under Robolectric against a local ShopServer. Each
 * test resets the app process, starts the server and calls AppHost.seenBefore for phone
 * 13800000001. exchangeUmbrellas walks from the home page through the points list, the goods
 * detail and its spec dialog to the confirm screen, and pay fills the pay dialog. Assertions read
 * the server's JSON data directly for the integral, the balance and the orders. The server is
 * stopped after each test, so every test begins from the same seed data.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmIntegralOrderActivity;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmIntegralOrderPaySuccessActivity;
import com.talnemex.qingshijie.ui.income.fragment.IntegralFlowFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.row;
import static com.talnemex.qingshijie.jobs.BuyFlow.tap;
import static com.talnemex.qingshijie.jobs.BuyFlow.tapDialog;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Job 8: points goods, exchanged for the integral with the freight paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PointsGoodsJobTest {
    /**
     * Rebuilt in setUp for every test; its data object is the store the app's requests change, so
     * the tests assert against it instead of the screens alone.
     */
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

    /**
     * The first record of the users array, read anew on each call so that values changed by a
     * payment are seen.
     */
    private JsonObject user() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** From the home page to the confirm screen of the umbrella, of that many. */
    private Activity exchangeUmbrellas(int count) throws Exception {
        // Row 0 is checked only to pin the list order; row 1 is the umbrella, priced at 300 points
        // on its detail screen.
        tap(AppHost.open().findViewById(R.id.integral_goods));
        Activity list = AppHost.follow();
        assertEquals("积分保温杯", text(row(list, R.id.recyclerView, 0), R.id.goods_name));
        tap(row(list, R.id.recyclerView, 1));
        Activity detail = AppHost.follow();
        assertEquals("积分雨伞", text(detail, R.id.goods_name));
        assertEquals("300", text(detail, R.id.goods_price));
        tap(detail.findViewById(R.id.exchange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.submit));
        // Submitting before a spec is chosen is refused with this toast, so the first tag of the
        // first parameter row is picked next.
        assertEquals("请选择参数", getTextOfLatestToast());
        tap(((ViewGroup) row((RecyclerView) dialog.findViewById(R.id.para_list), 0).findViewById(R.id.tag_flow)).getChildAt(0));
        // The quantity starts at one, so count - 1 taps on add give count; for example, count 2
        // taps once and the confirm screen shows 600.
        for (int i = 1; i < count; i++) {
            tap(dialog.findViewById(R.id.add));
        }
        tapDialog(dialog.findViewById(R.id.submit));
        return AppHost.follow();
    }

    /** Taps pay and types the pay password into the pay dialog. */
    private Dialog pay(Activity confirm, String pwd) {
        // Returns the still-open dialog so that a caller can type another password after a
        // refusal.
        tap(confirm.findViewById(R.id.to_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText(pwd);
        tap(dialog.findViewById(R.id.to_pay));
        return dialog;
    }

    @Test
    public void anUmbrellaIsExchangedWithThePayPassword() throws Exception {
        Activity confirm = exchangeUmbrellas(1);
        // The default address gives a freight of 8.00; picking row 0 in the address list and
        // handing the result back switches to the second address, and the freight becomes 12.00.
        assertEquals("北京市北京市东城区长安街1号", text(confirm, R.id.address_tv));
        assertEquals("300", text(confirm, R.id.product_total));
        assertEquals("+¥8.00", text(confirm, R.id.yunfei));
        tap(confirm.findViewById(R.id.address_view));
        Activity addresses = AppHost.follow();
        tap(row(addresses, R.id.recyclerView, 0));
        BuyFlow.handBack(confirm, addresses);
        assertEquals("广东省深圳市南山区科技园2号", text(confirm, R.id.address_tv));
        assertEquals("+¥12.00", text(confirm, R.id.yunfei));
        // The login password is refused as the pay password and the dialog stays open, so the
        // retry uses the same dialog with 654321.
        Dialog dialog = pay(confirm, "123456");
        assertEquals("支付密码错误", getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("654321");
        tapDialog(dialog.findViewById(R.id.to_pay));

        Activity done = AppHost.follow();
        assertTrue(done instanceof ConfirmIntegralOrderPaySuccessActivity);
        assertEquals("300", text(done, R.id.price));
        assertEquals("+¥12.00", text(done, R.id.yunfei));
        // Worked numbers: the integral goes from 500 to 500 - 300 = 200, and only the 12.00
        // freight comes from the balance, 1000 - 12 = 988.
        assertEquals(200, user().get("integral").getAsInt());
        assertEquals(988.0, user().get("money").getAsDouble(), 0.001);
        // Index 5 is the sixth order, the one this payment created; the seed holds five orders, as
        // the refused test shows.
        JsonObject order = server.data.getAsJsonArray("orders").get(5).getAsJsonObject();
        assertEquals(1, order.get("pay_status").getAsInt());
        assertEquals(1, order.get("deal_type").getAsInt());

        // the points spent show as an outlay in the wallet's integral bill
        Activity bill = VipJobTest.tap(VipJobTest.tap(IncomeJobTest.wallet(), R.id.integral), R.id.integral_detail);
        assertEquals("支出：300.00", text(bill, R.id.out_income));
        assertEquals("-300", text(IncomeJobTest.list(IncomeJobTest.page(bill, IntegralFlowFragment.class)).getChildAt(0), R.id.price));
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        // Two umbrellas cost 600 points against the user's 500, so the payment must be refused.
        Activity confirm = exchangeUmbrellas(2);
        assertEquals("600", text(confirm, R.id.product_total));
        pay(confirm, "654321");
        assertEquals("积分不足", getTextOfLatestToast());
        assertTrue(confirm instanceof ConfirmIntegralOrderActivity && !confirm.isFinishing());
        // The order count stays at 5 and the integral at 500, so the refusal happens before any
        // order or deduction is written.
        assertEquals(5, server.data.getAsJsonArray("orders").size());
        assertEquals(500, user().get("integral").getAsInt());
    }
}
