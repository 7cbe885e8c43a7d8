package com.selravik.network.util;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.selravik.base.AppConfigManager;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream closing, the Gson set-up of the network callers, and the app's current language and
 * country.
 */
public final class IOUtils {

    private static final String ARABIC = "ar";

    private IOUtils() {
    }

    /** Closes the given stream or reader, ignoring null and any failure. */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
            // nothing to do
        }
    }

    /** The builder of the Gson that reads and writes request and response bodies. */
    public static GsonBuilder getGSONBuilderObj() {
        return new GsonBuilder();
    }

    /** The language the app runs in, as AppConfigManager holds it (device language if unset). */
    public static String getLanguageCode() {
        return AppConfigManager.getInstance().getLanguageCode();
    }

    /** The country the app runs for, as AppConfigManager holds it. */
    public static String getCountryCode() {
        return AppConfigManager.getInstance().getCountryCode();
    }

    /**
     * Of a text given in English and in Arabic: the Arabic one when the app runs in Arabic and it
     * is not empty, else the English one; an empty text when neither is given (the callers show it
     * as it is).
     */
    public static String getLocalizeValue(final String englishValue, final String arabicValue) {
        if (ARABIC.equalsIgnoreCase(getLanguageCode()) && !TextUtils.isEmpty(arabicValue)) {
            return arabicValue;
        }
        return englishValue != null ? englishValue : "";
    }
}
