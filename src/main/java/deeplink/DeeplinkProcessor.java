package deeplink;

import androidx.annotation.NonNull;

import deeplinkapi.DeeplinkListener;

/**
 * Processes a deeplink the app was opened with (or, for an empty one, asks for the deferred
 * deeplink of this install) and tells the listener where to go, within the timeout.
 */
public interface DeeplinkProcessor
{
    void processDeeplink(@NonNull String deeplink, long timeoutMillis, @NonNull DeeplinkListener listener);
}
