/*
 * Callback for a new consent state; TrackerController stores it and recomputes consent data.
 */
package tracker.control;

import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentState;

public interface ConsentStateListener
{
    void onConsentStateChanged(@NonNull ConsentState state);
}
