/*
 * Walks the Discover tab's feed of four items and the detail screen each one opens. These are an
 * article in a web view with share and copy, a goods promotion, an order promotion, and a group of
 * goods sold as a set. feed signs in user 1, switches home to the Discover tab and returns the
 * DiscoverFragment's list. tag and menuDialogButton reach into the specs dialog and the share
 * dialog. Server rows are edited in place between steps, since find returns the live objects, and
 * the carts table is read back to check what was added.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.fragment.DiscoverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.BuyFlow.tapAndFollow;
import static com.talnemex.qingshijie.jobs.BuyFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the discover feed and its four kinds of detail screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {
    /**
     * Started fresh per test; the tests edit its promotion and group rows directly.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows of the Discover tab, for user 1 signed in. */
    private static RecyclerView feed() throws Exception {
        // Signing in before open makes home start as user 1.
        AppHost.seenBefore("13800000001", "123456");
        FragmentActivity home = (FragmentActivity) AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        // Advances the clock so the tab's feed has loaded before its fragment is searched for.
        AppHost.waitFor(500);
        AppHost.waitFor(100);
        // The home screen can hold a fragment for each tab, so every fragment is checked for the
        // Discover one; if none is found, the AssertionError fails the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no Discover tab");
    }

    /** The tag (a spec value) at index of the dialog's parameter row. */
    private static View tag(Dialog dialog, int row, int index) {
        ViewGroup rowView = (ViewGroup) ((RecyclerView) dialog.findViewById(R.id.para_list)).getChildAt(row);
        // Child 1 of the row holds the tags, and index picks one of them.
        return ((ViewGroup) rowView.getChildAt(1)).getChildAt(index);
    }

    private static View menuDialogButton(Activity screen, int id) {
        // Opens a new share dialog from the menu each time, then returns the wanted button from
        // the latest dialog.
        shadowOf(screen).clickMenuItem(R.id.share);
        AppHost.settle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void feedArticleAndOrderPromotion() throws Exception {
        RecyclerView feed = feed();
        // getChildCount counts only laid-out rows, so all four items must fit on screen.
        assertEquals(4, feed.getChildCount());
        assertEquals("春季穿搭指南", text(feed.getChildAt(0), R.id.title));
        // the texts stand under the picture, as wide as it
        assertTrue(feed.getChildAt(0).findViewById(R.id.title).getWidth() >= feed.getChildAt(0).findViewById(R.id.img).getWidth());
        assertEquals("订单促销：满300减30", text(feed.getChildAt(2), R.id.title));
        assertEquals("时间：2024-01-01 至 2030-12-31", text(feed.getChildAt(3), R.id.time_tv));

        Activity article = tapAndFollow(feed.getChildAt(0));
        // The article loads the discover page for item 1.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/mobile/discover/1.htm"));
        tapAndFollow(menuDialogButton(article, R.id.share_2weixin));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Copy puts the article's URL on the clipboard.
        tapAndFollow(menuDialogButton(article, R.id.fuzhi));
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/mobile/discover/1.htm"));
        RecyclerView goods = article.findViewById(R.id.recyclerView);
        // Row 1 of the goods listed under the article opens a goods detail.
        assertEquals("GoodsDetailActivity", tapAndFollow(goods.getChildAt(1)).getClass().getSimpleName());

        Activity order = tapAndFollow(feed.getChildAt(2));
        assertEquals("满300减30", text(order.getWindow().getDecorView(), R.id.name));
        assertTrue(text(order.getWindow().getDecorView(), R.id.content_tv).endsWith("规则：单笔订单满300元立减30元"));
        // go_shop opens the goods search and finishes the order promotion screen.
        assertEquals("AllSearchGoodsActivity", tapAndFollow(order.findViewById(R.id.go_shop)).getClass().getSimpleName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void promotionAndGroupGoodsToTheCart() throws Exception {
        RecyclerView feed = feed();
        Activity promotion = tapAndFollow(feed.getChildAt(1));
        // Join cart opens the specs dialog, here showing the promotion price 269.10 for product 1.
        tapAndFollow(promotion.findViewById(R.id.join_cart));
        Dialog specs = ShadowDialog.getLatestDialog();
        assertEquals("269.10", text(specs.getWindow().getDecorView(), R.id.price));
        tapAndFollow(specs.findViewById(R.id.submit));
        // Submitting with no tag chosen is refused.
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        tapAndFollow(tag(specs, 0, 0));
        // Tag 0 of row 0 and tag 1 of row 1; the stored cart line then holds spec_ids [2].
        tapAndFollow(tag(specs, 1, 1));
        tapAndFollow(specs.findViewById(R.id.submit));
        assertEquals("已加入到购物车", ShadowToast.getTextOfLatestToast());
        // The first cart line for product 1 is the one just added.
        JsonObject line = server.where("carts", "product_id", 1).get(0);
        assertEquals("[2]", line.get("spec_ids").toString());

        // a type-2 group: its goods' sum less money, 129 + 199 - 50 a set
        server.find("groupActives", "id", 1).addProperty("type", 2);
        server.find("groupActives", "id", 1).addProperty("money", 50);
        Activity group = tapAndFollow(feed.getChildAt(3));
        RecyclerView products = group.findViewById(R.id.recyclerView);
        tapAndFollow(group.findViewById(R.id.join_cart));
        // Join cart is refused until every product in the group has its spec chosen.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // For each of the two products, opens its dialog, picks its first tag and submits.
        for (int i = 0; i < 2; i++) {
            tapAndFollow(products.getChildAt(i));
            Dialog dialog = ShadowDialog.getLatestDialog();
            tapAndFollow(tag(dialog, 0, 0));
            tapAndFollow(dialog.findViewById(R.id.submit));
        }
        assertEquals("已选：30ml数量：1", text(products.getChildAt(1), R.id.product_spec));
        tapAndFollow(group.findViewById(R.id.join_cart));
        Dialog count = ShadowDialog.getLatestDialog();
        // add raises the set count to 2, stored as product_num 2 on the group's cart line (type
        // 1), along with both chosen spec ids.
        tapAndFollow(count.findViewById(R.id.add));
        tapAndFollow(count.findViewById(R.id.submit));
        assertEquals("已加入到购物车", ShadowToast.getTextOfLatestToast());
        List<JsonObject> groupLines = server.where("carts", "type", 1);
        assertEquals(2, groupLines.get(0).get("product_num").getAsInt());
        assertEquals("[4,5]", groupLines.get(0).get("spec_ids").toString());
        tapAndFollow(group.findViewById(R.id.to_buy));
        Dialog sets = ShadowDialog.getLatestDialog();
        // The dialog's price is one set at 278.00; the confirm total 556.00 is two sets of it.
        assertEquals("278.00", text(sets.getWindow().getDecorView(), R.id.price));
        Activity confirm = tapAndFollow(sets.findViewById(R.id.submit));
        assertEquals("¥556.00", text(confirm, R.id.product_total));

        // a promotion open only to higher grades refuses user 1 (grade 1)
        server.find("productPromotions", "id", 1).addProperty("buy_person", "2,3,4,5");
        // The promotion screen is opened anew, so it reads the edited buy_person.
        Activity closed = tapAndFollow(feed.getChildAt(1));
        tapAndFollow(closed.findViewById(R.id.to_buy));
        assertEquals("Vip等级不匹配", ShadowToast.getTextOfLatestToast());
    }
}
