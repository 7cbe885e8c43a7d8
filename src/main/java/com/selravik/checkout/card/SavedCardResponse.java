package com.selravik.checkout.card;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

import java.util.List;

/**
 * The user's saved payment cards, with the time the app stored them (for its cache).
 */
public class SavedCardResponse extends MCommBaseResponse {

    @SerializedName("cards")
    private List<Card> cards;

    // Set by the app when it caches the response, not by the server.
    private long mLastUpdatedTime;

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(final List<Card> cards) {
        this.cards = cards;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(final long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }
}
