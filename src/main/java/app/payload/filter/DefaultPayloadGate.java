/*
 * Fills outgoing payloads and decides which payload types, event names, identity link keys and
 * data point keys may be sent. All settings live in fields guarded by this object's monitor, so
 * every public method is synchronized and one fillPayload call sees a consistent set of lists.
 * fillPayload passes those lists to up to four retrievers, which write into the payload's data and
 * root objects, and then strips denied keys from both. The is*Allowed checks answer single queries
 * from the same lists, and instances come only from build().
 */
package app.payload.filter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payload.PayloadInfo;
import com.kochava.tracker.payload.internal.PayloadType;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A default implementation of {@link PayloadGate} for use.
 */
public final class DefaultPayloadGate
    implements ConfigurablePayloadGate
{
    private final SdkConfig                dataPointInstance;
    private final DeviceIdentifiers                dataPointIdentifiers;
    private final DataPointRetriever dataPointCollector;
    /**
     * Null when the factory yields no collector; fillPayload then skips this retriever.
     */
    @Nullable
    private final DataPointRetriever networkDataPointCollector;

    /**
     * Passed to every retriever on each fill; it stays false until setGatherAllowed changes it.
     */
    private boolean gatherAllowed;
    @NonNull
    private List<String>          customIdAllowList;
    @NonNull
    private List<String>          datapointDenyList;
    @NonNull
    private List<PayloadType> payloadDenyList;
    @NonNull
    private List<String>          eventNameDenyList;
    @NonNull
    private List<String>          identityLinkDenyList;
    @NonNull
    private List<String>          privacyProfileDatapointDenyList;
    @NonNull
    private List<PayloadType> privacyProfilePayloadDenyList;

    /**
     * Private, so build() is the only way to get an instance; every list starts empty, so until a
     * setter runs nothing is denied and the custom identifier allow list holds nothing.
     */
    private DefaultPayloadGate() {
        gatherAllowed = false;
        customIdAllowList = new ArrayList<>();
        datapointDenyList = new ArrayList<>();
        payloadDenyList = new ArrayList<>();
        eventNameDenyList = new ArrayList<>();
        identityLinkDenyList = new ArrayList<>();
        privacyProfileDatapointDenyList = new ArrayList<>();
        privacyProfilePayloadDenyList = new ArrayList<>();
        dataPointInstance = new DefaultDataPointInstance();
        dataPointIdentifiers = new DefaultDataPointIdentifiers();
        dataPointCollector = new DefaultDataPointCollector();
        // Looked up by class name and may come back null, which fillPayload tolerates.
        networkDataPointCollector = DataPointCollectorFactory.create("com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork");
    }

    /***
     * Removes deny listed identity link keys.
     *
     * @param keyDenyList List of keys to remove.
     * @param outputRoot  The source JSON object.
     */
    private static void removeIdentityLinkKeys(@NonNull final List<String> keyDenyList, @NonNull final JsonObject outputRoot) {
        // If there is no identity_link object, there is nothing to prune.
        final JsonObject identityLinkFullRaw = outputRoot.getJsonObject("identity_link", false);
        if (identityLinkFullRaw == null) {
            return;
        }

        for (final String deniedKeyRaw : keyDenyList) {
            // Empty keys are skipped rather than passed to remove.
            if (deniedKeyRaw.isEmpty()) {
                continue;
            }

            identityLinkFullRaw.remove(deniedKeyRaw);
        }

        // An identity_link object left empty by the removals is dropped from the root entirely.
        // For example, a deny list naming both of its two keys removes the whole object.
        if (identityLinkFullRaw.length() == 0) {
            outputRoot.remove("identity_link");
        }
    }

    /**
     * Removes deny listed data point keys from the payload.
     *
     * @param keyDenyList List of keys to remove.
     * @param outputData  The JSON structure to write to.
     * @param outputRoot  The destination JSON structure.
     */
    private static void removeDeniedKeys(@NonNull final List<String> keyDenyList, @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot) {
        // Each key is removed from both the root and the data object, so a denied key is gone at
        // whichever level a retriever wrote it.
        for (final String deniedKeyFull : keyDenyList) {
            if (deniedKeyFull.isEmpty()) {
                continue;
            }

            outputRoot.remove(deniedKeyFull);
            outputData.remove(deniedKeyFull);
        }
    }

    @Override
    public synchronized void fillPayload(@NonNull final Context context, @NonNull final PayloadInfo payloadInfo, final boolean applyDenyLists, @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot) {
        // Each retriever gets the same settings and output objects, and they run in this fixed
        // order. Deny filtering below runs only after all of them, so it also removes keys that
        // any retriever added.
        dataPointInstance.retrieveDataPoints(context, payloadInfo, applyDenyLists,
                gatherAllowed, customIdAllowList, datapointDenyList, privacyProfileDatapointDenyList,
                identityLinkDenyList,
                outputData, outputRoot);
        dataPointIdentifiers.retrieveDataPoints(context, payloadInfo, applyDenyLists,
                gatherAllowed, customIdAllowList, datapointDenyList, privacyProfileDatapointDenyList,
                identityLinkDenyList,
                outputData, outputRoot);
        dataPointCollector.retrieveDataPoints(context, payloadInfo, applyDenyLists, gatherAllowed,
                customIdAllowList, datapointDenyList, privacyProfileDatapointDenyList,
                identityLinkDenyList,
                outputData, outputRoot);

        if (networkDataPointCollector != null) {
            networkDataPointCollector.retrieveDataPoints(
                    context, payloadInfo, applyDenyLists,
                    gatherAllowed, customIdAllowList,
                    datapointDenyList, privacyProfileDatapointDenyList, identityLinkDenyList,
                    outputData, outputRoot
            );
        }


        // Deny lists are only applied when requested.
        if (!applyDenyLists) {
            // Without deny lists, the payload keeps everything the retrievers wrote.
            return;
        }

        // Remove deny list keys.
        removeDeniedKeys(datapointDenyList, outputData, outputRoot);

        // Init payloads keep privacy profile keys, and every other type has them removed, which
        // matches isKeyAllowed.
        if (payloadInfo.getPayloadType() != PayloadType.Init) {
            removeDeniedKeys(privacyProfileDatapointDenyList, outputData, outputRoot);
        }

        // Identity link keys are pruned only for Install payloads; other types keep their
        // identity_link object as written.
        if (payloadInfo.getPayloadType() == PayloadType.Install) {
            // Remove deny list identity link keys.
            removeIdentityLinkKeys(identityLinkDenyList, outputRoot);
        }
    }

    @Override
    public synchronized DeviceIdentifiers getDataPointIdentifiers() {
        return dataPointIdentifiers;
    }

    @Override
    @NonNull
    public synchronized SdkConfig getDataPointInstance() {
        return dataPointInstance;
    }

    @Override
    public synchronized boolean isEventNameAllowed(@NonNull final String eventName) {
        // The check is an exact match through List.contains.
        return !eventNameDenyList.contains(eventName);
    }

    @Override
    public synchronized boolean isIdentityLinkAllowed(@NonNull final String identityLinkKey) {
        return !identityLinkDenyList.contains(identityLinkKey);
    }

    @Override
    public synchronized boolean isKeyAllowed(@NonNull final PayloadType payloadType,
                                             @NonNull final String key) {
        // The general deny list applies to every type, and the privacy profile list is consulted
        // only outside Init. For a key that is only on the privacy list, Init gives true and
        // Install gives false.
        if (datapointDenyList.contains(key)) {
            return false;
        } else if (payloadType != PayloadType.Init) {
            return !privacyProfileDatapointDenyList.contains(key);
        }
        return true;
    }

    @Override
    public synchronized boolean isPayloadAllowed(@NonNull final PayloadType payloadType) {
        // A type is allowed only if it is absent from both deny lists.
        boolean isAllowed = (!payloadDenyList.contains(payloadType));
        return isAllowed && (!privacyProfilePayloadDenyList.contains(payloadType));
    }

    @Override
    public synchronized void setCustomIdAllowList(@NonNull final List<String> customIdAllowList) {
        // The list is copied, so later changes to the caller's list do not affect this gate.
        this.customIdAllowList = new ArrayList<>(customIdAllowList);
    }

    @Override
    public synchronized void setDatapointDenyList(@NonNull final List<String> datapointDenyList) {
        // Unlike the allow list, this list is stored as given, so the caller's later edits to it
        // take effect here. The same holds for the other deny list setters.
        this.datapointDenyList = datapointDenyList;
    }

    @Override
    public synchronized void setEventNameDenyList(@NonNull final List<String> eventNameDenyList) {
        this.eventNameDenyList = eventNameDenyList;
    }

    @Override
    public synchronized void setGatherAllowed(final boolean isAllowed) {
        this.gatherAllowed = isAllowed;
    }

    @Override
    public synchronized void setIdentityLinkDenyList(@NonNull final List<String> identityLinkDenyList) {
        this.identityLinkDenyList = identityLinkDenyList;
    }

    @Override
    public synchronized void setPayloadDenyList(@NonNull final List<PayloadType> payloadTypeDenyList) {
        this.payloadDenyList = payloadTypeDenyList;
    }

    @Override
    public synchronized void setPrivacyProfileDatapointDenyList(@NonNull final List<String> datapointDenyList) {
        this.privacyProfileDatapointDenyList = datapointDenyList;
    }

    @Override
    public synchronized void setPrivacyProfilePayloadDenyList(@NonNull final List<PayloadType> payloadTypeDenyList) {
        this.privacyProfilePayloadDenyList = payloadTypeDenyList;
    }

    /**
     * Builds the filter.
     *
     * @return The built filter.
     */
    @NonNull
    public static ConfigurablePayloadGate build() {
        // Each call returns a new, independent gate with gathering off and empty lists.
        return new DefaultPayloadGate();
    }
}
