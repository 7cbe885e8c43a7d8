/*
 * Stand-in for a class of the bundled attribution SDK's tracker library, which no registry serves.
 * Written from the app's callers: only the members they use.
 *
 * Every payload type is sent to <base>/<key>. The attribution service itself is not rebuilt: the
 * base is the replacement server's stand-in endpoint, read from the system property
 * "replacement.attribution.url" (default http://localhost:8080/attribution). An init response can
 * override single types' URLs (setInitOverrideUrls).
 */
package com.kochava.tracker.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import json.JsonObject;

public enum PayloadType {
    Init("init"),
    Install("install"),
    Update("update"),
    GetAttribution("get_attribution"),
    SessionBegin("session_begin"),
    SessionEnd("session_end"),
    PushTokenAdd("push_token_add"),
    PushTokenRemove("push_token_remove"),
    Event("event"),
    IdentityLink("identityLink"),
    Click("click"),
    Smartlink("smartlink");

    public static final String BASE_URL_PROPERTY = "replacement.attribution.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/attribution";

    @NonNull
    public final String key;

    @Nullable
    private volatile Uri overrideUrl;

    private int rotationUrlDate;
    private int rotationUrlIndex;
    private boolean rotationUrlRotated;

    PayloadType(@NonNull final String key) {
        this.key = key;
    }

    /** The type whose key this is, or null. */
    @Nullable
    public static PayloadType fromKeyNullable(@Nullable final String key) {
        for (final PayloadType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    /** Per-type URLs from the init response ({key: url}); types it doesn't name go back to the base. */
    public static void setInitOverrideUrls(@Nullable final JsonObject urls) {
        for (final PayloadType type : values()) {
            final String url = urls == null ? null : urls.getString(type.key, null);
            type.overrideUrl = url == null || url.trim().isEmpty() ? null : Uri.parse(url.trim());
        }
    }

    /** Where this type is sent. */
    @NonNull
    public Uri getUrl() {
        final Uri override = overrideUrl;
        if (override != null) {
            return override;
        }
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return Uri.parse(base + "/" + key);
    }

    /**
     * Loads the stored rotation state: the day (yyyyMMdd) it was set, the index of the URL in use
     * and whether it has rotated that day. A new day starts unrotated at the stored index.
     */
    public synchronized void loadRotationUrl(final int date, final int index, final boolean rotated) {
        final int today = today();
        rotationUrlDate = today;
        rotationUrlIndex = Math.max(0, index);
        rotationUrlRotated = date == today && rotated;
    }

    public synchronized int getRotationUrlDate() {
        return rotationUrlDate;
    }

    public synchronized int getRotationUrlIndex() {
        return rotationUrlIndex;
    }

    public synchronized boolean isRotationUrlRotated() {
        return rotationUrlRotated;
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
