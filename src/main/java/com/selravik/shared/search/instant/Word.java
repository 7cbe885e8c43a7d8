/*
 * Models one autocomplete word with rank, relevance and ticket values, all marked @Expose so they
 * are kept even by a Gson instance set to skip unexposed fields. It fixes its item type and
 * non-bold display through two overrides of its parent.
 */
package com.selravik.shared.search.instant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.shared.search.BaseSearchResponse;

public class Word extends BaseSearchResponse {
    @Expose
    @SerializedName("rank")
    private int rank;
    @Expose
    @SerializedName("relevance")
    private double relevance;
    @Expose
    @SerializedName("ticket")
    private String ticket;

    /**
     *
     *     * @return
     *     * The rank
     *     
     */
    public int getRank() {
        return rank;
    }

    /**
     *
     *     * @param rank
     *     * The rank
     *     
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     *
     *     * @return
     *     * The relevance
     *     
     */
    public double getRelevance() {
        return relevance;
    }

    /**
     *
     *     * @param relevance
     *     * The relevance
     *     
     */
    public void setRelevance(double relevance) {
        this.relevance = relevance;
    }

    /**
     *
     *     * @return
     *     * The ticket
     *     
     */
    public String getTicket() {
        return ticket;
    }

    /**
     *
     *     * @param ticket
     *     * The ticket
     *     
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public int getTypeOfItem() {
        // Passes 5 to the parent's changeTypeInParent and returns its result; Category uses 2 and
        // Product uses 3.
        return super.changeTypeInParent(5);
    }

    @Override
    public boolean isBold() {
        // Always false here, while Category returns true.
        return false;
    }
}
