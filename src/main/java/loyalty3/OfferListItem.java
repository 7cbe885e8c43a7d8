/*
 * Wraps either an offer row or a section header for one mixed list. The constructor used fixes
 * isRow, and the getter for the other kind returns null.
 */
package loyalty3;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;

public class OfferListItem {

    /**
     * True only when the object was built from an offer.
     */
    private final boolean row;

    private LoyaltyOffersDetail offer;

    private OfferListHeader header;

    public OfferListItem(LoyaltyOffersDetail offer) {

        this.offer = offer;
        this.row = true;
    }

    public OfferListItem(OfferListHeader offerListHeader) {

        this.header = offerListHeader;
        this.row = false;
    }

    public OfferListHeader getOfferListHeader() {
        return header;
    }

    public LoyaltyOffersDetail getOffersCampaign() {
        return offer;
    }

    public boolean isRow() {
        return row;
    }
}
