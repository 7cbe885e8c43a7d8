package app.config;

import androidx.annotation.NonNull;

import json.JsonObject2;
import json.WrappedJsonObject;

public final class HuaweiReferrerConfigImpl implements HuaweiReferrerConfig {
    @NonNull
    private final JsonObject2 value;

    @NonNull
    public static HuaweiReferrerConfig buildWithJson(@NonNull final JsonObject2 value) {
        return new HuaweiReferrerConfigImpl(value.copy());
    }

    @Override
    @NonNull
    public JsonObject2 toJson() {
        return value.copy();
    }

    private HuaweiReferrerConfigImpl(@NonNull final JsonObject2 valueTemp) {
        this.value = valueTemp;
    }

    @NonNull
    public static HuaweiReferrerConfig build() {
        return new HuaweiReferrerConfigImpl(WrappedJsonObject.build());
    }
}
