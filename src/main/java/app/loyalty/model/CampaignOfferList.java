/*
 * Wraps a list of CampaignOffer objects, and getCampaignList returns the same list reference it
 * was given, without copying.
 */
package app.loyalty.model;

import com.selravik.base.browse.model.CampaignOffer;

import java.util.List;

public class CampaignOfferList {
  private final List<CampaignOffer> campaignOffers;

  public CampaignOfferList(List<CampaignOffer> offers) {
    this.campaignOffers = offers;
  }

  public List<CampaignOffer> getCampaignList() {
    return campaignOffers;
  }
}
