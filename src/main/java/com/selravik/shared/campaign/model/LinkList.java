package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The links of a campaign, a body text or a store's contact info. Starts empty, but an explicit
 * JSON null under "Link" replaces it with null.
 */
public class LinkList implements Serializable {
	private static final long serialVersionUID = 4170349571153281376L;
	@Expose
	@SerializedName("Link")
	private List<Link> link = new ArrayList<Link>();

	public List<Link> getLink() {
		return link;
	}

	@Override
	public String toString() {
		return "LinkList [link=" + link + "]";
	}
}
