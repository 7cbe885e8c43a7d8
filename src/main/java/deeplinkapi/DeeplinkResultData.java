package deeplinkapi;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * The outcome of processing a deeplink: where the app should go, and the raw details the
 * smartlink service gave (empty when it gave none).
 */
public interface DeeplinkResultData
{
    @NonNull
    String getDestination();

    @NonNull
    JsonObject getRaw();
}
