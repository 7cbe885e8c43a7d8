/*
 * Serializable, Gson-mapped link with a URL and a name. getLinkUrl turns a relative URL into one
 * on a hard-coded mobile host and writes the result back into the field, so later calls and
 * toString see the rewritten value.
 */
package com.selravik.shared.campaign.model;

import android.webkit.URLUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable {

	private static final long serialVersionUID = -1508031369490656912L;

	@Expose
	@SerializedName("LinkUrl")
	private String linkUrl;

	@Expose
	@SerializedName("LinkName")
	private String linkName;

	/**
	 * 
	 * @return The linkUrl
	 */
	public String getLinkUrl() {
		// URLUtil.isValidUrl decides what counts as relative. A value such as /offers/a fails it
		// and gets the host prepended, while a value that already contains the host text is left
		// alone even if invalid. A null URL stays null.
		if (linkUrl != null && !URLUtil.isValidUrl(linkUrl)) {
			if (!linkUrl.contains("m.shop.example")) {
				// This assignment changes the field, so the prefix is added at most once per
				// object: on the next call the value contains the host and is skipped.
				linkUrl = "http://m.shop.example" + linkUrl;
			}
		}
		return linkUrl;
	}

	/**
	 * 
	 * @return The linkName
	 */
	public String getLinkName() {
		return linkName;
	}

	@Override
	public String toString() {
		return "Link [linkName=" + linkName + ", linkUrl=" + linkUrl + "]";
	}

}
