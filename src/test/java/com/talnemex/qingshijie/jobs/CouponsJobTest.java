/*
 * Exercises the coupon screen from the Mine tab: three fragment tabs of coupons, claiming one, and
 * exchanging a typed code. Each step is checked through row text, the latest toast and the
 * server's userCoupons table. setUp adds a used copy of coupon 1 so the third tab has an entry.
 * exchange fills in and submits the code form on one tab's fragment. rows renders a tab's list as
 * "name priceunit; " so whole tabs compare as one string.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import static com.talnemex.qingshijie.jobs.MessagesJobTest.list;
import static org.junit.Assert.assertEquals;

/** Job 18: "优惠券" from "我的": usable, claimable and unusable coupons, a claim, a code exchanged. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {
    /**
     * Started fresh in every setUp and stopped in tearDown, so edits never carry between tests.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
        // find returns the live row from the server's data, so without deepCopy the edits below
        // would rename and change coupon 1 itself.
        JsonObject used = server.find("userCoupons", "id", 1).deepCopy();
        used.addProperty("name", "已用券");
        // Status 1 sends this copy to the third tab, while coupon 1 keeps its place on the first.
        used.addProperty("status", 1);
        server.insert("userCoupons", used);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void threeTabsClaimAndExchange() throws Exception {
        Activity coupons = AddressesJobTest.mine(R.id.youhuiquan);
        // Tab indexes follow fragment order; price and unit are joined with no space, giving
        // "20元".
        assertEquals("满100减20 20元; ", rows(coupons, 0));
        assertEquals("新人券 10元; 九折券 9折; ", rows(coupons, 1));
        assertEquals("已用券 20元; ", rows(coupons, 2));

        // Claims the first claimable coupon through its row's claim button.
        click(list(coupons, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_yhq));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("九折券 9折; ", rows(coupons, 1));
        // The claimed coupon leaves tab 1 and is listed first on tab 0, ahead of the coupon
        // already there.
        assertEquals("新人券 10元; 满100减20 20元; ", rows(coupons, 0));

        exchange(coupons, 0, "QS2024");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A good code adds a third usable coupon, listed last, with the same name and amount as
        // coupon 1.
        assertEquals("满100减20 20元; 新人券 10元; 满100减20 20元; ", rows(coupons, 0));
    }

    @Test
    public void codeMistakesShowTheirMessages() throws Exception {
        Activity coupons = AddressesJobTest.mine(R.id.youhuiquan);
        // The returned list is unused; the call is made before exchange looks up tab 1's fragment
        // by index.
        list(coupons, 1);
        // An empty code, an unknown one, a good one and the same one again each give their own
        // toast.
        exchange(coupons, 1, "");
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        exchange(coupons, 1, "QS0000");
        assertEquals("优惠码不存在", ShadowToast.getTextOfLatestToast());
        exchange(coupons, 1, "QS2024");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        exchange(coupons, 1, "QS2024");
        assertEquals("优惠码已使用", ShadowToast.getTextOfLatestToast());
        // The repeated exchange added no second row: exactly one user coupon carries the code.
        assertEquals(1, server.where("userCoupons", "code", "QS2024").size());
    }

    private static void exchange(Activity coupons, int tab, String code) {
        // Picks the fragment by its position in the fragment manager's list, which must match the
        // tab order.
        View page = ((FragmentActivity) coupons).getSupportFragmentManager().getFragments().get(tab).getView();
        ((TextView) page.findViewById(R.id.youhuima)).setText(code);
        click(page.findViewById(R.id.duihuan));
        // Advances 200 ms so the exchange reply and its toast arrive before the caller reads them.
        AppHost.waitFor(200);
    }

    private static String rows(Activity coupons, int tab) {
        // The list of the tab's fragment, fetched by the shared helper in the messages test.
        RecyclerView list = list(coupons, tab);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Name, a space, then price and unit with no gap between them, so "9" and "折" become
            // "9折".
            rows.append(text(row.findViewById(R.id.name))).append(' ').append(text(row.findViewById(R.id.price)))
                    .append(text(row.findViewById(R.id.unit))).append("; ");
        }
        return rows.toString();
    }
}
