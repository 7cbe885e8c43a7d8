/*
 * Keeps the consent answer and its time in memory and in a TaskSource under the privacy.* keys:
 * onLoad reads both, and each setter updates its field and writes the value through.
 */
package app.session2;

import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentState;

import storage.TaskSource;

/**
 * The tracker's privacy profile: the user's consent answer (not answered until given) and when
 * it was given.
 */
final class ConsentStoreImpl
        extends AbstractLoader
        implements ConsentStore
{
    private static final String KEY_CONSENT_STATE = "privacy.consent_state";
    private static final String KEY_CONSENT_STATE_TIME_MILLIS = "privacy.consent_state_time_millis";

    private final long launchTimeMillis;
    /**
     * Not answered until onLoad or setConsentState replaces it.
     */
    private ConsentState consentState = ConsentState.NOT_ANSWERED;
    private long consentStateTimeMillis;

    ConsentStoreImpl(@NonNull final TaskSource source, final long launchTimeMillis)
    {
        super(source);
        this.launchTimeMillis = launchTimeMillis;
    }

    @Override
    protected synchronized void onLoad()
    {
        // The stored key is turned back into a state by ConsentState.fromKey; the time default
        // below depends on that result.
        consentState = ConsentState.fromKey(source.getString(KEY_CONSENT_STATE, null));
        // An answer stored without its time counts as given at this launch.
        consentStateTimeMillis = source.getLong(KEY_CONSENT_STATE_TIME_MILLIS,
                                                consentState == ConsentState.NOT_ANSWERED ? 0L : launchTimeMillis);
    }

    @Override
    public synchronized void setConsentState(final ConsentState value)
    {
        // A null answer is kept and stored as NOT_ANSWERED; the time is not touched here and is
        // set through setConsentStateTimeMillis.
        consentState = value == null ? ConsentState.NOT_ANSWERED : value;
        source.setString(KEY_CONSENT_STATE, consentState.key);
    }

    @Override public synchronized ConsentState getConsentState() { return consentState; }

    @Override
    public synchronized void setConsentStateTimeMillis(final long value)
    {
        consentStateTimeMillis = value;
        source.setLong(KEY_CONSENT_STATE_TIME_MILLIS, value);
    }

    @Override public synchronized long getConsentStateTimeMillis() { return consentStateTimeMillis; }
}
