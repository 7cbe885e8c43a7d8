/*
 * Gson model holding the list of LoyaltyCardEntry objects read from key LoyaltyCardEntry.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyCardList {

    /**
     * Starts as an empty ArrayList, so an instance built by its constructor returns an empty list,
     * not null, before any entries are set.
     */
    @SerializedName("LoyaltyCardEntry")
    private List<LoyaltyCardEntry> loyaltyCardEntry = new ArrayList<LoyaltyCardEntry>();

    /**
     * @return The loyaltyCardEntry
     */
    public List<LoyaltyCardEntry> getLoyaltyCardEntry() {
        return loyaltyCardEntry;
    }



}
