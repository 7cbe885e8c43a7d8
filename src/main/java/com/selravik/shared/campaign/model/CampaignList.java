package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The campaigns of a campaign response, under the JSON key "Campaign". Starts empty, but an
 * explicit JSON null under "Campaign" replaces it with null.
 */
public class CampaignList implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("Campaign")
	private List<Campaign> campaign = new ArrayList<Campaign>();

	public List<Campaign> getCampaign() {
		return campaign;
	}

	@Override
	public String toString() {
		return "CampaignList [campaign=" + campaign + "]";
	}
}
