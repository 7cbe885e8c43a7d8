/*
 * Serializable, Gson-mapped campaign with an id, short and full body text, attributes, headline,
 * image URL, targets, links, navigation buttons and a type, each read from a capitalised JSON key.
 * As a CampaignOffer it reports its image through getOfferImageUrl, which delegates to
 * getImageUrl, returns a null title and returns 1 as its type. getImageUrl is the only getter that
 * computes anything. It reads ImageUrlPrefixHolder.imageUrlPrefix at call time, so the result
 * depends on that value when the getter runs.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.shared.util.ImageUrlPrefixHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.selravik.userorderlist.AttributeList;

public class Campaign implements Serializable, CampaignOffer {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("CampaignId")
	private String campaignId;

	@Expose
	@SerializedName("ShortBodyText")
	private String shortBodyText;

	@Expose
	@SerializedName("BodyTextList")
	private BodyTextList bodyTextList;

	@Expose
	@SerializedName("AttributeList")
	private AttributeList attributeList;

	@Expose
	@SerializedName("MainHeadline")
	private String mainHeadline;

	@Expose
	@SerializedName("ImageUrl")
	private String imageUrl;

	@Expose
	@SerializedName("TargetList")
	private TargetList targetList;

	@Expose
	@SerializedName("LinkList")
	private LinkList linkList;

	@Expose
	@SerializedName("NavLink")
	private List<NavLink> navLink = new ArrayList<NavLink>();
	
	@Expose
	@SerializedName("CampaignType")
	private String CampaignType;

	public String getImageUrl() {
		// Returned unchanged when imageUrl is null, so callers get an empty string rather than
		// null.
		String imageUrlWithPrefix = "";
		if(imageUrl!=null){
			if (imageUrl.matches("^(http|https)://.*$")) {
				imageUrlWithPrefix = imageUrl;
			} else {
			imageUrlWithPrefix = ImageUrlPrefixHolder.imageUrlPrefix
						+ imageUrl;
			}
		}
		return imageUrlWithPrefix;
	}

	public AttributeList getAttributeList() {
		return attributeList;
	}

	public BodyTextList getBodyTextList() {
		return bodyTextList;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public String getCampaignType() {
		return CampaignType;
	}

	public LinkList getLinkList() {
		return linkList;
	}

	public String getMainHeadline() {
		return mainHeadline;
	}

	public List<NavLink> getNavLink() {
		return navLink;
	}
	
	@Override
	public String getOfferImageUrl() {
		// Offer consumers get the same prefixed URL, or the same empty string, as getImageUrl.
		return getImageUrl();
	}

	@Override
	public String getOfferTitle() {
		// Always null, and mainHeadline is not used for it.
		return null;
	}

	@Override
	public int getOfferType() {
		// Every Campaign reports 1, whatever its CampaignType field says.
		return 1;
	}

	public String getShortBodyText() {
		return shortBodyText;
	}
	

	public TargetList getTargetList() {
		return targetList;
	}

	/**
	 * Lists every field except navLink, and shows imageUrl without the prefix.
	 */
	@Override
	public String toString() {
		return "Campaign [campaignId=" + campaignId + ", shortBodyText="
				+ shortBodyText + ", bodyTextList=" + bodyTextList
				+ ", attributeList=" + attributeList + ", mainHeadline="
				+ mainHeadline + ", imageUrl=" + imageUrl + ", targetList="
				+ targetList + ", linkList=" + linkList
				+ ", CampaignType=" + CampaignType + "]";
	}

}
