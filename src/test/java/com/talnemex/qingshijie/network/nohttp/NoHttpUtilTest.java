/*
 * Checks NoHttpUtil's request delivery against an in-process JDK HttpServer on a free loopback
 * port. A 200 answer reaches onSucceed with its body, while a 500 or an unreachable port reaches
 * onFailed. A request cancelled while in flight delivers nothing. The handler records each request
 * body in seenBody and, for paths ending in /hold, opens arrived and blocks until release, so a
 * test can cancel at a known moment. Listener callbacks append to events, and awaitMain idles the
 * main looper so posted callbacks run.
 */
package com.talnemex.qingshijie.network.nohttp;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoHttpUtilTest {

    private HttpServer server;
    private String base;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String seenBody;
    /**
     * Single-count latches: arrived opens when a /hold request reaches the handler; release then
     * lets that handler answer.
     */
    private final CountDownLatch arrived = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();

    private final HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            events.add("succeed " + response.responseCode() + " " + response.get());
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Exception e = response.getException();
            // A null exception leaves a trailing space, so a status-only failure reads "failed 500
            // ".
            events.add("failed " + response.responseCode() + " " + (e == null ? "" : e.getClass().getSimpleName()));
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole body is read before answering, so seenBody holds exactly what was posted.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            seenBody = body.toString("UTF-8");
            if (exchange.getRequestURI().getPath().endsWith("/hold")) {
                arrived.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // An interruption is rethrown as IOException, the only checked exception the
                    // handler may throw.
                    throw new IOException(e);
                }
            }
            byte[] answer = "{\"code\":200}".getBytes("UTF-8");
            // Answers 500 for paths ending in /fail and 200 otherwise, always with the same JSON
            // body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void answersReachTheListenerAndNon200IsAFailure() throws Exception {
        Request<String> request = NoHttp.createStringRequest(base + "ok", RequestMethod.POST);
        request.add("name", "张三");
        request.add("count", 3);
        NoHttpUtil.getInstance(null).sendRequest(1, request, listener);
        awaitMain(() -> !events.isEmpty());
        assertEquals("succeed 200 {\"code\":200}", events.remove(0));
        // The POST parameters arrive form-encoded in the order added: 张三 URL-encoded in UTF-8 and
        // 3 as plain text.
        assertEquals("name=" + URLEncoder.encode("张三", "UTF-8") + "&count=3", seenBody);

        NoHttpUtil.getInstance(null).sendRequest(2, NoHttp.createStringRequest(base + "fail", RequestMethod.POST), listener);
        awaitMain(() -> !events.isEmpty());
        // A 500 reaches onFailed with code 500 and no exception.
        assertEquals("failed 500 ", events.remove(0));
    }

    @Test
    public void closedPortFailsWithNetworkErrorAndCanceledRequestDeliversNothing() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket yields a port with no listener, so the request is
        // refused and reported as code 0 with NetworkError.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NoHttpUtil.getInstance(null).sendRequest(3, NoHttp.createStringRequest("http://127.0.0.1:" + closedPort + "/api/x", RequestMethod.POST), listener);
        awaitMain(() -> !events.isEmpty());
        assertEquals("failed 0 NetworkError", events.remove(0));

        // Canceled while the server holds it; the answer that comes after is dropped.
        NoHttpUtil.getInstance(null).sendRequest(4, NoHttp.createStringRequest(base + "hold", RequestMethod.POST), listener);
        // Waits until the server is holding the request, so the cancel lands while it is in
        // flight.
        assertTrue(arrived.await(5, TimeUnit.SECONDS));
        NoHttpUtil.getInstance(null).cancelRequest();
        // Idling here runs anything the cancel posted before the server is let go.
        shadowOf(Looper.getMainLooper()).idle();
        release.countDown();
        // Polls for up to five seconds until the main looper has work queued, meaning the late
        // answer arrived, then idles it so any delivery would show up in events.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    /**
     * Runs the main looper until done holds, for up to five seconds.
     */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms without throwing; the caller's next assertion then
        // reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
