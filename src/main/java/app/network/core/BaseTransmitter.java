/*
 * Holds what one HTTP request needs: a context, a URL, an optional JSON body, the headers callers
 * add and a retry waterfall. Callers set headers and the waterfall through the synchronized
 * setters. The static httpCallRespondJsonElement takes these as arguments. It sends a POST when
 * there is a body and a GET otherwise, writes the status into the caller's log object, and turns
 * any status outside 200-299 into an IOException. getRetryTimeMillis reads the waterfall to give
 * the wait before each retry.
 */
package app.network.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonElement;
import json.JsonObject;
import json.JsonValue;

/**
 * One HTTP request of the tracker: a GET of the url, or a POST of the JSON payload to it, with the
 * headers added, and the waits before each retry (the retry waterfall).
 */
public abstract class BaseTransmitter implements RequestOptions {
    @NonNull
    protected final Context context;
    @NonNull
    protected final Uri url;
    @Nullable
    protected final JsonElement payload;
    @NonNull
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Defaults to a single zero entry, so without a waterfall every retry waits 0 ms. The array is
     * never empty, which getRetryTimeMillis relies on.
     */
    @NonNull
    private long[] retryWaterfallMillis = new long[]{0L};

    protected BaseTransmitter(@NonNull final Context context, @NonNull final Uri url, @Nullable final JsonElement payload) {
        this.context = context;
        this.url = url;
        this.payload = payload;
    }

    @Override
    public synchronized void addHeader(final String header, final String value) {
        // A null header or value is ignored without notice.
        if (header != null && value != null) {
            headers.put(header, value);
        }
    }

    @Override
    public synchronized void setRetryWaterfallMillis(final long[] millisecondsToWaitPerRetry) {
        if (millisecondsToWaitPerRetry != null && millisecondsToWaitPerRetry.length > 0) {
            // Null or empty arrays are ignored, so the waterfall stays non-empty. The array is
            // cloned, so later changes to the caller's array don't alter it.
            retryWaterfallMillis = millisecondsToWaitPerRetry.clone();
        }
    }

    /** The wait before retry number attempt (1 for the first retry); past the end, the last entry. */
    protected synchronized long getRetryTimeMillis(final int attempt) {
        // Clamped to the array. With {1000, 5000, 30000}, attempt 1 gives 1000 and attempt 5 gives
        // 30000, the last entry. Attempt 0 or a negative attempt gives the first entry, 1000.
        final int index = Math.max(0, Math.min(attempt - 1, retryWaterfallMillis.length - 1));
        return retryWaterfallMillis[index];
    }

    /**
     * Sends the request and returns the response body as JSON (an object, an array, or the plain
     * text). Records the status code in log. A status outside 200-299 is an IOException.
     */
    @NonNull
    protected static JsonElement httpCallRespondJsonElement(@NonNull final JsonObject log,
                                                             @NonNull final Context context,
                                                             @NonNull final Uri url,
                                                             @NonNull final Map<String, String> headers,
                                                             @Nullable final JsonElement payload,
                                                             final int timeoutMillis) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept", "application/json");
            // These are set after Accept, so a caller's Accept header replaces the default one.
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (payload != null) {
                // The length comes from the UTF-8 bytes, not the string, because fixed-length
                // streaming must match the exact byte count written. "é" is one char but two
                // bytes.
                final byte[] body = payload.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // This is set after the caller's headers, so it overrides any Content-Type they
                // added.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            final int status = connection.getResponseCode();
            // The status is recorded before the range check, so the log holds it on failures too.
            log.setInt("status", status);
            // Statuses of 400 and up carry their body on the error stream. When that stream is
            // null the body is read as empty text.
            final InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final String text = stream == null ? "" : readAll(stream);
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            return JsonValue.fromParsedString(text);
        } finally {
            // Runs on success and on every exception, including the IOException thrown for a bad
            // status.
            connection.disconnect();
        }
    }

    @NonNull
    private static String readAll(@NonNull final InputStream stream) throws IOException {
        // The stream the caller passed is closed once it has been read to the end.
        try (InputStream in = stream) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
