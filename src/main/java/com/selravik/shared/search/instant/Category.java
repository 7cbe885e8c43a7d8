/*
 * Describes one suggested category from an instant-search reply, mapped by Gson from the key in
 * each @SerializedName. Beyond its own fields, it overrides two hooks of its parent class to fix
 * the item type it reports and to ask for bold display.
 */
package com.selravik.shared.search.instant;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.search.BaseSearchResponse;

public class Category extends BaseSearchResponse {
    /**
     * Integer rather than int, so a missing key leaves null here, not 0.
     */
    @SerializedName("productCount")
    private Integer productCount;
    @SerializedName("parentKey")
    private String parentKey;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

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

    /**
     *
     *     * @return
     *     * The type
     *     
     */
    public String getType() {
        return type;
    }

    /**
     *
     *     * @param type
     *     * The type
     *     
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     *     * @return
     *     * The url
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     *     * @param url
     *     * The url
     *     
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getTypeOfItem() {
        // Hands the fixed value 2 to the parent's changeTypeInParent and returns what comes back;
        // Product passes 3 and Word passes 5, so the three classes report different values.
        return super.changeTypeInParent(2);
    }

    @Override
    public boolean isBold() {
        // Always true for a category, while Word returns false.
        return true;
    }
}
