/*
 * Pairs a Campaign with a selected flag in two final public fields set once by the constructor.
 */
package app.loyalty.model;

import com.selravik.shared.campaign.model.Campaign;

public class CampaignSelection {
  public final Campaign campaign;
  public final boolean selected;

  public CampaignSelection(Campaign campaign, boolean selected) {
    this.campaign = campaign;
    this.selected = selected;
  }
}
