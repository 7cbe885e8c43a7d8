/*
 * Loadable store for a consent state and the time, in milliseconds, attached to it.
 */
package app.session2;

import com.kochava.tracker.privacy.internal.ConsentState;

public interface ConsentStore extends Loadable {
    void setConsentState(ConsentState value);
    ConsentState getConsentState();

    void setConsentStateTimeMillis(long value);
    long getConsentStateTimeMillis();
}
