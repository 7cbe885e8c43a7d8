/*
 * Immutable result created only through the success and failure factories. The data it carries is
 * readable only after a success.
 */
package app.network.retry;

import app.network.core.AbstractNetworkResult;
import json.JsonElement;
import json.JsonObject;
import json.JsonValue;

public final class TransmitResultImpl extends AbstractNetworkResult implements TransmitResult {

    private final JsonElement data;

    @Override
    public JsonElement getData() {
        // Callers must check isSuccess first, or this throws IllegalStateException instead of
        // returning the placeholder that failure stores.
        if (!isSuccess()) {
            throw new IllegalStateException("Data not accessible on failure.");
        }
        return data;
    }

    private TransmitResultImpl(boolean success, boolean rerunAllowed, long rerunTimeMillis, long requestTimeMillis,
                               JsonObject log, JsonElement data) {
        super(success, rerunAllowed, rerunTimeMillis, requestTimeMillis, log);
        this.data = data;
    }

    static TransmitResult success(long requestTimeMillis, JsonObject log, JsonElement data) {
        // A success never allows a rerun and carries a rerun delay of 0.
        return new TransmitResultImpl(true, false, 0, requestTimeMillis, log, data);
    }

    static TransmitResult failure(long requestTimeMillis, boolean rerunable, long rerunTimeMillis, JsonObject log) {
        // A failure keeps no response body; it stores an empty JSON string that getData never
        // returns.
        return new TransmitResultImpl(false, rerunable, rerunTimeMillis, requestTimeMillis, log, JsonValue.fromString(""));
    }
}
