package deeplinkapi;

import androidx.annotation.NonNull;

/**
 * Gets the result of processing a deeplink (on the UI thread).
 */
public interface DeeplinkListener
{
    void onResult(@NonNull DeeplinkResultData result);
}
