/*
 * request and download hand a Runnable to a shared pool and bring results back through a
 * main-looper Handler. For a request the callback first sees dispatchPrepare on the main thread,
 * then setError or parseResponse on the worker, then dispatchResult on the main thread, so parsing
 * stays off the UI thread. For a download, FileCallBack.saveFile writes the stream on the worker,
 * and onResponse or onError is posted back.
 */
package com.torreto.lexue.teacher.util;

import android.os.Handler;
import android.os.Looper;

import com.torreto.utils.http.callback.FileCallBack;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Server calls: a form POST whose reply goes to an api callback, and file downloads. The network
 * work runs on a background thread; the callbacks run on the main thread.
 */
public class DownloadUtils {

    private static final String CHARSET = "UTF-8";
    /**
     * 15 s to connect and 30 s for each read; either timeout surfaces as an IOException and so as
     * a network error.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    /**
     * The cached pool starts a thread for each concurrent call and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new DaemonThreadFactory());

    public static RequestParams newParams() {
        return new RequestParams();
    }

    /**
     * Posts params (null for none) as form fields with the given headers. onPrepare runs at once
     * when called on the main thread, otherwise it is posted there first.
     */
    public static void request(final String url, final Map<String, String> params, final Map<String, String> headers,
                               final ApiModelResultCallback<?, ?> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // On the main thread prepare runs before the request is queued; from another thread it is
        // only posted, and because dispatchResult is posted later to the same looper, prepare
        // still runs first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.dispatchPrepare();
        } else {
            handler.post(new PrepareRunnable(callback));
        }
        // The worker reads the params and headers maps as passed, so callers must not change them
        // afterwards.
        EXECUTOR.execute(new RequestRunnable(url, params, headers, callback, handler));
    }

    /**
     * Fetches url into the callback's file.
     */
    public static void download(final String url, final FileCallBack callback) {
        // There is no prepare step here; only the outcome is posted back.
        EXECUTOR.execute(new DownloadRunnable(url, callback, new Handler(Looper.getMainLooper())));
    }

    static String post(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The body is sent form-encoded in UTF-8; caller headers are set after this one and
            // may replace it.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Null or empty params give an empty body, still sent as a POST of length 0.
            byte[] body = encodeForm(params).getBytes(CHARSET);
            // A known length lets the connection stream the body without buffering it.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Status 400 and above reads the error stream, which can be null; a null stream
            // becomes an empty reply.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            String reply = in == null ? "" : readText(in);
            // An error page that is no JSON envelope counts as a failed request.
            if (code >= HttpURLConnection.HTTP_BAD_REQUEST && !reply.trim().startsWith("{"))
                throw new IOException("HTTP " + code + " " + url);
            // So a 401 whose body starts with { is returned for parsing, while a 500 with an HTML
            // page throws; codes below 400 always return their body.
            return reply;
        } finally {
            // Runs on both paths, after the reply is read or after a failure.
            connection.disconnect();
        }
    }

    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Joins pairs as a=1&b=2 in map order; keys and values are URL-encoded in UTF-8,
                // so a space becomes +.
                if (builder.length() > 0)
                    builder.append('&');
                builder.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(param.getValue(), CHARSET));
            }
        }
        return builder.toString();
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            // Decodes the whole body as UTF-8, whatever charset the server names.
            return out.toString(CHARSET);
        } finally {
            // Closes the stream even when a read fails.
            in.close();
        }
    }

    /**
     * Form fields or headers in insertion order. A null value leaves the key out.
     */
    public static class RequestParams {
        private final Map<String, String> values = new LinkedHashMap<>();

        public RequestParams add(String key, String value) {
            // Null values are dropped, so a null String leaves no key; a repeated key keeps its
            // first position but takes the last value.
            if (value != null)
                values.put(key, value);
            return this;
        }

        public RequestParams add(String key, int value) {
            return add(key, String.valueOf(value));
        }

        public RequestParams add(String key, boolean value) {
            return add(key, String.valueOf(value));
        }

        public Map<String, String> build() {
            // Returns a copy, so later add calls do not change maps already built.
            return new LinkedHashMap<>(values);
        }
    }

    private static class PrepareRunnable implements Runnable {
        private final ApiModelResultCallback<?, ?> callback;

        PrepareRunnable(ApiModelResultCallback<?, ?> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.dispatchPrepare();
        }
    }

    private static class ResultRunnable implements Runnable {
        private final ApiModelResultCallback<?, ?> callback;

        ResultRunnable(ApiModelResultCallback<?, ?> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.dispatchResult();
        }
    }

    private static class RequestRunnable implements Runnable {
        private final String url;
        private final Map<String, String> params;
        private final Map<String, String> headers;
        private final ApiModelResultCallback<?, ?> callback;
        private final Handler handler;

        RequestRunnable(String url, Map<String, String> params, Map<String, String> headers,
                        ApiModelResultCallback<?, ?> callback, Handler handler) {
            this.url = url;
            this.params = params;
            this.headers = headers;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            String reply = null;
            try {
                reply = post(url, params, headers);
            } catch (IOException | RuntimeException e) {
                // I/O and runtime failures from the post both mark a network error; reply stays
                // null, so parsing is skipped.
                callback.setError(ApiModelResultCallback.ERROR_NETWORK, e);
            }
            // Parsing runs here, on the worker thread.
            if (reply != null)
                callback.parseResponse(reply);
            // Posted after both success and failure, so the main thread gets the result dispatch
            // either way.
            handler.post(new ResultRunnable(callback));
        }
    }

    private static class DownloadRunnable implements Runnable {
        private final String url;
        private final FileCallBack callback;
        private final Handler handler;

        DownloadRunnable(String url, FileCallBack callback, Handler handler) {
            this.url = url;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    connection.setReadTimeout(READ_TIMEOUT_MS);
                    // A GET by default; getResponseCode connects and waits for the status.
                    int code = connection.getResponseCode();
                    // Error statuses become an IOException and so reach onError.
                    if (code >= HttpURLConnection.HTTP_BAD_REQUEST)
                        throw new IOException("HTTP " + code + " " + url);
                    InputStream in = connection.getInputStream();
                    final File file;
                    try {
                        // saveFile writes the stream on this worker; the length is -1 when the
                        // server sends none.
                        file = callback.saveFile(in, connection.getContentLengthLong());
                    } finally {
                        // The stream is closed whether saving succeeds or throws.
                        in.close();
                    }
                    // file is final so the posted Runnable can read it on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } finally {
                    connection.disconnect();
                }
            } catch (final IOException | RuntimeException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        }
    }

    private static class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DownloadUtils");
            // Daemon threads do not keep the process alive; all of them share one name.
            thread.setDaemon(true);
            return thread;
        }
    }
}
