/*
 * Keeps a loyalty campaign response and a registration attributes response together in one
 * Persistable object. Its id is the simple class name, so every instance reports
 * "LoyaltyCacheInfo". Both responses stay null until their setters run, and they are stored by
 * reference.
 */
package com.mivenix.loyalty;

import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.network.util.Persistable;

public class LoyaltyCacheInfo implements Persistable {

    private CampaignResponse mLoyaltyCampaignResponse;
    private AttributesResponse mLoyaltyRegAttributeResponse;

    public LoyaltyCacheInfo() {
    }

    @Override
    public String getId() {
        return LoyaltyCacheInfo.class.getSimpleName();
    }

    public CampaignResponse getLoyaltyCampaignResponse() {
        return mLoyaltyCampaignResponse;
    }

    public AttributesResponse getLoyaltyRegAttributeResponse() {
        return mLoyaltyRegAttributeResponse;
    }

    public void setLoyaltyCampaignResponse(CampaignResponse loyaltyCampaign) {
        this.mLoyaltyCampaignResponse = loyaltyCampaign;
    }

    public void setLoyaltyRegAttributeResponse(AttributesResponse loyaltyRegAttribute) {
        this.mLoyaltyRegAttributeResponse = loyaltyRegAttribute;
    }
}
