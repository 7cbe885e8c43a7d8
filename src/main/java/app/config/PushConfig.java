/*
 * Immutable push settings: an enabled flag that defaults to off and a resend id that defaults to
 * empty. They are parsed from JSON and written back with the same enabled and resend_id keys.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;
import json.WrappedJsonObject;

public final class PushConfig implements PushConfigModel {
    private final boolean enabled;
    private final String resendId;

    @NonNull
    public static PushConfigModel buildWithJson(@NonNull final JsonObject value) {
        // The fallbacks false and the empty string match the no-argument constructor, so a missing
        // key behaves like build().
        final boolean _enabled = value.getBoolean("enabled", false);
        final String _resendId = value.getString("resend_id", "");

        return new PushConfig(_enabled, _resendId);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setBoolean("enabled", enabled);
        value.setString("resend_id", resendId);

        return value;
    }

    private PushConfig() {
        this.enabled = false;
        this.resendId = "";
    }

    /**
     * The resend id is marked nullable here, and buildWithJson passes in whatever getString
     * returns, with an empty-string fallback.
     */
    private PushConfig(final boolean setEnabled, @Nullable final String setResendId) {
        this.enabled = setEnabled;
        this.resendId = setResendId;
    }

    @NonNull
    public static PushConfigModel build() {
        return new PushConfig();
    }

    @Override
    @Nullable
    public String getResendId() {
        return resendId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
