/*
 * Gson model that adds a CampaignList, read from the JSON key "CampaignList", to the common
 * BaseResponse fields. The info list starts empty and is only printed by toString.
 */
package app.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;
import com.selravik.shared.campaign.model.CampaignList;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse extends BaseResponse {
	@Expose
	@SerializedName("CampaignList")
	private CampaignList campaignList;

	private final List<Object> info = new ArrayList<Object>();

	/**
	 * @return the campaignList
	 */
	public CampaignList getCampaignList() {
		return campaignList;
	}

	@Override
	public String toString() {
		return "CampaignResponse [campaignList=" + campaignList + ", info=" + info + "]";
	}

}
