/*
 * Holds a consent configuration whose fields are set once at construction, either empty or parsed
 * from a JSON object, and writes it back to JSON under the same keys it reads. buildWithJson turns
 * the profiles array into privacy profiles, reads four string arrays and an intelligent_consent
 * object, then hands them all to the private full constructor. build() uses the no-argument
 * constructor instead, which fills every field with an empty array or a default GDPR config.
 * Getters hand out fresh lists built from the arrays, while toJson reassembles the same six keys
 * that buildWithJson reads.
 */
package app.config;

import app.privacy.DefaultPrivacyProfile;
import app.privacy.PrivacyProfile;
import app.util.JsonUtils;
import json.JsonArray;
import json.JsonObject;
import json.WrappedJsonArray;
import json.WrappedJsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConsentConfigData implements ConsentConfig {

    /**
     * Parsed profiles in array order, with null JSON entries already dropped; profilesToJson also
     * skips null profiles when writing.
     */
    private final PrivacyProfile[] profiles;

    /**
     * Each list is kept as an array and exposed only through new ArrayList copies made by the
     * getters, so callers cannot add or remove entries here.
     */
    private final String[] allowCustomIds;
    private final String[] denyDatapoints;
    private final String[] denyEventNames;
    private final String[] denyIdentityLinks;

    /**
     * Returned as is by getIntelligentConsent, unlike the arrays, so this one object is shared
     * with callers rather than copied.
     */
    private final GdprConfigModel intelligentConsent;

    /**
     * Serializes each non-null profile through its own toJson and keeps their order; a null entry
     * is dropped, so an array of [p1, null, p2] writes two objects.
     */
    private static JsonArray profilesToJson(final PrivacyProfile[] profiles) {
        JsonArray jsonArray = WrappedJsonArray.build();
        for (PrivacyProfile profile : profiles) {
            if (profile != null) {
                JsonObject jsonObject = profile.toJson();
                jsonArray.addJsonObject(jsonObject, true);
            }
        }
        return jsonArray;
    }

    /**
     * Walks the JSON array by index and builds a profile for each element that getJsonObject
     * returns as non-null; three elements where one reads as null give two profiles.
     */
    private static PrivacyProfile[] profilesFromJson(final JsonArray arr) {
        final List<PrivacyProfile> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JsonObject privacyProfileJson = arr.getJsonObject(i, false);
            if (privacyProfileJson != null) {
                PrivacyProfile privacyProfile = DefaultPrivacyProfile.buildWithJson(privacyProfileJson);
                list.add(privacyProfile);
            }
        }
        // An empty list yields a zero-length array, the same shape the default constructor uses.
        return list.toArray(new PrivacyProfile[0]);
    }

    /**
     * Reads all six keys from the given object, so json itself must not be null because every read
     * dereferences it.
     */
    public static ConsentConfig buildWithJson(final JsonObject json) {
        final PrivacyProfile[] profiles = profilesFromJson(json.getJsonArray("profiles", true));

        final String[] allowCustomIds = JsonUtils.jsonArrayToStringArray(json.getJsonArray("allow_custom_ids", true));
        final String[] denyDatapoints = JsonUtils.jsonArrayToStringArray(json.getJsonArray("deny_datapoints", true));
        final String[] denyEventNames = JsonUtils.jsonArrayToStringArray(json.getJsonArray("deny_event_names", true));
        final String[] denyIdentityLinks = JsonUtils.jsonArrayToStringArray(json.getJsonArray("deny_identity_links", true));

        final GdprConfigModel intelligentConsent = GdprConfig.buildWithJson(json.getJsonObject("intelligent_consent", true));

        return new ConsentConfigData(profiles, allowCustomIds, denyDatapoints, denyEventNames, denyIdentityLinks, intelligentConsent);
    }

    @Override
    public JsonObject toJson() {
        // Builds a new object on each call: profiles first, then the four string lists, then the
        // GDPR model's own JSON under intelligent_consent.
        JsonObject json = WrappedJsonObject.build();
        json.setJsonArray("profiles", profilesToJson(profiles));
        json.setJsonArray("allow_custom_ids", JsonUtils.stringArrayToJsonArray(allowCustomIds));
        json.setJsonArray("deny_datapoints", JsonUtils.stringArrayToJsonArray(denyDatapoints));
        json.setJsonArray("deny_event_names", JsonUtils.stringArrayToJsonArray(denyEventNames));
        json.setJsonArray("deny_identity_links", JsonUtils.stringArrayToJsonArray(denyIdentityLinks));
        json.setJsonObject("intelligent_consent", intelligentConsent.toJson());
        return json;
    }

    /**
     * Backs build(): every list starts empty and the GDPR part uses GdprConfig's default, so the
     * getters on an empty config return empty lists rather than null.
     */
    private ConsentConfigData() {
        profiles = new PrivacyProfile[0];

        allowCustomIds = new String[0];
        denyDatapoints = new String[0];
        denyEventNames = new String[0];
        denyIdentityLinks = new String[0];

        intelligentConsent = GdprConfig.build();
    }

    /**
     * Stores the given arrays without copying them; only buildWithJson calls this, passing arrays
     * it has just created.
     */
    private ConsentConfigData(final PrivacyProfile[] profiles,
                              final String[] allowCustomIds,
                              final String[] denyDatapoints,
                              final String[] denyEventNames,
                              final String[] denyIdentityLinks,
                              final GdprConfigModel intelligentConsent) {
        this.profiles = profiles;
        this.allowCustomIds = allowCustomIds;
        this.denyDatapoints = denyDatapoints;
        this.denyEventNames = denyEventNames;
        this.denyIdentityLinks = denyIdentityLinks;
        this.intelligentConsent = intelligentConsent;
    }

    public static ConsentConfig build() {
        return new ConsentConfigData();
    }

    @Override
    public List<String> getAllowCustomIds() {
        // A fresh ArrayList is made on each call, so adding to or removing from it leaves
        // allowCustomIds unchanged; the other list getters below behave the same way.
        return new ArrayList<>(Arrays.asList(allowCustomIds));
    }

    @Override
    public List<String> getDenyDatapoints() {
        return new ArrayList<>(Arrays.asList(denyDatapoints));
    }

    @Override
    public List<String> getDenyEventNames() {
        return new ArrayList<>(Arrays.asList(denyEventNames));
    }

    @Override
    public List<String> getDenyIdentityLinks() {
        return new ArrayList<>(Arrays.asList(denyIdentityLinks));
    }

    @Override
    public GdprConfigModel getIntelligentConsent() {
        return intelligentConsent;
    }

    @Override
    public List<PrivacyProfile> getProfiles() {
        // The list is new, but the profile objects in it are the same ones stored here.
        return new ArrayList<>(Arrays.asList(profiles));
    }
}
