/*
 * Checks the message centre's three tabs, their unread marks and deletion. setUp adds a copy of
 * message 1 with new text, so the order tab holds two unread rows. `list` switches tabs by
 * clicking the tab strip, and `rows` renders each tab as text with "(new)" where the unread mark
 * shows. Deletion is tried both with the message still on the server and after it has been removed
 * from the server.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.AddressesJobTest.click;
import static com.talnemex.qingshijie.jobs.AddressesJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 17: "消息中心" from "我的": order, reward and system messages, unread marks, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
        // deepCopy leaves the stored message 1 unchanged; judging by the later lookups, the
        // inserted copy receives id 4.
        JsonObject message = server.find("messages", "id", 1).deepCopy();
        message.addProperty("content", "您的订单已签收。");
        server.insert("messages", message);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void threeTabsAndDelete() throws Exception {
        Activity msg = AddressesJobTest.mine(R.id.msg);
        // The copy is listed above message 1, and both carry the unread mark.
        assertEquals("您的订单已签收。 (new); 您的订单已发货，请注意查收。 (new); ", rows(msg, 0));
        assertEquals("您推荐的小李已注册，奖励待领取。 (new); ", rows(msg, 1));
        assertEquals("欢迎来到商城。; ", rows(msg, 2));

        click(delete(msg, 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("您的订单已发货，请注意查收。; ", rows(msg, 0));
        // Deleting row 0 removes message 4 from the server, and the remaining row no longer shows
        // as new.
        assertNull(server.find("messages", "id", 4));
    }

    @Test
    public void deletingOneGoneElsewhereFails() throws Exception {
        Activity msg = AddressesJobTest.mine(R.id.msg);
        // Removing the message on the server, out of the app's sight, makes the delete fail and
        // leaves the list as it was.
        server.table("messages").remove(server.find("messages", "id", 4));
        click(delete(msg, 0));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals("您的订单已签收。 (new); 您的订单已发货，请注意查收。 (new); ", rows(msg, 0));
    }

    /** The page of a tab, opened by tapping the tab. */
    static RecyclerView list(Activity screen, int tab) {
        AppHost.waitFor(200);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(tab).performClick();
        AppHost.waitFor(200);
        // The fragment's index matches the tab's index, so the page is read from the fragment list
        // by position.
        return AddressesJobTest.layOut(((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(tab).getView());
    }

    private static View delete(Activity msg, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line would then throw.
        return list(msg, 0).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.delete_msg);
    }

    /** Each row's text, "(new)" where its unread mark shows. */
    private static String rows(Activity msg, int tab) {
        RecyclerView list = list(msg, tab);
        StringBuilder rows = new StringBuilder();
        // The loop runs to the adapter's count, so every row in the list must be laid out for the
        // lookup to work.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(text(row.findViewById(R.id.content_tv)))
                    .append(row.findViewById(R.id.youhui_tip).getVisibility() == View.VISIBLE ? " (new)" : "").append("; ");
        }
        return rows.toString();
    }
}
