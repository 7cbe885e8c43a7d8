/*
 * Declares one callback through which a source adds its data points to a payload being built,
 * given a context and the payload info.
 */
package app.payload.filter;

import android.content.Context;

import androidx.annotation.NonNull;

import json.JsonObject;
import app.payload.PayloadInfo;

import java.util.List;

public interface DataPointRetriever
{
    /**
     * The caller supplies the found-key lists and both JSON objects, so one call can record keys
     * and fill data and envelope values together.
     */
    void retrieveDataPoints(
            @NonNull Context context,
            @NonNull PayloadInfo payloadInfo,
            boolean allowInvalidated,
            boolean allowOverwrite,
            @NonNull List<String> dataPointsFound,
            @NonNull List<String> envelopeDataPointsFound,
            @NonNull List<String> volatileDataPointsFound,
            @NonNull List<String> payloadDataPointsFound,
            @NonNull JsonObject dataPointsObject,
            @NonNull JsonObject envelopeDataPointsObject);
}
