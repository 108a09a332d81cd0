package com.talnemex.qingshijie.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talnemex.qingshijie.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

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

    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Sent as Android 7+ sends it: to the receivers registered at run time, none of the manifest's. */
    private static String broadcast() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(change, 0).isEmpty());
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        AppHost.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void connectivityChangesShowTheirToasts() throws Exception {
        AppHost.seenBefore(null, null);
        AppHost.open();
        network(ConnectivityManager.TYPE_MOBILE, false);
        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals("请连接网络", broadcast());
        network(ConnectivityManager.TYPE_WIFI, true);
        assertNull(broadcast());

        // connected, but the shop server does not answer the ping
        server.stop();
        assertEquals("网络不可用，请检查网络设置", broadcast());
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("请检查您的网络设置\n或app数据网络是否禁用", broadcast());
    }
}
