/*
 * Mutable holder for the settings of one product listing request: a catalog element id, a page
 * index and product count, sort and filter strings, a request type, a campaign phrase, a skip
 * token and a search-only flag. The constructor fills every field except the flag, and any field
 * can later be replaced through its setter. Nothing is checked, so nulls, negative page indexes or
 * a zero count pass through unchanged.
 */
package com.selravik.shared.browse.model;

public class ProductRequestModel {


    private String catalogElementId;
    private int pageIndex;
    private int productCount;
    private String sortBy;
    private String filter;
    private String requestType;
    private String skipToken;
    private String campaignPhrase;
    /**
     * Not a constructor argument, so it stays false unless setIsOnlyFromSearch is called after
     * construction.
     */
    private boolean isOnlyFromSearch;

    /**
     * The last two parameters are campaignPhrase and then skipToken, which is not the order the
     * fields are declared in. Both are Strings, so a caller that swaps them still compiles and
     * silently stores each value in the other field.
     */
    public ProductRequestModel(String catalogElementId, int pageIndex, int productCount, String sortBy, String filter, String requestType, String campaignPhrase, String skipToken) {
        super();
        this.catalogElementId = catalogElementId;
        this.pageIndex = pageIndex;
        this.productCount = productCount;
        this.sortBy = sortBy;
        this.filter = filter;
        this.requestType = requestType;
        this.campaignPhrase = campaignPhrase;
        this.skipToken = skipToken;
    }

    public String getCampaignPhrase() {
        return campaignPhrase;
    }

    public String getCatalogElementId() {
        return catalogElementId;
    }

    public String getFilter() {
        return filter;
    }

    public boolean getIsOnlyFromSearch() {
        return isOnlyFromSearch;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSkipToken() {
        return skipToken;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setCampaignPhrase(String campaignPhrase) {
        this.campaignPhrase = campaignPhrase;
    }

    public void setCatalogElementId(String catalogElementId) {
        this.catalogElementId = catalogElementId;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIsOnlyFromSearch(boolean isOnlyFromSearch) {
        this.isOnlyFromSearch = isOnlyFromSearch;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSkipToken(String skipToken) {
        this.skipToken = skipToken;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

}
