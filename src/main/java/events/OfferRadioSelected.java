package events;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;

/**
 * Posted on the bus when the radio button of an offer row is selected.
 */
public class OfferRadioSelected {

    public final LoyaltyOffersDetail offer;

    public OfferRadioSelected(final LoyaltyOffersDetail offer) {
        this.offer = offer;
    }
}
