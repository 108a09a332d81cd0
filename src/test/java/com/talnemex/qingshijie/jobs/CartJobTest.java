/*
 * Checks the home screen's cart tab against a ShopServer started anew for each test, with a
 * face-cream line put into user 1's cart in setUp. openCart opens the home screen, switches to the
 * cart tab and keeps its view and list in fields that total and the tests read. The tests cover
 * plus and minus and their subtotals, the selected total, settling into the confirm screen, a
 * session the server no longer knows, and a line for goods no longer sold, which can only be
 * deleted in edit mode. Both the rows on screen and the server's carts array are checked after
 * changes.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.row;
import static com.talnemex.qingshijie.jobs.BuyFlow.tap;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Job 6: the cart tab: its rows, plus and minus, select all, edit mode delete and settle. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {
    private ShopServer server;
    /**
     * cart and rows are set only by openCart, so total() and the row checks need openCart to have
     * run first.
     */
    private View cart;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // beside the seed's T-shirt, two face creams put in the cart on an earlier day
        putInCart(3, 4);
        // The cart line is inserted before the session is set up, so it is already there when the
        // app first loads the cart.
        AppHost.seenBefore("13800000001", "123456");
    }

    /**
     * Builds the row by concatenation with quantity 2 and a single spec; putInCart(3, 4) gives
     * {user_id:1,product_id:3,product_num:2,type:0,spec_ids:[4]}.
     */
    private void putInCart(int product, int spec) {
        server.insert("carts", ShopServer.GSON.fromJson("{user_id:1,product_id:" + product + ",product_num:2,type:0,spec_ids:[" + spec + "]}", JsonObject.class));
    }

    private void openCart() throws Exception {
        cart = BuyFlow.cartTab(AppHost.open());
        // swipe_target is the cart's RecyclerView.
        rows = cart.findViewById(R.id.swipe_target);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the total from the bottom bar, the same bar that holds clearing and check_all.
     */
    private String total() {
        return text(cart.findViewById(R.id.bottom_edit), R.id.total_price);
    }

    @Test
    public void plusMinusSelectAndSettle() throws Exception {
        openCart();
        assertEquals("保湿面霜", text(row(rows, 0), R.id.goods_name));
        // A quantity of 2 at 129.00 gives 258.00; one plus gives 3 × 129 = 387.00 below.
        assertEquals("小计：¥258.00", text(row(rows, 0), R.id.total_price));
        assertEquals("纯棉T恤", text(row(rows, 1), R.id.goods_name));
        tap(cart.findViewById(R.id.clearing));
        // Settling with nothing selected is refused.
        assertEquals("请选择要进行结算的", getTextOfLatestToast());

        tap(row(rows, 0).findViewById(R.id.add));
        assertEquals("3", text(row(rows, 0), R.id.count));
        assertEquals("小计：¥387.00", text(row(rows, 0), R.id.total_price));
        tap(row(rows, 0).findViewById(R.id.sub));
        assertEquals("2", text(row(rows, 0), R.id.count));
        tap(row(rows, 1).findViewById(R.id.sub));
        assertEquals("1", text(row(rows, 1), R.id.count));
        // carts index 1 is the face cream added in setUp, although the screen lists it first.
        // After one plus and one minus it is stored as 2 again.
        assertEquals(2, server.data.getAsJsonArray("carts").get(1).getAsJsonObject().get("product_num").getAsInt());

        tap(row(rows, 1).findViewById(R.id.is_selected));
        // Only the T-shirt, now at quantity 1, is selected: ¥59.00.
        assertEquals("￥59.00", total());
        tap(cart.findViewById(R.id.check_all));
        // Select all adds the face cream: 258 + 59 = 317.
        assertEquals("￥317.00", total());
        tap(cart.findViewById(R.id.clearing));
        Activity confirm = AppHost.follow();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // Both selected lines are carried into the confirm screen.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.goods_list)).getAdapter().getItemCount());
        assertEquals("¥317.00", text(confirm, R.id.product_total));
    }

    @Test
    public void aSessionEndedElsewhereSendsTheCartToSignIn() throws Exception {
        Activity home = AppHost.open();
        // the server no longer knows the token when the cart tab loads for the first time
        server.stop();
        // server is reassigned so that tearDown stops the server that is running.
        server = AppHost.startServer();
        cart = BuyFlow.cartTab(home);
        // Loading the cart with the unknown token starts LoginActivity, and the tab shows its
        // sign-in tip.
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.login_tip).getVisibility());
    }

    @Test
    public void goodsNoLongerSoldAreOnlyDeleted() throws Exception {
        // A cart line for product 99 is added before opening; the screen lists it first as 该商品已下架.
        putInCart(99, 0);
        openCart();
        assertEquals("该商品已下架", text(row(rows, 0), R.id.goods_name));
        tap(row(rows, 0).findViewById(R.id.is_selected));
        // The dead line cannot be selected.
        assertEquals("该商品已失效", getTextOfLatestToast());
        tap(cart.findViewById(R.id.check_all));
        // Select all skips the dead line, so the total stays 258 + 59 = 317.
        assertEquals("￥317.00", total());

        tap(cart.findViewById(R.id.edit_tv));
        // In edit mode the clearing button becomes 删除.
        assertEquals("删除", text(cart, R.id.clearing));
        tap(cart.findViewById(R.id.clearing));
        assertEquals("请选择要删除的", getTextOfLatestToast());

        tap(row(rows, 0).findViewById(R.id.is_selected));
        tap(cart.findViewById(R.id.clearing));
        // The confirm dialog's button is found by its text 确定.
        tap(withText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确定"));
        // Only the two saleable lines remain, and edit mode ends (the label reads 编辑 again).
        assertEquals(2, rows.getChildCount());
        assertEquals("保湿面霜", text(row(rows, 0), R.id.goods_name));
        assertEquals("编辑", text(cart, R.id.edit_tv));
        // The server's cart drops from three rows to two.
        assertEquals(2, server.data.getAsJsonArray("carts").size());
    }

    /**
     * Depth-first search for the first TextView (buttons included) whose text equals text; returns
     * null if none matches. The loop condition skips children when the view is not a ViewGroup.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
