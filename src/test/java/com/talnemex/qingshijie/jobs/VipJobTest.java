/*
 * Walks the VIP member flows for user 1, whose account setUp stores so the app starts signed in.
 * It covers ordering a grade through the agreement, goods and order screens, the agreement
 * checkbox gate, generating a contract, the list of upgrade offers, and leaving membership with a
 * refund card. The local tap helper clicks, follows the screen started, then waits so lists have
 * loaded. memberPage builds on that helper. Assertions read both the screens and the rows
 * ShopServer holds in its orders, users and userContracts tables.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.cart.activity.UpgradeSuccessActivity;
import com.talnemex.qingshijie.ui.home.fragment.UpVipHuodongFm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.IncomeJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the VIP grades of user 13800000001 (level 1), from the member page of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // Runs before any test opens the app, so every start signs in as 13800000001.
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The member page (我的会员), opened from the Mine tab. */
    static Activity memberPage() throws Exception {
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
        return tap(home, R.id.up_daiyanren);
    }

    /**
     * Unlike SignInJobTest.tap, returns the followed screen, null when the tap opened nothing,
     * which the toast-only checks assert.
     */
    static Activity tap(Activity screen, int id) throws Exception {
        // Waiting 1100 ms first keeps successive taps more than a second apart.
        AppHost.waitFor(1100);
        screen.findViewById(id).performClick();
        AppHost.settle();
        Activity next = AppHost.follow();
        // lists start loading 100 ms after their screen opens
        AppHost.waitFor(300);
        return next;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Looks up the id from the window's decor view, reusing the View overload.
        return text(screen.getWindow().getDecorView(), id);
    }

    private JsonObject user() {
        // User 1's live server row; changes to it affect what the app loads afterwards.
        return server.find("users", "id", 1);
    }

    @Test
    public void gradeIsOrderedWithItsGoods() throws Exception {
        Activity member = memberPage();
        ((RecyclerView) member.findViewById(R.id.vipRecyclerView)).getChildAt(1).performClick();
        assertEquals("黄金会员：购物九折", text(member, R.id.vip_intro));
        Activity agreement = tap(member, R.id.go_contract);
        assertEquals("会员服务协议", text(agreement, R.id.xieyi_title));
        Activity goods = tap(agreement, R.id.submit);
        RecyclerView goodsList = goods.findViewById(R.id.recyclerView);
        assertEquals(1, goodsList.getAdapter().getItemCount());
        assertEquals("羊毛外套", text(goodsList.getChildAt(0), R.id.goods_name));
        Activity order = tap(goods, R.id.submit);
        assertEquals("299.00", text(order, R.id.total_price));
        // WeChat, the way chosen first, is a billing stand-in: the order waits for payment
        assertNull(tap(order, R.id.to_pay));
        assertEquals("支付未完成，订单待付款", ShadowToast.getTextOfLatestToast());
        JsonArray orders = server.table("orders");
        // The newest order is the last element of the orders table.
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(1, placed.get("is_vip_order").getAsInt());
        assertEquals(3, placed.get("vip_grade_id").getAsInt());
        assertEquals(0, placed.get("pay_status").getAsInt());
        assertEquals(1, user().get("user_level").getAsInt());
        // a paid answer of the pay app opens the success screen; its home button closes the steps
        Activity success = AppHost.start(new Intent(order, UpgradeSuccessActivity.class).putExtra("level", 3));
        assertEquals("黄金会员", text(success, R.id.user_level_label));
        success.findViewById(R.id.go_home).performClick();
        AppHost.settle();
        assertTrue(agreement.isFinishing() && goods.isFinishing() && order.isFinishing() && success.isFinishing());
        assertFalse(member.isFinishing());
    }

    @Test
    public void nextStepNeedsTheAgreement() throws Exception {
        Activity member = memberPage();
        // With the checkbox clear, next opens nothing and toasts; once ticked, it opens an order
        // totalling 99.00 with one item.
        assertNull(tap(member, R.id.next));
        assertEquals("需要您同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) member.findViewById(R.id.checkbox)).setChecked(true);
        Activity order = tap(member, R.id.next);
        assertEquals("99.00", text(order, R.id.total_price));
        assertEquals("保湿面霜", text(((RecyclerView) order.findViewById(R.id.goods_list)).getChildAt(0), R.id.goods_name));
    }

    @Test
    public void contractIsSigned() throws Exception {
        Activity member = memberPage();
        Activity contract = tap(member, R.id.my_contract);
        assertEquals("普通会员合同", text(contract, R.id.hetong_name));
        assertEquals("身份证号：1101**********1234", text(contract, R.id.id_card));
        // The hetong menu item adds one userContracts row for user 1; reopening the screen shows
        // hetong_img and hides hetong_muban.
        shadowOf(contract).clickMenuItem(R.id.hetong);
        AppHost.settle();
        assertEquals("合同生成成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.where("userContracts", "user_id", 1).size());
        Activity again = tap(member, R.id.my_contract);
        assertEquals(View.VISIBLE, again.findViewById(R.id.hetong_img).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.hetong_muban).getVisibility());
    }

    @Test
    public void upgradeOffersListTheGradesAbove() throws Exception {
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
        // Mine tab, my_wallet, then my_rewards; IncomeJobTest.page finds the UpVipHuodongFm page,
        // whose list holds four offers, the first to 白银会员 for 500.00.
        Activity rewards = tap(tap(home, R.id.my_wallet), R.id.my_rewards);
        RecyclerView rows = page(rewards, UpVipHuodongFm.class).findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("升级成为白银会员", text(rows.getChildAt(0), R.id.goods_name));
        assertTrue(text(rows.getChildAt(0), R.id.buy_num).endsWith("需要500.00元"));
    }

    @Test
    public void memberLeavesWithTheRefundCard() throws Exception {
        // Raising user 1 to level 3 gives a grade to leave; a completed exit sets the level back
        // to 1.
        user().addProperty("user_level", 3);
        Activity member = memberPage();
        Activity password = tap(member, R.id.exit_vip);
        ((TextView) password.findViewById(R.id.pwd_et)).setText("111111");
        // A wrong pay password opens nothing; 654321 is accepted and opens the rules screen.
        assertNull(tap(password, R.id.next_btn));
        assertEquals("支付密码输入错误", ShadowToast.getTextOfLatestToast());
        ((TextView) password.findViewById(R.id.pwd_et)).setText("654321");
        Activity rules = tap(password, R.id.next_btn);
        // confirm_exit stays disabled until the checked box is ticked.
        assertFalse(rules.findViewById(R.id.confirm_exit).isEnabled());
        ((CheckBox) rules.findViewById(R.id.checked)).setChecked(true);
        Activity exit = tap(rules, R.id.confirm_exit);
        // Confirming with no card toasts and stays; the card picked on the list is returned to
        // exit explicitly through receiveResult.
        tap(exit, R.id.confirm_exit);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        Activity cards = tap(exit, R.id.bank_tv);
        ((RecyclerView) cards.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(exit).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("招商银行 6225880000001234", text(exit, R.id.bank_tv));
        tap(exit, R.id.confirm_exit);
        assertEquals("已退出会员", ShadowToast.getTextOfLatestToast());
        // Leaving finishes the password, rules and exit screens together.
        assertTrue(password.isFinishing() && rules.isFinishing() && exit.isFinishing());
        assertEquals(1, user().get("user_level").getAsInt());
    }
}
