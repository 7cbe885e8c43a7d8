package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the Link Details object from configuration Web Service response.
 */
public class LinkDetails
{

	/** The mLinkName the name of the link. */
	@SerializedName("LinkName")
	private String mLinkName;

	/** The mLinkUrl the Url of the Link. */
	@SerializedName("LinkUrl")
	private String mLinkUrl;

	/**
	 * <p>
	 * To get the LinkName.
	 * </p>
	 *
	 * @return the Link Name
	 */
	public String getLinkName() {
		// The keys LinkName and LinkUrl start with capitals, and Gson matches them exactly, so
		// lowercase keys leave these null.
		return mLinkName;
	}

	/**
	 * <p>
	 * To get the Url of Link.
	 * </p>
	 *
	 * @return the Link Url
	 */
	public String getLinkUrl() {
		return mLinkUrl;
	}
}
