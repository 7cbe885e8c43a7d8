package app.payload.filter;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Additional configuration API for {@link PayloadGate}.
 */
public interface ConfigurablePayloadGate
        extends PayloadGate {
    /**
     * In DefaultPayloadGate this returns the same identifiers collector fillPayload uses. Any
     * state changed on it carries into later payloads, so treat it as shared, not as a copy.
     */
    @SuppressWarnings("unused")
    DeviceIdentifiers getDataPointIdentifiers();

    /**
     * In DefaultPayloadGate this returns the same instance collector fillPayload calls first on
     * every fill. Like the identifiers getter, it gives out the live object, so changes made to it
     * carry into later payloads.
     */
    SdkConfig getDataPointInstance();

    /**
     * Sets if device gathering is allowed.
     *
     * @param isAllowed True if allowed.
     */
    @SuppressWarnings("unused")
    void setGatherAllowed(boolean isAllowed);

    /**
     * Sets the custom identifier allow list.
     *
     * @param customIdAllowList Custom identifier keys to allow.
     */
    @SuppressWarnings("unused")
    void setCustomIdAllowList(@NonNull final List<String> customIdAllowList);

    /**
     * Sets data point keys that should not be transmitted.
     *
     * @param datapointDenyList Data point keys to deny.
     */
    void setDatapointDenyList(@NonNull final List<String> datapointDenyList);

    /**
     * Sets privacy profile data point keys that should not be transmitted.
     *
     * @param datapointDenyList Data point keys to deny.
     */
    @SuppressWarnings("unused")
    void setPrivacyProfileDatapointDenyList(@NonNull final List<String> datapointDenyList);

    /**
     * Sets which payload types should not be transmitted.
     *
     * @param payloadTypeDenyList {@link PayloadType} to deny.
     */
    void setPayloadDenyList(@NonNull final List<PayloadType> payloadTypeDenyList);

    /**
     * Sets which payload types should not be transmitted because of privacy profile.
     *
     * @param payloadTypeDenyList {@link PayloadType} to deny.
     */
    @SuppressWarnings("unused")
    void setPrivacyProfilePayloadDenyList(@NonNull final List<PayloadType> payloadTypeDenyList);

    /**
     * Sets which event names should not be transmitted.
     *
     * @param eventNameDenyList String of event names to deny.
     */
    void setEventNameDenyList(@NonNull final List<String> eventNameDenyList);

    /**
     * Sets which identityLink keys should not be transmitted.
     *
     * @param identityLinkDenyList String of identityLink keys to deny.
     */
    void setIdentityLinkDenyList(@NonNull final List<String> identityLinkDenyList);
}
