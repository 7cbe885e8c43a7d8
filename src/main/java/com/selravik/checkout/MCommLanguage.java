/*
 * Plain model for one language entry, with its description, language value and list of
 * Configuration objects, mapped by Gson from the JSON keys named in the annotations; setters let
 * code build or change an entry by hand.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.config.model.Configuration;

import java.util.List;

public class MCommLanguage {
	@SerializedName("configuration")
    private List<Configuration> configuration;
	@SerializedName("description")
    private String description;
	@SerializedName("language")
    private String language;

    public List<Configuration> getConfiguration() {
        return configuration;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }

    public void setConfiguration(List<Configuration> configuration) {
        this.configuration = configuration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
