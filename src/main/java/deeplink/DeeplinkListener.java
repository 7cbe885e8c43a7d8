package deeplink;

import androidx.annotation.NonNull;

import deeplinkapi.DeeplinkResultData;

/**
 * Receives the result of processing a deeplink, on the UI thread.
 */
public interface DeeplinkListener {
    void onResult(@NonNull DeeplinkResultData result);
}
