/*
 * Declares read access to a consent configuration: four string lists, one GDPR model, privacy
 * profiles, and export to JSON.
 */
package app.config;

import app.privacy.PrivacyProfile;
import json.JsonObject;

import java.util.List;

public interface ConsentConfig {

    List<String> getAllowCustomIds();

    List<String> getDenyDatapoints();

    List<String> getDenyEventNames();

    List<String> getDenyIdentityLinks();

    GdprConfigModel getIntelligentConsent();

    List<PrivacyProfile> getProfiles();

    JsonObject toJson();
}
