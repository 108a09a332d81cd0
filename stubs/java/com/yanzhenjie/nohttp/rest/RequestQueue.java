/*
 * Requests run on a fixed pool of HttpURLConnection workers, in no order or priority beyond what
 * the pool gives. Each body is decoded as UTF-8 whatever charset the server names. The cache is
 * one file per key in the cache folder. A cached copy read after a network failure comes back as
 * an ordinary code-200 success.
 */
package com.yanzhenjie.nohttp.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's RequestQueue: sends each request with HttpURLConnection on one of its
 * worker threads and calls the listener on the main thread. A canceled request delivers nothing.
 */
public class RequestQueue {

    private static final int TIMEOUT = 10000;

    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Requests not delivered yet, for cancelBySign.
     */
    private final Set<Request<?>> mRequests = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mRequests.add(request);
        mExecutor.execute(() -> {
            mMainHandler.post(() -> {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            });
            final Response<T> response = execute(request);
            mMainHandler.post(() -> {
                mRequests.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /**
     * Stops the worker threads; requests not sent yet are dropped.
     */
    public void stop() {
        mExecutor.shutdownNow();
    }

    public void cancelBySign(Object sign) {
        synchronized (mRequests) {
            for (Request<?> request : mRequests) {
                if (sign != null && sign.equals(request.cancelSign)) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * Runs on a worker thread. Any HTTP answer is a success with its code and body; no answer is a
     * failure, unless the cache mode allows the cached copy.
     */
    @SuppressWarnings("unchecked")
    private <T> Response<T> execute(Request<T> request) {
        File cache = cacheFile(request);
        try {
            HttpURLConnection connection = connect(request);
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = in == null ? new byte[0] : readFully(in);
            connection.disconnect();
            if (cache != null && code == 200) {
                cache.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(cache)) {
                    out.write(body);
                }
            }
            return new Response<>(code, (T) new String(body, "UTF-8"), null);
        } catch (IOException e) {
            if (cache != null && cache.exists()) {
                try {
                    return new Response<>(200, (T) new String(readFully(new FileInputStream(cache)), "UTF-8"), null);
                } catch (IOException ignored) {
                    // falls through to the network error
                }
            }
            // Code 0 marks that no HTTP answer arrived; the exception carries the cause.
            return new Response<>(0, null, error(e));
        }
    }

    private static HttpURLConnection connect(Request<?> request) throws IOException {
        boolean multipart = false;
        StringBuilder form = new StringBuilder();
        for (Object[] param : request.params) {
            if (param[1] instanceof File) {
                multipart = true;
            } else {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode((String) param[0], "UTF-8"))
                        .append('=').append(URLEncoder.encode((String) param[1], "UTF-8"));
            }
        }
        String url = request.url;
        if (request.method == RequestMethod.GET && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod(request.method.name());
        if (request.method == RequestMethod.POST) {
            byte[] body;
            if (multipart) {
                String boundary = "NoHttpBoundary" + System.nanoTime();
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multipartBody(request, boundary);
            } else {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                body = form.toString().getBytes("UTF-8");
            }
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    private static byte[] multipartBody(Request<?> request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] param : request.params) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"";
            if (param[1] instanceof File) {
                File file = (File) param[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + (type == null ? "application/octet-stream" : type) + "\r\n\r\n";
                out.write(head.getBytes("UTF-8"));
                out.write(readFully(new FileInputStream(file)));
            } else {
                out.write((head + "\r\n\r\n" + param[1]).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    /**
     * The cached copy of a request with a cache key, kept in the app's cache folder.
     */
    private static File cacheFile(Request<?> request) {
        Context context = NoHttp.getContext();
        if (request.cacheKey == null || request.cacheMode == null || context == null) {
            return null;
        }
        // The file is named by the key's String.hashCode in hex, so two keys with the same hash
        // share one cached copy.
        return new File(context.getCacheDir(), "nohttp/" + Integer.toHexString(request.cacheKey.hashCode()));
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * An IOException of any other kind, such as an SSL failure, reaches the listener as it is and
     * not as one of these four error types.
     */
    private static Exception error(IOException e) {
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new NetworkError(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage());
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage());
        } else if (e instanceof MalformedURLException) {
            return new URLError(e.getMessage());
        }
        return e;
    }
}
