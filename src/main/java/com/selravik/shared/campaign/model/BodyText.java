/*
 * Serializable, Gson-mapped block of campaign body text made of a headline, a ParagraphList and a
 * LinkList, read from the BodyTextHeadline, ParagraphList and LinkList keys. It has getters only,
 * so deserialization alone fills it, and toString prints all three fields.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyText implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
	 * compatible. Changing it makes those forms fail to deserialize.
	 */
	private static final long serialVersionUID = -7334789753233753917L;
	@Expose
	@SerializedName("ParagraphList")
	private ParagraphList paragraphList;

	@Expose
	@SerializedName("BodyTextHeadline")
	private String bodyTextHeadline;

	@Expose
	@SerializedName("LinkList")
	private LinkList linkList;

	public String getBodyTextHeadline() {
		return bodyTextHeadline;
	}

	public LinkList getLinkList() {
		return linkList;
	}

	public ParagraphList getParagraphList() {
		return paragraphList;
	}

	@Override
	public String toString() {
		return "BodyText [paragraphList=" + paragraphList
				+ ", bodyTextHeadline=" + bodyTextHeadline + ", linkList="
				+ linkList + "]";
	}

}
