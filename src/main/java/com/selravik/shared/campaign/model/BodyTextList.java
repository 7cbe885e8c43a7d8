/*
 * Serializable wrapper for the BodyText entries read from the BodyText JSON key.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyTextList implements Serializable {
	private static final long serialVersionUID = -8402254745175570670L;
	@Expose
	@SerializedName("BodyText")
	private List<BodyText> bodyText = new ArrayList<BodyText>();

	public List<BodyText> getBodyText() {
		return bodyText;
	}

	@Override
	public String toString() {
		return "BodyTextList [bodyText=" + bodyText + "]";
	}

}
