/*
 * Pairs a LoyaltyOffersDetail with a selected flag, both stored in final public fields set once at
 * construction.
 */
package app.loyalty.model;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;

public class LoyaltyOfferSelection {
  public final LoyaltyOffersDetail offersDetail;
  public final boolean selected;

  public LoyaltyOfferSelection(LoyaltyOffersDetail detail, boolean selected) {
    this.offersDetail = detail;
    this.selected = selected;
  }
}
