/*
 * Drives the collection screen reached from the Mine tab against a local ShopServer, then checks
 * the listed rows, the latest toast and the server's collects table after each action. setUp seeds
 * two collects for user 1, and tearDown stops the server. rows turns the screen's list into one
 * comparable string. The first test deletes a row, then uncollects a goods from its detail page
 * while the list stays open underneath. The second test deletes a collect on the server behind the
 * screen, so the screen's own delete is refused.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.AddressesJobTest.cell;
import static com.talnemex.qingshijie.jobs.AddressesJobTest.click;
import static com.talnemex.qingshijie.jobs.AddressesJobTest.mine;
import static com.talnemex.qingshijie.jobs.AddressesJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: "我的收藏" from "我的": the list (goods and points goods), delete, a goods detail that uncollects. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest {
    /**
     * A new server is started for each test; tests read and edit its tables directly to set up or
     * check state.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // Signs in user 1, the same user_id written into the collects below.
        AppHost.seenBefore("13800000001", "123456");
        // Products 2 and 5 become goods collects (ref_type 1) of user 1; the points row expected
        // first in the list is not one of these two inserts.
        for (String product : new String[]{"2", "5"}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", 1);
            collect.addProperty("ref_type", 1);
            collect.addProperty("ref_id", product);
            server.insert("collects", collect);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listDeleteAndUncollectInTheDetail() throws Exception {
        // Opens the Mine tab and follows its collection entry, returning the collection activity.
        Activity collected = mine(R.id.my_collect);
        // Points rows show a bare points price and goods rows a yuan price; rows ends every row,
        // the last included, with "; ".
        assertEquals("积分保温杯 200; 纯棉T恤 ¥59.00; 羊毛外套 ¥299.00; ", rows(collected));
        // Row 1 is the collect with ref_id 2, which the find below proves is gone from the server.
        click(cell(collected, 1, R.id.delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row leaves the adapter without the screen being reopened.
        assertEquals("积分保温杯 200; 羊毛外套 ¥299.00; ", rows(collected));
        assertNull(server.find("collects", "ref_id", "2"));

        // Tapping the row's item area, not its delete button, opens the goods detail.
        Activity detail = AddressesJobTest.tap(cell(collected, 1, R.id.item));
        assertTrue(detail instanceof GoodsDetailActivity);
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        // Advances the app clock 1100 ms so whatever the detail scheduled in that time has run
        // before its menu is used.
        AppHost.waitFor(1100);
        shadowOf(detail).clickMenuItem(R.id.collected);
        // Lets the uncollect reply arrive and the collection screen below refresh, leaving only
        // the points row.
        AppHost.settle();
        assertEquals("积分保温杯 200; ", rows(collected));
    }

    @Test
    public void deletingOneRemovedElsewhereShowsTheServersMessage() throws Exception {
        Activity collected = mine(R.id.my_collect);
        // Removes the collect on the server only; the screen still lists it.
        server.table("collects").remove(server.find("collects", "ref_id", "5"));
        // The server refuses this delete, and its message is shown in the toast as it comes.
        click(cell(collected, 0, R.id.delete));
        assertEquals("未收藏", ShadowToast.getTextOfLatestToast());
        // A refused delete leaves all three rows in place.
        assertEquals("积分保温杯 200; 纯棉T恤 ¥59.00; 羊毛外套 ¥299.00; ", rows(collected));
    }

    private static String rows(Activity screen) {
        RecyclerView list = AddressesJobTest.layOut(screen.getWindow().getDecorView());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a position with no bound view, so
            // every row must be laid out or this throws.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(text(row.findViewById(R.id.goods_name))).append(' ').append(text(row.findViewById(R.id.price))).append("; ");
        }
        return rows.toString();
    }
}
