/*
 * Exercises the bank-card screens and a balance withdrawal for the seeded user, against a
 * ShopServer started anew for each test. Cards are added in two steps: the pay password on one
 * screen, then a form that opens once it is accepted; addCard runs both steps with the accepted
 * password. The tests check that a wrong pay password is refused at each place it is asked for,
 * that an added card is listed first and stored with its open address, and that a withdrawal
 * lowers the stored money and appears in the records. They also check that a duplicate card is
 * refused and that a card is deleted only with the right pay password.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.income.fragment.CashFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.IncomeJobTest.page;
import static com.talnemex.qingshijie.jobs.IncomeJobTest.wallet;
import static com.talnemex.qingshijie.jobs.VipJobTest.tap;
import static com.talnemex.qingshijie.jobs.VipJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the bank cards of user 13800000001 (one card, 招商银行 …1234) and a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsJobTest {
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
     * Sets the field's text with setText instead of typing keys; id must be a TextView or a
     * subclass of it, or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** AddBank1 with the pay password, then AddBank2 with a credit card of that number. */
    private static void addCard(Activity cards, String number) throws Exception {
        // tap returns the screen the tap opened, here the pay-password step.
        Activity password = tap(cards, R.id.add_bankcard);
        // 654321 is the pay password the tests accept; 111111 and 000000 are refused.
        type(password, R.id.pwd_et, "654321");
        Activity form = tap(password, R.id.next_btn);
        type(form, R.id.name, "张三");
        type(form, R.id.bank_name, "工商银行");
        type(form, R.id.bank_address, "北京分行");
        type(form, R.id.bank_card_num, number);
        // Marks the card as a credit card, shown later as 信用卡 in the list.
        form.findViewById(R.id.credit_card).performClick();
        // The result is ignored because, for a duplicate number, the form shows a toast instead of
        // closing.
        tap(form, R.id.submit);
    }

    /**
     * The card list, the picker and the withdrawal records all use the id recyclerView, so this
     * lookup also serves the records screen.
     */
    private RecyclerView cardList(Activity cards) {
        return cards.findViewById(R.id.recyclerView);
    }

    @Test
    public void cardIsAdded() throws Exception {
        Activity cards = tap(wallet(), R.id.my_bank);
        assertEquals("招商银行", text(cardList(cards).getChildAt(0), R.id.bank_name));
        assertEquals("储蓄卡", text(cardList(cards).getChildAt(0), R.id.bank_card_type));
        Activity password = tap(cards, R.id.add_bankcard);
        type(password, R.id.pwd_et, "111111");
        // A wrong password opens nothing, so tap returns null and a toast explains why.
        assertNull(tap(password, R.id.next_btn));
        assertEquals("支付密码输入错误", ShadowToast.getTextOfLatestToast());
        type(password, R.id.pwd_et, "654321");
        Activity form = tap(password, R.id.next_btn);
        // Submit stays disabled until the form is filled in.
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        type(form, R.id.name, "张三");
        type(form, R.id.bank_name, "工商银行");
        type(form, R.id.bank_address, "北京分行");
        type(form, R.id.bank_card_num, "6222000011112222");
        form.findViewById(R.id.credit_card).performClick();
        tap(form, R.id.submit);
        // After a successful submit, both steps close.
        assertTrue(password.isFinishing() && form.isFinishing());
        // The list grows from one card to two, and the new card is listed first.
        assertEquals(2, cardList(cards).getAdapter().getItemCount());
        View added = cardList(cards).getChildAt(0);
        assertEquals("工商银行", text(added, R.id.bank_name));
        assertEquals("信用卡", text(added, R.id.bank_card_type));
        // Only the last four digits are shown: 6222000011112222 becomes 2222.
        assertEquals("2222", text(added, R.id.bank_card_num));
        // The branch typed into bank_address is stored on the card as openaddress.
        assertEquals("北京分行", server.find("cards", "card_no", "6222000011112222").get("openaddress").getAsString());
    }

    @Test
    public void balanceIsWithdrawnToACard() throws Exception {
        Activity accounts = tap(wallet(), R.id.balance);
        // Waits for the accounts screen to load and for the tap guard to pass.
        AppHost.waitFor(1100);
        // The withdraw button lives in the CashFragment page of the accounts screen.
        page(accounts, CashFragment.class).findViewById(R.id.withdraw).performClick();
        AppHost.settle();
        Activity withdraw = AppHost.follow();
        AppHost.waitFor(300);
        assertEquals("可提现余额：¥1000.00", text(withdraw, R.id.balance_tv));
        assertEquals("提现手续费率：0.60%", text(withdraw, R.id.fee_tv));
        tap(withdraw, R.id.submit_btn);
        // Submitting before a card is chosen is refused.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // bank_tv opens the card list as a picker for a result.
        Activity cards = tap(withdraw, R.id.bank_tv);
        cardList(cards).getChildAt(0).performClick();
        // Robolectric does not deliver the picker's result by itself, so it is handed to the
        // withdraw screen explicitly.
        shadowOf(withdraw).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The chosen card is shown by bank name and full number.
        assertEquals("招商银行 6225880000001234", text(withdraw, R.id.bank_tv));
        type(withdraw, R.id.money_et, "50");
        type(withdraw, R.id.pay_pwd_et, "111111");
        tap(withdraw, R.id.submit_btn);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.pay_pwd_et, "654321");
        tap(withdraw, R.id.submit_btn);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        // The stored money drops by exactly the typed amount: 1000 − 50 = 950. The 0.60% fee (0.30
        // on 50) is not taken from it.
        assertEquals(950.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
        // record_tv can still be tapped on the finishing withdraw screen.
        Activity records = tap(withdraw, R.id.record_tv);
        View latest = cardList(records).getChildAt(0);
        assertEquals("-50.00", text(latest, R.id.price));
        // The record names the card by bank and last four digits.
        assertEquals("提现：招商银行(1234)", text(latest, R.id.bank_name));
    }

    @Test
    public void cardIsAddedOnceAndDeletedWithThePayPassword() throws Exception {
        Activity cards = tap(wallet(), R.id.my_bank);
        // The seeded card's number is added again, so the toast checked next refuses the
        // duplicate.
        addCard(cards, "6225880000001234");
        assertEquals("该银行卡已添加", ShadowToast.getTextOfLatestToast());
        cardList(cards).getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete button opens a dialog that asks for the pay password.
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.pwd_et)).setText("000000");
        password.findViewById(R.id.to_pay).performClick();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // NoDoubleClickListener counts wall-clock time: the second tap waits as a user would
        Thread.sleep(1000);
        ((TextView) password.findViewById(R.id.pwd_et)).setText("654321");
        password.findViewById(R.id.to_pay).performClick();
        // Once the right password is accepted, the server's cards table, the list and the no-data
        // tip all reflect an empty card list.
        AppHost.waitFor(300);
        assertEquals(0, server.table("cards").size());
        assertEquals(0, cardList(cards).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_data_tip).getVisibility());
    }
}
