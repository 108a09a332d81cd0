/*
 * Checks the push handling under Robolectric. setUp resets the process, starts a ShopServer, calls
 * AppHost.seenBefore for 13800000001 and opens the home screen. push feeds a JSON payload to
 * PushManager.deliverPayload, settles, and returns every notification posted so far, so the list
 * grows across calls within a test. The tests cover the client id upload, which messageType gives
 * which title and target screen, the sign-out on type 4000, and a payload handed to a service
 * created in a new process.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.service.GetuiIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the push service uploads the client id and turns payloads into notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private ShopServer server;
    /**
     * Kept so that UserCache.getInstance can be asked about the session after a push.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        AppHost.seenBefore("13800000001", "123456");
        home = AppHost.open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns all notifications posted so far, not only the new one, which is why later checks
     * index into the list.
     */
    private static List<Notification> push(String json) {
        PushManager.deliverPayload(json.getBytes(StandardCharsets.UTF_8));
        AppHost.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Taps the notification: the screen its intent names. */
    private static Activity open(Notification notification) throws ClassNotFoundException {
        // The content intent's saved intent is started through AppHost, as tapping the
        // notification would start it.
        return AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void clientIdUploadedAndShippingNoticeOpensOrders() throws Exception {
        // The client id saved in the "getui" preferences must equal user 1's push_id on the
        // server.
        String clientId = RuntimeEnvironment.getApplication().getSharedPreferences("getui", 0).getString("clientId", null);
        assertEquals(clientId, server.find("users", "id", 1).get("push_id").getAsString());

        List<Notification> shown = push("{\"messageType\":1000,\"message\":\"您的订单已发货\"}");
        assertEquals(1, shown.size());
        assertEquals("订单发货", title(shown.get(0)));
        assertEquals("您的订单已发货", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Activity orders = open(shown.get(0));
        assertEquals("AllOrderActivity", orders.getClass().getSimpleName());
        // The shipping notice opens the order list with index 3.
        assertEquals(3, orders.getIntent().getIntExtra("index", 0));
    }

    @Test
    public void signedOutElsewhereAndPayloadsWithoutAScreen() throws Exception {
        // a session refresh (3001) and a payload without its message show nothing
        assertEquals(0, push("{\"messageType\":3001,\"message\":\"账户变化\"}").size());
        assertEquals(0, push("{\"messageType\":1000}").size());

        // Type 4000 arrives while user 1 is signed in: the session ends, and the notice opens the
        // home screen.
        List<Notification> shown = push("{\"messageType\":4000,\"message\":\"您的账号在其他设备登录\",\"user_id\":1}");
        assertFalse(UserCache.getInstance(home).isLogined());
        assertEquals("账号下线通知", title(shown.get(0)));
        assertEquals("HomeActivity", open(shown.get(0)).getClass().getSimpleName());

        // signed out now: the same push is a normal notice, and type 4000 has no screen there
        assertEquals(1, push("{\"messageType\":4000,\"message\":\"您的账号在其他设备登录\",\"user_id\":1}").size());
        shown = push("{\"messageType\":3000,\"message\":\"系统维护\",\"user_id\":1}");
        assertEquals("系统消息", title(shown.get(1)));
        assertEquals("MsgActivity", open(shown.get(1)).getClass().getSimpleName());
    }

    @Test
    public void aPushThatStartsTheProcessIsShownWithTheSessionAtHand() throws Exception {
        // the process is gone; Android builds the push service, then hands it the payload
        AppHost.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class).create().get();
        // A payload of type 2001 is handed to the service directly and must post the reward title.
        service.onReceiveMessageData(app, new GTTransmitMessage(null, "t", "m",
                "{\"messageType\":2001,\"message\":\"奖励到账\"}".getBytes(StandardCharsets.UTF_8), app.getPackageName(), "c"));
        AppHost.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("奖励信息", title(shadowOf(manager).getAllNotifications().get(0)));
        // The stored session is still available from the application context after the push is
        // handled.
        assertTrue(UserCache.getInstanceByContext(app).isLogined());
    }
}
