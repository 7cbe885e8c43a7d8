package com.selravik.base.browse.model;

/**
 * Base interface to handle campaign and loyalty drawer view in browse page
 */
public interface CampaignOffer {
    /**
     * Integer Type to differentiate campaign and loyalty offer in browse page
     * drawer view
     **/
    int TYPE_CAMPAIGN = 1;
    /**
     * Values are not consecutive, so compare getOfferType() with these constants rather than a
     * range.
     */
    int TYPE_LOYALTY = 3;

    /**
     * @return offer drawer image url
     */
    public String getOfferImageUrl();

    /**
     * @return Offer drawer title
     */
    public String getOfferTitle();

    /**
     * @return offer type
     */
    public int getOfferType();
}
