/*
 * Holds settings the host app can change while the tracker runs, each guarded by the instance
 * lock: three identity repositories, the app's limit-ad-tracking choice, the consent answer,
 * privacy profiles with their enabled map, and the sleep flag. Setters that notify update the
 * value inside the lock. They then post one runnable per registered listener to the dispatcher's
 * primary thread outside the lock, so a listener never runs while the lock is held. Collection
 * getters return new copies, so callers cannot change the held state through them.
 */
package tracker.control;

import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dispatch.Dispatcher;
import app.privacy.PrivacyListener;
import app.privacy.PrivacyProfile;
import app.util.JsonUtils;
import identity.IdentityRepository;
import identity.IdentityRepositoryImpl;

/**
 * What the host app may set on the tracker at any time, before or after it started: custom
 * device ids, identity link, deeplink augmentation, its own limit-ad-tracking choice, privacy
 * profiles and the user's consent answer. The controller merges these into its profile when it
 * loads and listens for changes after that; listeners are told on the dispatcher's primary
 * thread, and only of real changes.
 */
public final class MutableState
{
    @NonNull
    private final Dispatcher dispatcher;
    @NonNull
    private final IdentityRepository customDeviceIdentifiers;
    @NonNull
    private final IdentityRepository identityLink;
    @NonNull
    private final IdentityRepository deeplinksAugmentation;
    @NonNull
    private final List<PrivacyProfile> privacyProfiles = new ArrayList<>();
    @NonNull
    private final Map<String, Boolean> privacyProfileEnabled = new HashMap<>();

    /**
     * Tells an unset choice apart from an explicit false, since appLimitAdTracking starts as false
     * either way.
     */
    private boolean appLimitAdTrackingSet;
    private boolean appLimitAdTracking;
    private boolean privacyProfileSleep;
    private boolean instantAppDeeplinkPersisted;
    @NonNull
    private ConsentState consentState = ConsentState.NOT_ANSWERED;

    /**
     * Synchronized lists, so listeners can be added from any thread while a setter copies them.
     */
    private final List<AppLimitAdTrackingListener> appLimitAdTrackingListeners = Collections.synchronizedList(new ArrayList<AppLimitAdTrackingListener>());
    private final List<ConsentStateListener> consentStateListeners = Collections.synchronizedList(new ArrayList<ConsentStateListener>());
    private final List<PrivacyListener> privacyProfileListeners = Collections.synchronizedList(new ArrayList<PrivacyListener>());
    private final List<PrivacySleepListener> hostSleepListeners = Collections.synchronizedList(new ArrayList<PrivacySleepListener>());

    private MutableState(@NonNull final Dispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
        // The three repositories share this dispatcher; identityLink gets smaller numeric
        // arguments than the other two.
        this.customDeviceIdentifiers = IdentityRepositoryImpl.build(dispatcher, 100, 100);
        this.identityLink = IdentityRepositoryImpl.build(dispatcher, 10, 10);
        this.deeplinksAugmentation = IdentityRepositoryImpl.build(dispatcher, 100, 100);
    }

    @NonNull
    public static MutableState build(@NonNull final Dispatcher dispatcher)
    {
        return new MutableState(dispatcher);
    }

    @NonNull
    public IdentityRepository getCustomDeviceIdentifiers()
    {
        return customDeviceIdentifiers;
    }

    @NonNull
    public IdentityRepository getIdentityLink()
    {
        return identityLink;
    }

    @NonNull
    public IdentityRepository getDeeplinksAugmentation()
    {
        return deeplinksAugmentation;
    }

    /* Limit ad tracking */

    public synchronized boolean isAppLimitAdTrackingSet()
    {
        return appLimitAdTrackingSet;
    }

    public synchronized boolean isAppLimitAdTracking()
    {
        return appLimitAdTracking;
    }

    public void setAppLimitAdTracking(final boolean enabled)
    {
        final boolean changed;
        synchronized (this) {
            // The first call always counts as a change. With nothing set,
            // setAppLimitAdTracking(false) notifies even though appLimitAdTracking was already
            // false; a later call with the same value notifies no one.
            changed = !appLimitAdTrackingSet || appLimitAdTracking != enabled;
            appLimitAdTrackingSet = true;
            appLimitAdTracking = enabled;
        }
        if (!changed) {
            return;
        }
        // Each listener gets its own runnable carrying this call's enabled value, not a later read
        // of the field.
        for (final AppLimitAdTrackingListener listener : JsonUtils.synchronizedListCopy(appLimitAdTrackingListeners)) {
            dispatcher.runOnPrimaryThread(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onAppLimitAdTrackingChanged(enabled);
                }
            });
        }
    }

    public void addAppLimitAdTrackingChangedListener(@NonNull final AppLimitAdTrackingListener listener)
    {
        // Remove then add keeps each listener registered only once.
        appLimitAdTrackingListeners.remove(listener);
        appLimitAdTrackingListeners.add(listener);
    }

    /* Consent */

    @NonNull
    public synchronized ConsentState getConsentState()
    {
        return consentState;
    }

    /** The user's answer; listeners hear of a changed answer. */
    public void setConsentState(@NonNull final ConsentState state)
    {
        synchronized (this) {
            // Identity check on the enum value. Since the start value is NOT_ANSWERED, setting
            // NOT_ANSWERED before any other answer notifies no one.
            if (consentState == state) {
                return;
            }
            consentState = state;
        }
        // Posted after the lock is released, with this call's state captured in each runnable.
        for (final ConsentStateListener listener : JsonUtils.synchronizedListCopy(consentStateListeners)) {
            dispatcher.runOnPrimaryThread(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onConsentStateChanged(state);
                }
            });
        }
    }

    public void addConsentStateChangedListener(@NonNull final ConsentStateListener listener)
    {
        consentStateListeners.remove(listener);
        consentStateListeners.add(listener);
    }

    /* Privacy profiles */

    @NonNull
    public synchronized List<PrivacyProfile> getPrivacyProfiles()
    {
        // A new list on each call, so changing it leaves the held profiles untouched.
        return new ArrayList<>(privacyProfiles);
    }

    @NonNull
    public synchronized Map<String, Boolean> getPrivacyProfileEnabledMap()
    {
        return new HashMap<>(privacyProfileEnabled);
    }

    public void addPrivacyProfileListener(@NonNull final PrivacyListener listener)
    {
        // Same remove-then-add rule as the other listener lists, so a listener is held only once.
        privacyProfileListeners.remove(listener);
        privacyProfileListeners.add(listener);
    }

    /** Mirrors the privacy profiles' sleep: while on, the tracker sends nothing. */
    public synchronized void setPrivacyProfileSleep(final boolean sleep)
    {
        privacyProfileSleep = sleep;
    }

    public synchronized boolean isSleep()
    {
        return privacyProfileSleep;
    }

    public void addHostSleepChangedListener(@NonNull final PrivacySleepListener listener)
    {
        hostSleepListeners.remove(listener);
        hostSleepListeners.add(listener);
    }

    /* Instant apps */

    public synchronized void markInstantAppDeeplinkPersisted()
    {
        instantAppDeeplinkPersisted = true;
    }
}
