package app.privacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dispatch.Dispatcher;
import app.util.JsonUtils;
import json.WrappedJsonObject;

/**
 * The tracker's privacy profiles and which of them are on. A profile that is on may put the
 * tracker to sleep (it sends nothing) and deny payload types and data point keys; the lists in
 * force are those of every profile that is on. Three profiles are built in: "_gdpr" (sleep, on
 * while consent is required and not given), "_alat" and "_dlat" (no advertising identifiers, on
 * while the app or the device limits ad tracking). The init response's profiles, then the host's,
 * replace profiles of the same name. Listeners hear of changes on the primary thread.
 */
public final class PrivacyProfilesImpl implements PrivacyManager
{
    private static final String ADVERTISING_KEYS = "[\"advertising_ids\",\"fb_attribution_id\",\"android_id\"]";

    @NonNull
    private final Dispatcher dispatcher;
    @NonNull
    private final Map<String, PrivacyProfile> builtInProfiles = new LinkedHashMap<>();
    @NonNull
    private final Map<String, PrivacyProfile> initProfiles = new LinkedHashMap<>();
    @NonNull
    private final Map<String, PrivacyProfile> userProfiles = new LinkedHashMap<>();
    @NonNull
    private final Set<String> enabled = new HashSet<>();
    @NonNull
    private final List<PrivacyListener> listeners = Collections.synchronizedList(new ArrayList<PrivacyListener>());

    private PrivacyProfilesImpl(@NonNull final Dispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
        addTo(builtInProfiles, "{\"name\":\"_gdpr\",\"sleep\":true}");
        addTo(builtInProfiles, "{\"name\":\"_alat\",\"keys\":" + ADVERTISING_KEYS + "}");
        addTo(builtInProfiles, "{\"name\":\"_dlat\",\"keys\":" + ADVERTISING_KEYS + "}");
    }

    @NonNull
    public static PrivacyManager build(@NonNull final Dispatcher dispatcher)
    {
        return new PrivacyProfilesImpl(dispatcher);
    }

    private static void addTo(@NonNull final Map<String, PrivacyProfile> profiles, @NonNull final String json)
    {
        final PrivacyProfile profile = DefaultPrivacyProfile.buildWithJson(WrappedJsonObject.buildWithString(json));
        profiles.put(profile.getName(), profile);
    }

    /** Every profile that is on, the host's over the init response's over the built-in ones. */
    @NonNull
    private List<PrivacyProfile> enabledProfiles()
    {
        final Map<String, PrivacyProfile> all = new LinkedHashMap<>(builtInProfiles);
        all.putAll(initProfiles);
        all.putAll(userProfiles);
        final List<PrivacyProfile> result = new ArrayList<>();
        for (final PrivacyProfile profile : all.values()) {
            if (enabled.contains(profile.getName())) {
                result.add(profile);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean isSleep()
    {
        for (final PrivacyProfile profile : enabledProfiles()) {
            if (profile.isSleep()) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public synchronized List<PayloadType> getPayloadDenyList()
    {
        final List<PayloadType> result = new ArrayList<>();
        for (final PrivacyProfile profile : enabledProfiles()) {
            for (final PayloadType type : profile.getPayloadDenyList()) {
                if (!result.contains(type)) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    @Override
    @Nullable
    public synchronized List<String> getDatapointDenyList()
    {
        final List<String> result = new ArrayList<>();
        for (final PrivacyProfile profile : enabledProfiles()) {
            for (final String key : profile.getDatapointDenyList()) {
                if (!result.contains(key)) {
                    result.add(key);
                }
            }
        }
        return result;
    }

    @Override
    public void addDenyListChangedListener(@NonNull final PrivacyListener listener)
    {
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public void addUserProfile(@NonNull final PrivacyProfile profile)
    {
        update(new Runnable()
        {
            @Override
            public void run()
            {
                userProfiles.put(profile.getName(), profile);
            }
        });
    }

    @Override
    public void setInitProfiles(@NonNull final List<PrivacyProfile> profiles)
    {
        update(new Runnable()
        {
            @Override
            public void run()
            {
                initProfiles.clear();
                for (final PrivacyProfile profile : profiles) {
                    initProfiles.put(profile.getName(), profile);
                }
            }
        });
    }

    @Override
    public void setProfileEnabled(@NonNull final String name, final boolean enable)
    {
        update(new Runnable()
        {
            @Override
            public void run()
            {
                if (enable) {
                    enabled.add(name);
                } else {
                    enabled.remove(name);
                }
            }
        });
    }

    /** Applies a change and tells the listeners what it changed: the sleep, the deny lists, or both. */
    private void update(@NonNull final Runnable change)
    {
        final boolean sleepChanged;
        final boolean listsChanged;
        synchronized (this) {
            final boolean sleepBefore = isSleep();
            final List<PayloadType> payloadsBefore = getPayloadDenyList();
            final List<String> keysBefore = getDatapointDenyList();
            change.run();
            sleepChanged = sleepBefore != isSleep();
            listsChanged = !payloadsBefore.equals(getPayloadDenyList()) || !keysBefore.equals(getDatapointDenyList());
        }
        if (!sleepChanged && !listsChanged) {
            return;
        }
        for (final PrivacyListener listener : JsonUtils.synchronizedListCopy(listeners)) {
            dispatcher.runOnPrimaryThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listsChanged) {
                        listener.onPrivacyDenyListChanged();
                    }
                    if (sleepChanged) {
                        listener.onPrivacySleepChanged();
                    }
                }
            });
        }
    }
}
