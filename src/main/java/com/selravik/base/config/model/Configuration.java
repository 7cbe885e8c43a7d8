package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a country's, region's or language's "configuration" list in the downloaded
 * config: a setting's name and its value (base URLs, feature flags, web links).
 */
public class Configuration implements Serializable {

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
