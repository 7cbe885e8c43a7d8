/*
 * An immutable base for network results: subclasses set outcome, retry permission, retry delay,
 * total duration and JSON log once in the constructor, and the final getters return them
 * unchanged, so no subclass can change how these NetworkResult values are reported.
 */
package app.network.core;

import json.JsonObject;

public abstract class AbstractNetworkResult implements NetworkResult {

    /**
     * Package-private, unlike the other fields, so classes in app.network.core can read it
     * directly.
     */
    final long durationMillis;

    private final boolean success;

    private final boolean retryAllowed;

    private final long retryDelayMillis;

    private final JsonObject log;

    protected AbstractNetworkResult(
            boolean success,
            boolean retryAllowed,
            long retryDelayMillis,
            long durationMillis,
            JsonObject log) {
        this.success = success;
        this.retryAllowed = retryAllowed;
        this.retryDelayMillis = retryDelayMillis;
        this.durationMillis = durationMillis;
        this.log = log;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final boolean isRetryAllowed() {
        return retryAllowed;
    }

    @Override
    public final long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    @Override
    public final long getDurationMillis() {
        return durationMillis;
    }


    @Override
    public final JsonObject getLog() {
        return log;
    }
}
