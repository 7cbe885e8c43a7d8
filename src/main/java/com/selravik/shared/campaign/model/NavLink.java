/*
 * Serializable link button with a title, a deep link and a web link. Gson reads it from the
 * ButtonTitle, Deeplink and Weblink keys, or code builds it directly through the three-argument
 * constructor.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavLink implements Serializable {

	/**
	 * Uses the same value as Link's serialVersionUID. The number applies to each class on its own,
	 * so the two do not clash.
	 */
	private static final long serialVersionUID = -1508031369490656912L;

	/**
	 * There is no no-arg constructor, so Gson creates instances without running any constructor
	 * and sets the three fields directly.
	 */
	public NavLink(String title, String deepLink, String webLink) {
		this.title = title;
		this.deepLink = deepLink;
		this.webLink = webLink;

	}

	@Expose
	@SerializedName("ButtonTitle")
	private String title;

	@Expose
	@SerializedName("Deeplink")
	private String deepLink;

	@Expose
	@SerializedName("Weblink")
	private String webLink;

	public String getDeepLink() {
		return deepLink;
	}

	public String getTitle() {
		return title;
	}

	public String getWebLink() {
		return webLink;
	}

	@Override
	public String toString() {
		return "NavLink{" +
				"title='" + title + '\'' +
				", deepLink='" + deepLink + '\'' +
				", webLink='" + webLink + '\'' +
				'}';
	}
}
