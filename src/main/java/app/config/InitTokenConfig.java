/*
 * Immutable holder for an init token string and a staleness limit kept in decimal seconds. It is
 * built from JSON or from defaults and serialized back under the keys staleness and init_token.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonObject;
import json.WrappedJsonObject;

import app.util.TimeUtil;

public final class InitTokenConfig implements InitTokenConfigModel {
    private final double stalenessSeconds;
    private final String initToken;

    @NonNull
    public static InitTokenConfigModel buildWithJson(@NonNull final JsonObject value) {
        // The default of 14400.0 seconds is four hours. It and the empty-token default must match
        // the no-argument constructor.
        final double _stalenessSeconds = value.getDouble("staleness", 14400.0);
        final String _initToken = value.getString("init_token", "");

        return new InitTokenConfig(_stalenessSeconds, _initToken);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        final JsonObject value = WrappedJsonObject.build();

        value.setDouble("staleness", stalenessSeconds);
        value.setString("init_token", initToken);

        return value;
    }

    private InitTokenConfig() {
        this.stalenessSeconds = 14400.0;
        this.initToken = "";
    }

    private InitTokenConfig(final double stalenessSecondsTemp, @Nullable final String initTokenTemp) {
        this.stalenessSeconds = stalenessSecondsTemp;
        this.initToken = initTokenTemp;
    }

    @NonNull
    public static InitTokenConfigModel build() {
        return new InitTokenConfig();
    }

    @Override
    @Nullable
    public String getInitToken() {
        return initToken;
    }

    @Override
    public long getStalenessMillis() {
        // Converts the stored seconds on each call, so toJson keeps the unconverted value and a
        // round trip loses nothing.
        return TimeUtil.secondsDecimalToMillis(stalenessSeconds);
    }
}
