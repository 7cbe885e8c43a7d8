package referrer;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

/**
 * An install referrer result as stored in the install profile: whether it was gathered, whether
 * the store supports a referrer, whether one was found, and what it holds. The payload gets the
 * result without its bookkeeping flags.
 */
public final class ReferrerResultImpl implements ReferrerResult, app.install.referrer.ReferrerResult {
    private final boolean gathered;
    private final boolean supported;
    private final boolean valid;
    @NonNull
    private final JsonObject details;

    private ReferrerResultImpl(final boolean gathered, final boolean supported, final boolean valid, @NonNull final JsonObject details) {
        this.gathered = gathered;
        this.supported = supported;
        this.valid = valid;
        this.details = details;
    }

    /** The result stored as toJson() gave it. */
    @NonNull
    public static ReferrerResultImpl buildWithJson(@NonNull final JsonObject json) {
        return new ReferrerResultImpl(json.getBoolean("gathered", false),
                                      json.getBoolean("supported", false),
                                      json.getBoolean("valid", false),
                                      json.getJsonObject("details", true));
    }

    @Override
    public boolean isGathered() {
        return gathered;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    @NonNull
    public JsonObject buildForPayload() {
        final JsonObject payload = details.copy();
        payload.setBoolean("supported", supported);
        payload.setBoolean("valid", valid);
        return payload;
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject json = WrappedJsonObject.build();
        json.setBoolean("gathered", gathered);
        json.setBoolean("supported", supported);
        json.setBoolean("valid", valid);
        json.setJsonObject("details", details.copy());
        return json;
    }
}
