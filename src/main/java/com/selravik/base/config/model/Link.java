package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represents the Link details from configuration Web Service response.
 */
public class Link
{

	/** The mLinkDetails List of Links Details. */
	@SerializedName("links")
	private List<LinkDetails> mLinkDetails;

	/** The mTitle the Link Title. */
	@SerializedName("text")
	private String mTitle;

	/**
	 * <p>
	 * To get the Link Details list.
	 * </p>
	 *
	 * @return the Link details list.
	 */
	public List<LinkDetails> getLinkDetails() {
		// Bound to the links key, null when absent, and returned without copying.
		return mLinkDetails;
	}

	/**
	 * <p>
	 * To get the Title.
	 * </p>
	 *
	 * @return the Title
	 */
	public String getTitle() {
		// Bound to the text key, not a title key.
		return mTitle;
	}

	/**
	 * Method setTitle.
	 *
	 * @param pTitle String
	 */
	public void setTitle(String pTitle) {
		mTitle = pTitle;
	}

}
