/*
 * Tests the goods search under Robolectric against a local ShopServer. search calls
 * AppHost.seenBefore for an optional phone, grants storage, opens home and the search screen; type
 * submits a keyword through the keyboard's search action and returns the results screen. texts
 * joins one TextView from each attached row of recyclerView with ';' so that a whole list is
 * compared in one assertion. Tests cover per-user history in the searchRecords table, a guest and
 * an empty keyword, and results paged by twenty.
 */
package com.talnemex.qingshijie.jobs;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.activity.AllSearchGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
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

    /**
     * Only attached children are read, so an empty list gives "" and two rows give, for example,
     * "外套;T恤;".
     */
    private static String texts(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return texts.toString();
    }

    /** Opens the search screen from the home screen's search bar. */
    private static Activity search(String phone) throws Exception {
        // A null phone also passes a null password, so the search runs as a guest.
        AppHost.seenBefore(phone, phone == null ? null : "123456");
        // storage allowed before, so that the home screen asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppHost.open();
        home.findViewById(R.id.to_search).performClick();
        AppHost.settle();
        return AppHost.follow();
    }

    /** Types a keyword and presses the keyboard's search key; returns the screen that opens. */
    private static Activity type(Activity search, String keyword) throws Exception {
        EditText field = search.findViewById(R.id.key_word);
        field.setText(keyword);
        // Sends the keyboard's search action, as pressing the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        Activity results = AppHost.follow();
        // The 200 ms wait lets the results arrive before the list is read.
        AppHost.waitFor(200);
        return results;
    }

    @Test
    public void searchKeepsTheUsersHistoryAndShowsTheGoodsFound() throws Exception {
        Activity search = search("13800000001");
        // User 1 starts with one saved keyword; after the new search the history shows both, and
        // the server holds two records for user 1.
        assertEquals("外套;", texts(search, R.id.text_tv));
        Activity results = type(search, "T恤");
        assertTrue(results instanceof AllSearchGoodsActivity);
        assertEquals("纯棉T恤;", texts(results, R.id.goods_name));
        assertEquals("外套;T恤;", texts(search, R.id.text_tv));
        assertEquals(2, server.where("searchRecords", "user_id", 1).size());

        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHost.settle();
        results = AppHost.follow();
        AppHost.waitFor(200);
        assertEquals("羊毛外套;", texts(results, R.id.goods_name));

        // After the 1100 ms wait the clear tap empties the list, hides the clear button and
        // deletes user 1's records on the server.
        AppHost.waitFor(1100);
        search.findViewById(R.id.clear_search).performClick();
        AppHost.settle();
        assertEquals("", texts(search, R.id.text_tv));
        assertEquals(View.GONE, search.findViewById(R.id.clear_search).getVisibility());
        assertEquals(0, server.where("searchRecords", "user_id", 1).size());
    }

    @Test
    public void historyIsPerUserAndAGuestOrAnEmptyKeywordSavesNothing() throws Exception {
        Activity search = search(null);
        assertTrue(type(search, "面霜") instanceof AllSearchGoodsActivity);
        // The single record is the seeded one for user 1; the guest's search added none.
        assertEquals(1, server.table("searchRecords").size());

        AppHost.freshProcess();
        search = search("13800000002");
        assertEquals("", texts(search, R.id.text_tv));
        // An empty keyword opens no screen, so follow yields null.
        assertNull(type(search, ""));
        type(search, "外套");
        assertEquals("外套;", texts(search, R.id.text_tv));
        assertEquals(1, server.where("searchRecords", "user_id", 2).size());
    }

    @Test
    public void resultsComeInPagesOfTwenty() throws Exception {
        // Twenty-five copies of product 1, named 围巾0 to 围巾24, make enough results for two pages.
        for (int i = 0; i < 25; i++) {
            JsonObject product = server.find("products", "id", 1).deepCopy();
            product.addProperty("name", "围巾" + i);
            server.insert("products", product);
        }
        Activity results = type(search(null), "围巾");
        RecyclerView grid = results.findViewById(R.id.recyclerView);
        SwipeToLoadLayout pages = results.findViewById(R.id.swipeToLoadLayout);
        // The first page holds 20 items, one load-more adds the remaining 5 to reach 25, and a
        // further load-more adds nothing.
        assertEquals(20, grid.getAdapter().getItemCount());
        pages.setLoadingMore(true);
        AppHost.settle();
        assertEquals(25, grid.getAdapter().getItemCount());
        pages.setLoadingMore(true);
        AppHost.settle();
        assertEquals(25, grid.getAdapter().getItemCount());
    }
}
