/*
 * Opens goods from the home page grids and checks the goods detail page. It covers the price
 * texts, the specs dialog that checks its choices and adds to the cart, buy now through to order
 * confirmation, and the cart icon. It also covers collect and share from the toolbar, and a
 * combination goods row. openGoods and tag are package-visible static helpers, so other tests in
 * the package can reuse them. Assertions compare the views with the server's carts, collects and
 * shares tables, read directly from server.data.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.cart.activity.ConfirmOrderActivity;
import com.talnemex.qingshijie.ui.discover.activity.DiscoverGroupActiveDetailActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Job 5: the goods detail page, its specs dialog, collect, share, add to cart, buy now and combination goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {
    /**
     * Started per test; its data arrays are read directly to see what the app sent.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // Signs in user 1, whose id appears in the stored cart line.
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the goods of that name from a goods grid of the home page. */
    static Activity openGoods(int grid, String name) throws Exception {
        Activity home = AppHost.open();
        // Walks the grid rows until row returns null, taps the first row whose name matches and
        // stops; if none matches, nothing is tapped before follow is called.
        for (int i = 0; row(home, grid, i) != null; i++) {
            if (text(row(home, grid, i), R.id.goods_name).equals(name)) {
                tap(row(home, grid, i));
                break;
            }
        }
        return AppHost.follow();
    }

    /** A tag of the specs dialog: its row, then the tag in the row. */
    static View tag(Dialog dialog, int row, int tag) {
        // Unlike the Discover test's tag, this finds the tag container by its tag_flow id inside
        // the row.
        return ((ViewGroup) row((RecyclerView) dialog.findViewById(R.id.para_list), row).findViewById(R.id.tag_flow)).getChildAt(tag);
    }

    @Test
    public void specsDialogAddsTheChosenSpecToTheCartAndBuysNow() throws Exception {
        Activity detail = openGoods(R.id.recyclerView1, "羊毛外套");
        // 269.10 is 299.00 less 10%, with the original price shown separately.
        assertEquals("269.10", text(detail, R.id.goods_price));
        assertEquals("¥299.00", text(detail, R.id.yuanjia));
        assertEquals("外套限时折扣", text(detail, R.id.huodong));
        assertEquals(2, ((BGABanner) detail.findViewById(R.id.banner)).getItemCount());

        tap(detail.findViewById(R.id.join_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.submit));
        assertEquals("请选择参数", getTextOfLatestToast());
        tap(tag(dialog, 0, 0));
        // A chosen tag turns its text white.
        assertEquals(Color.WHITE, ((TextView) tag(dialog, 0, 0)).getCurrentTextColor());
        tapDialog(dialog.findViewById(R.id.submit));
        // With a colour chosen but no size, submit asks for the size.
        assertEquals("请选择尺码", getTextOfLatestToast());
        tap(tag(dialog, 1, 1));
        // add raises the count from 1 to 2.
        tap(dialog.findViewById(R.id.add));
        assertEquals("2", text(dialog.findViewById(android.R.id.content), R.id.count));
        tapDialog(dialog.findViewById(R.id.submit));
        assertEquals("已加入到购物车", getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // After the dialog closes, the chosen colour and size show on the detail page.
        assertEquals("灰色 L", text(detail, R.id.canshu));
        // The new line is the second in carts, with count 2 and spec id 2; the first is seed data,
        // the T-shirt the cart test finds first.
        assertEquals("{\"user_id\":1,\"product_id\":1,\"product_num\":2,\"type\":0,\"spec_ids\":[2],\"id\":2}",
                server.data.getAsJsonArray("carts").get(1).toString());

        tap(detail.findViewById(R.id.buy));
        // The buy dialog submits straight to confirmation, so the choices made before still apply.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        Activity confirm = AppHost.follow();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // Two coats at 269.10 each give 538.20.
        assertEquals("¥538.20", text(confirm, R.id.product_total));
    }

    /** The cart icon brings the running home screen back on its cart tab (HomeActivity is singleTask). */
    @Test
    public void cartIconOpensTheCartTab() throws Exception {
        Activity detail = openGoods(R.id.recyclerView1, "羊毛外套");
        tap(detail.findViewById(R.id.to_cart));
        Activity home = AppHost.follow();
        // The detail finishes and home comes back on the cart tab.
        assertTrue(detail.isFinishing());
        // The cart tab is page 3 of the view pager, and its first row is the seeded T-shirt line.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("纯棉T恤", text(row((RecyclerView) BuyFlow.cart(home).findViewById(R.id.swipe_target), 0), R.id.goods_name));
    }

    @Test
    public void collectAndShareReachTheServer() throws Exception {
        Activity detail = openGoods(R.id.recyclerView1, "羊毛外套");
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // The goods starts collected: uncollecting below leaves the collects table empty.
        assertTrue(bar.getMenu().findItem(R.id.collected).isVisible());
        bar.getMenu().performIdentifierAction(R.id.collected, 0);
        AppHost.settle();
        assertEquals("取消收藏", getTextOfLatestToast());
        assertEquals(0, server.data.getAsJsonArray("collects").size());
        // The menu swaps to the collect item, and collecting again adds one row.
        assertTrue(bar.getMenu().findItem(R.id.collect).isVisible());
        bar.getMenu().performIdentifierAction(R.id.collect, 0);
        AppHost.settle();
        assertEquals("已收藏", getTextOfLatestToast());
        assertEquals(1, server.data.getAsJsonArray("collects").size());

        bar.getMenu().performIdentifierAction(R.id.share, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_2qq));
        // No messaging client is installed under Robolectric, so this share ends in a toast.
        assertEquals("请先安装QQ客户端", getTextOfLatestToast());
        bar.getMenu().performIdentifierAction(R.id.share, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_2sina));
        // the user comes back from the share screen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        AppHost.settle();
        // The share is recorded for product 1 only after the pause and resume.
        assertEquals("1", server.data.getAsJsonArray("shares").get(0).getAsJsonObject().get("product_id").getAsString());
        bar.getMenu().performIdentifierAction(R.id.share, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fuzhi));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the goods id and the user's higher_up_code.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("id=1&higher_up_code=QS1001"));
    }

    @Test
    public void combinationGoodsShowTheirSetPrice() throws Exception {
        Activity detail = openGoods(R.id.recyclerView2, "保湿面霜");
        View combo = row(detail, R.id.zuhe_list, 0);
        // For this goods the activity label is hidden and the combination section shows.
        assertEquals(View.GONE, detail.findViewById(R.id.huodong).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.zuhe_view).getVisibility());
        assertEquals("护肤套装", text(combo, R.id.goods_name));
        assertEquals("295.20", text(combo, R.id.goods_price));
        tap(combo);
        // Tapping the combination opens the same group detail screen the Discover feed's group
        // item opens.
        assertTrue(AppHost.follow() instanceof DiscoverGroupActiveDetailActivity);
    }
}
