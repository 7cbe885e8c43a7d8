/*
 * Sends one HTTP request per call through BaseTransmitter and turns the outcome into a
 * TransmitResult. transmitWithTimeout times the call and records the error, duration, URL and
 * response into a JSON log. It then hands resolveResult two things, whether a response arrived and
 * what it was, so the caller's NetworkValidator can rule on them. The validator alone decides
 * success, and on failure it decides whether a retry is allowed and how long to wait. Both send
 * methods are synchronized on the instance, so calls on one transmitter run one at a time.
 * Instances come only from buildGet, which has no payload, or buildPost.
 */
package app.network.retry;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.network.core.BaseTransmitter;
import app.util.JsonUtils;
import app.util.TimeUtil;
import json.JsonElement;
import json.JsonObject;
import json.JsonValue;
import json.WrappedJsonObject;

import java.io.IOException;

public final class HttpTransmitter extends BaseTransmitter implements RetryableTransmitter {

    /**
     * A validator delay below zero means no delay was chosen, and the default is used instead. For
     * example, ValidationResultImpl.buildFailureWithRetry() gives -1, so the wait becomes
     * getRetryTimeMillis(attempt). A value of 0 or more is passed through unchanged.
     */
    private TransmitResult resolveResult(int attempt, NetworkValidator networkValidator, long requestTimeMillis, JsonObject log,
                                         boolean hasResponse, JsonElement jsonResponse) {
        final ValidationResult retryResult = networkValidator.onNetworkValidate(attempt, hasResponse, jsonResponse);
        if (retryResult.isSuccess()) {
            return TransmitResultImpl.success(requestTimeMillis, log, jsonResponse);
        }
        final long safeRetryTime;
        if (retryResult.getRetryDelayMillis() < 0) {
            safeRetryTime = getRetryTimeMillis(attempt);
        } else {
            safeRetryTime = retryResult.getRetryDelayMillis();
        }
        return TransmitResultImpl.failure(requestTimeMillis, retryResult.isRetryAllowed(),
                safeRetryTime, log);
    }

    @Override
    public synchronized TransmitResult transmit(int attempt, NetworkValidator networkValidator) {
        // Uses a fixed default timeout of 20000 ms, that is 20 seconds.
        return transmitWithTimeout(attempt, 20000, networkValidator);
    }

    public synchronized TransmitResult transmitWithTimeout(int attempt, int timeoutTimeMillis, NetworkValidator networkValidator) {
        final long startTime = TimeUtil.currentTimeMillis();
        final JsonObject log = WrappedJsonObject.build();

        // Preset so the finally block and the failure path still have a response element to log
        // and validate when the call throws.
        JsonElement jsonResponse = JsonValue.fromString("");
        try {
            jsonResponse = BaseTransmitter.httpCallRespondJsonElement(log, context, url, headers, payload, timeoutTimeMillis);
        } catch (IOException e) {
            log.setString("error", JsonUtils.optString(e.getMessage(), ""));
            log.setString("stacktrace", JsonUtils.optString(Log.getStackTraceString(e), ""));
            // The return value is evaluated before finally runs, so requestTimeMillis excludes the
            // logging. The result holds this same log object, so the fields added in finally still
            // appear in it.
            return resolveResult(attempt, networkValidator, TimeUtil.currentTimeMillis() - startTime, log, false, jsonResponse);
        } finally {
            log.setDouble("duration", TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - startTime));
            log.setString("url", url.toString());
            log.setJsonElement("response", jsonResponse);
        }

        return resolveResult(attempt, networkValidator, TimeUtil.currentTimeMillis() - startTime, log, true, jsonResponse);
    }

    private HttpTransmitter(Context context, Uri url, JsonElement payload) {
        super(context, url, payload);
    }

    public static RetryableTransmitter buildGet(Context context, Uri url) {
        return new HttpTransmitter(context, url, null);
    }

    public static RetryableTransmitter buildPost(Context context, Uri url, JsonElement payload) {
        return new HttpTransmitter(context, url, payload);
    }
}
