/*
 * Exercises the mine tab and the profile screens under Robolectric, with a fresh process and a
 * local ShopServer for each test. Helpers imported from SignInJobTest sign in, open screens, tap,
 * type and read text and toasts, while field reads what reached the server's users table. Tests
 * cover editing the nick name and sex, uploading a head image through a picker result, and binding
 * an ID card either on its own screen or in the dialog raised before a member upgrade. Phones
 * 13800000001, 13800000002 and 13800000003 are checked against user ids 1, 2 and 3.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.BindIdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import shopserver.ShopServer;

import static com.talnemex.qingshijie.jobs.SignInJobTest.mineTab;
import static com.talnemex.qingshijie.jobs.SignInJobTest.open;
import static com.talnemex.qingshijie.jobs.SignInJobTest.tap;
import static com.talnemex.qingshijie.jobs.SignInJobTest.text;
import static com.talnemex.qingshijie.jobs.SignInJobTest.toast;
import static com.talnemex.qingshijie.jobs.SignInJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the mine tab, the profile screen and its edits, the head image, binding an ID card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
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
     * Finds the users row whose id equals user and reads the named column as text.
     */
    private String field(int user, String name) {
        return ShopServer.text(server.find("users", "id", user), name);
    }

    @Test
    public void profileIsShownAndEdited() throws Exception {
        Activity home = mineTab("13800000001", "123456");
        assertEquals("13800000001", text(home, R.id.phone));
        assertEquals("普通会员", text(home, R.id.daiyanren));
        Activity personal = open(home, R.id.personal_item);
        assertEquals("小张", text(personal, R.id.nick_name));
        assertEquals("男", text(personal, R.id.sex_tv));
        assertEquals("user1@example.com", text(personal, R.id.email_tv));
        // User 1 already has a card, shown masked with only its first four and last four
        // characters.
        assertEquals("1101**********1234", text(personal, R.id.id_card));
        assertEquals("13800000001", text(personal, R.id.account_tv));
        // The pending start is recorded before the tap; assertSame afterwards shows that tapping a
        // bound card queues no new screen.
        Intent last = shadowOf(personal).peekNextStartedActivity();
        tap(personal, R.id.id_card_item);
        assertSame(last, shadowOf(personal).peekNextStartedActivity());

        // The modify screen is reached from the sex item and comes prefilled with the real name.
        Activity modify = open(personal, R.id.sex_item);
        assertEquals("张三", text(modify, R.id.real_name_et));
        type(modify, R.id.nick_name_et, "张张");
        modify.findViewById(R.id.sex_female).performClick();
        tap(modify, R.id.submit_btn);
        assertEquals("修改成功", toast());
        assertTrue(modify.isFinishing());
        // The 200 ms wait lets the saved change reach the profile and home screens before they are
        // read.
        AppHost.waitFor(200);
        assertEquals("张张", text(personal, R.id.nick_name));
        assertEquals("女", text(personal, R.id.sex_tv));
        assertEquals("张张", text(home, R.id.nick_name));
        // Choosing female is stored as sex "2", and the nick name is saved alongside it.
        assertEquals("2", field(1, "sex"));
        assertEquals("张张", field(1, "nick_name"));
    }

    @Test
    public void headImageIsUploaded() throws Exception {
        Activity personal = open(mineTab("13800000001", "123456"), R.id.personal_item);
        tap(personal, R.id.head_img);
        // The picker intent is taken from the queue so that receiveResult can answer it as the
        // picker would.
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A three-byte file in the cache directory is handed back as the picked image's uri.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppHost.settle();
        assertEquals("修改成功", toast());
        // The upload sets head_img to the server's /upload path and leaves the nick name as it
        // was.
        assertEquals("/upload/u1.png", field(1, "head_img"));
        assertEquals("小张", field(1, "nick_name"));
    }

    @Test
    public void identityCardIsBoundOnItsScreen() throws Exception {
        Activity home = mineTab("13800000002", "123456");
        assertEquals("白银会员", text(home, R.id.daiyanren));
        // User 2 shows user 1's nick name as its recommender.
        assertEquals("您是由【小张】推荐", text(home, R.id.recommend));
        Activity personal = open(home, R.id.personal_item);
        assertEquals("未绑定", text(personal, R.id.id_card));
        Activity bind = open(personal, R.id.id_card_item);
        tap(bind, R.id.why);
        assertEquals("升级会员前请先填写真实姓名和身份证号。", text(ShadowDialog.getLatestDialog(), R.id.tip_content));
        type(bind, R.id.name, "李四");
        // With only the name typed, next stays disabled; it is enabled once the card number is
        // typed and 600 ms have passed.
        assertFalse(bind.findViewById(R.id.next_btn).isEnabled());
        type(bind, R.id.id_card, "110105194912310021");
        AppHost.waitFor(600);
        assertTrue(bind.findViewById(R.id.next_btn).isEnabled());
        // The first number is refused as incorrect; the one ending in X is accepted and stored as
        // typed.
        tap(bind, R.id.next_btn);
        assertEquals("身份证号不正确", toast());
        type(bind, R.id.id_card, "11010519491231002X");
        tap(bind, R.id.next_btn);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        assertEquals("11010519491231002X", field(2, "id_card"));
    }

    @Test
    public void identityCardIsBoundInTheDialogBeforeAnUpgrade() throws Exception {
        // User 3 opens the upgrade screen, ticks the agreement box and taps next, which raises the
        // bind dialog.
        Activity spokesman = open(mineTab("13800000003", "123456"), R.id.up_daiyanren);
        ((CheckBox) spokesman.findViewById(R.id.checkbox)).setChecked(true);
        tap(spokesman, R.id.next);
        Dialog dialog = null;
        // Several dialogs may be on record; the loop keeps the last BindIdDialog among them.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof BindIdDialog ? shown : dialog;
        }
        // The prompt in this dialog begins with four spaces, unlike the one on the bind screen.
        assertEquals("    升级会员前请先填写真实姓名和身份证号。", text(dialog, R.id.why_content));
        // A lowercase x is typed here; the stored value asserted below has an uppercase X.
        type(dialog, R.id.id_card, "11010519491231002x");
        tap(dialog, R.id.id_submit);
        // Submitting without a name is refused before any request is made.
        assertEquals("请输入姓名", toast());
        type(dialog, R.id.id_name, "王五");
        tap(dialog, R.id.id_submit);
        assertEquals("绑定成功", toast());
        assertFalse(dialog.isShowing());
        assertEquals("11010519491231002X", field(3, "id_card"));
        assertEquals("王五", field(3, "name"));
    }
}
