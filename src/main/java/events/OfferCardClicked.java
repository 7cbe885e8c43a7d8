/*
 * Carries the clicked offer's loyalty detail to subscribers, which read it through the getter.
 */
package events;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;

/**
 * Posted when an offer card is clicked.
 */
public class OfferCardClicked {
    private final LoyaltyOffersDetail loyaltyOffersDetail;

    public OfferCardClicked(LoyaltyOffersDetail loyaltyOffersDetail) {
        this.loyaltyOffersDetail = loyaltyOffersDetail;
    }

    public LoyaltyOffersDetail getLoyaltyOffersDetail() {
        return loyaltyOffersDetail;
    }
}
