/*
 * Checks the toasts the app's connectivity receiver shows. Shadowed network states are set first,
 * then a connectivity broadcast is sent. When a network is up, the receiver pings the shop server;
 * with the server stopped, or stalled behind a full backlog, the unavailable toast appears.
 * `toast` polls the main looper until a toast shows or 5 s pass, so null means no toast at all.
 * The second test also requires the broadcast to be handled within a second while the ping is
 * still waiting.
 */
package com.talnemex.qingshijie.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.common.UrlConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** Job 26: the connectivity receiver's toasts; its ping goes to the shop server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWatchJobTest {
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
     * Replaces one network type's info with a connected or a disconnected state.
     */
    private static void network(int type, boolean connected) {
        shadowOf(connectivity()).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Sent as Android 7+ sends it: to the receivers registered at run time, none of the manifest's. */
    private static void send() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // No manifest receiver matches, so only a receiver registered at run time, after the app
        // has opened, can react.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(change, 0).isEmpty());
        // Clearing old toasts means `toast` sees only what this broadcast causes.
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(change);
    }

    /** The toast shown since the change was sent; the ping's answer may take up to its 3.5 s. */
    private static String toast() {
        // Polls for up to 5 s, longer than the ping's 3.5 s, and returns null when nothing is
        // shown in that time.
        long end = System.currentTimeMillis() + 5000;
        do {
            AppHost.settle();
        } while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String broadcast() {
        send();
        return toast();
    }

    @Test
    public void connectivityChangesShowTheirToasts() throws Exception {
        AppHost.seenBefore(null, null);
        AppHost.open();
        network(ConnectivityManager.TYPE_MOBILE, false);
        network(ConnectivityManager.TYPE_WIFI, false);
        // With both the mobile and Wi-Fi networks down, the receiver asks for a connection.
        assertEquals("请连接网络", broadcast());
        network(ConnectivityManager.TYPE_WIFI, true);
        // Wi-Fi is up and the server answers the ping, so no toast is shown.
        assertNull(broadcast());

        // connected, but the shop server does not answer the ping
        server.stop();
        // Wi-Fi is up but the ping fails, which gives the unavailable toast.
        assertEquals("网络不可用，请检查网络设置", broadcast());
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_MOBILE, true);
        // On mobile data with a failing ping, the toast also mentions that app data may be
        // disabled.
        assertEquals("请检查您的网络设置\n或app数据网络是否禁用", broadcast());

        // a tablet with Wi-Fi only, its Wi-Fi off
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // With no mobile info at all and Wi-Fi off, the receiver still asks for a connection.
        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals("请连接网络", broadcast());
    }

    @Test
    public void aServerSlowToAnswerThePingDoesNotHoldTheScreen() throws Exception {
        AppHost.seenBefore(null, null);
        AppHost.open();
        network(ConnectivityManager.TYPE_WIFI, true);
        // a server whose backlog is full: a new connection waits, as on a slow network
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A backlog of 1 plus up to three connects, each with a 300 ms timeout, fill the
            // queue. Connects that fail are ignored.
            List<Socket> waiting = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Socket socket = new Socket();
                waiting.add(socket);
                try {
                    socket.connect(slow.getLocalSocketAddress(), 300);
                } catch (IOException full) {
                    // the backlog is full already
                }
            }
            // Points the base URL at the stalled socket, so the ping has to wait for a connection.
            UrlConstant.SERVER_BASE_URL = "http://127.0.0.1:" + slow.getLocalPort() + "/api/";
            long start = System.currentTimeMillis();
            send();
            // Idling the main looper must return within a second, so the receiver cannot be
            // blocking there on the ping.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(System.currentTimeMillis() - start < 1000);
            // The stalled ping is finally treated as failed.
            assertEquals("网络不可用，请检查网络设置", toast());
            // The waiting client sockets are closed before try-with-resources closes the server
            // socket.
            for (Socket socket : waiting) {
                socket.close();
            }
        }
    }
}
