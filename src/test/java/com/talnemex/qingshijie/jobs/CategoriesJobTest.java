/*
 * Checks the categories tab of the home screen against a ShopServer started anew for each test.
 * categories opens the home screen and taps the second item of its bottom list; texts joins a
 * list's row texts, or a tab strip's tab texts, into one string so a whole list is compared in a
 * single assertion. The tests follow the level-one list and its goods, open the category title
 * into the goods-by-category or all-goods screen, and check a level-one category that has no
 * goods.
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
import com.talnemex.qingshijie.ui.category.activity.AllCategoryGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.AllGoodsActivity;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriesJobTest {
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

    /** The texts of a list's rows (or of a tab strip's tabs), each followed by ';'. */
    private static String texts(View list, int id) {
        // A tab strip's tabs are not its direct children but children of its first child, so a
        // non-RecyclerView is unwrapped one level.
        ViewGroup rows = list instanceof RecyclerView ? (ViewGroup) list : (ViewGroup) ((ViewGroup) list).getChildAt(0);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // id 0 means the row itself is the TextView, as with tabs.
            texts.append(((TextView) (id == 0 ? row : row.findViewById(id))).getText()).append(';');
        }
        return texts.toString();
    }

    /** Opens the home screen's categories tab. */
    private static Activity categories() throws Exception {
        // The home screen's bottom bar is a RecyclerView whose child at index 1 opens the
        // categories tab.
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        AppHost.settle();
        return home;
    }

    private static void tap(RecyclerView list, int row) {
        // Waits past the one-second tap guard before each tap, so taps made in a row are not
        // dropped.
        AppHost.waitFor(1100);
        list.getChildAt(row).performClick();
        AppHost.settle();
    }

    private static Activity tapTitle(Activity home) throws Exception {
        AppHost.waitFor(1100);
        home.findViewById(R.id.category1_tv).performClick();
        AppHost.settle();
        return AppHost.follow();
    }

    @Test
    public void categoriesShowTheirGoodsAndTheTitleOpensTheGoodsByCategory() throws Exception {
        // Each test calls seenBefore itself, after any server inserts it makes; here with nulls
        // for phone and password.
        AppHost.seenBefore(null, null);
        Activity home = categories();
        RecyclerView level1 = home.findViewById(R.id.category1);
        RecyclerView goods = home.findViewById(R.id.category2);
        TextView title = home.findViewById(R.id.category1_tv);
        // 全部 follows the level-one categories as the last entry.
        assertEquals("服装;美妆;全部;", texts(level1, R.id.text_tv));
        assertEquals("服装分类", title.getText().toString());
        assertEquals("羊毛外套;纯棉T恤;", texts(goods, R.id.text_tv));
        tap(level1, 1);
        assertEquals("美妆分类", title.getText().toString());
        assertEquals("保湿面霜;修护精华;", texts(goods, R.id.text_tv));
        tap(goods, 1);
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof GoodsDetailActivity);
        // Row 1 under 美妆 opens the goods detail with the id extra "4", passed as a string.
        assertEquals("4", detail.getIntent().getStringExtra("id"));

        Activity byCategory = tapTitle(home);
        assertTrue(byCategory instanceof AllCategoryGoodsActivity);
        assertEquals("美妆", ((TextView) byCategory.findViewById(R.id.title_tv)).getText().toString());
        // The goods-by-category screen for 美妆 has a single tab, 护肤.
        assertEquals("护肤;", texts(byCategory.findViewById(R.id.tablayout), 0));
        assertEquals("保湿面霜;修护精华;", texts(byCategory.findViewById(R.id.recyclerView), R.id.goods_name));

        tap(level1, 2);
        // With 全部 selected, the goods of every category are listed together.
        assertEquals("羊毛外套;纯棉T恤;保湿面霜;修护精华;", texts(goods, R.id.text_tv));
        Activity all = tapTitle(home);
        assertTrue(all instanceof AllGoodsActivity);
        View tabs = all.findViewById(R.id.tablayout);
        assertEquals("服装;美妆;", texts(tabs, 0));
        // The first page of the all-goods screen lists 服装's sub-categories.
        assertEquals("外套;T恤;", texts(all.findViewById(R.id.recyclerView), R.id.name));
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        AppHost.settle();
        ViewGroup pages = all.findViewById(R.id.view_pager);
        // The view pager's child at index 1 is the page for the tab just tapped.
        assertEquals("护肤;", texts(pages.getChildAt(1).findViewById(R.id.recyclerView), R.id.name));
    }

    @Test
    public void aCategoryWithNoGoodsShowsTheNoDataTipAndNoAd() throws Exception {
        // A level-one category (parent_id 0) with no goods.
        JsonObject food = new JsonObject();
        food.addProperty("name", "食品");
        food.addProperty("parent_id", 0);
        server.insert("categories", food);
        AppHost.seenBefore(null, null);
        Activity home = categories();
        RecyclerView level1 = home.findViewById(R.id.category1);
        // The ad image is shown while the first category, which has goods, is selected.
        assertEquals(View.VISIBLE, home.findViewById(R.id.category_img).getVisibility());
        tap(level1, 2);
        // The new category is listed before 全部, at index 2.
        assertEquals("服装;美妆;食品;全部;", texts(level1, R.id.text_tv));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.category2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_data_tip).getVisibility());
        // An empty category shows the no-data tip and hides the ad image.
        assertEquals(View.GONE, home.findViewById(R.id.category_img).getVisibility());
    }
}
