package app.install.referrer;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * The three flags are separate answers; toJson is annotated non-null, so it returns an object in
 * every case.
 */
public interface ReferrerResult {
    /**
     * @return Whether referrer data was successfully gathered.
     */
    boolean isGathered();

    /**
     * @return Whether the referrer source is supported.
     */
    boolean isSupported();

    /**
     * @return Whether valid raw referrer data was collected.
     */
    boolean isValid();

    /**
     * @return JSON object containing the referrer data.
     */
    @NonNull JsonObject toJson();
}
