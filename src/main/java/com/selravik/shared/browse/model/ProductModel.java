/*
 * Gson target for a product page response: the products, shelves and search suggestions returned,
 * the paging token and total, and the sort and filters in force. It extends BaseResponse and
 * counts a response as successful only on HTTP 200. catalogId and pageIndex have no JSON
 * annotations and are kept alongside the parsed data through setters.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

public class ProductModel extends BaseResponse implements Serializable{

    @SerializedName("totalCount")
    @Expose
    private TotalCount totalCount;
    @SerializedName("skipToken")
    @Expose
    private String skipToken;
    /**
     * Starts as an empty list, so a response without 'products' yields an empty list rather than
     * null. shelves and relatedSearches behave the same way.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();
    @SerializedName("shelves")
    @Expose
    private List<ShelvesItem> shelves = new ArrayList<>();
    @SerializedName("autocorrect")
    @Expose
    private RelatedSearchItem autocorrect;
    @SerializedName("relatedSearches")
    @Expose
    private List<RelatedSearchItem> relatedSearches = new ArrayList<>();
    /**
     * Unlike the lists above, this starts as null, so getDidYouMean() returns null when the key is
     * absent.
     */
    @SerializedName("didYouMean")
    @Expose
    private List<RelatedSearchItem> didYouMean = null;
    @SerializedName("sort")
    @Expose
    private Type sort;
    @SerializedName("filters")
    @Expose
    private Filters filters;
    /**
     * Starts as an empty string, not null, so methods can be called on it without a null check
     * until setCatalogId(null) is used.
     */
    private String catalogId = "";

    /**
     * Boxed Integer that stays null until setPageIndex is called; unboxing it before then throws
     * NullPointerException.
     */
    private Integer pageIndex ;

    public RelatedSearchItem getAutocorrect() {
        return autocorrect;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public List<RelatedSearchItem> getDidYouMean() {
        return didYouMean;
    }

    public Filters getFilters() {
        return filters;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<RelatedSearchItem> getRelatedSearches() {
        return relatedSearches;
    }

    public List<ShelvesItem> getShelves() {
        return shelves;
    }

    public String getSkipToken() {
        return skipToken;
    }

    public Type getSort() {
        return sort;
    }

    public TotalCount getTotalCount() {
        return totalCount;
    }

    /**
     * Only an exact 200 from getResponseCode() counts as success. 201 and 204 return false, as do
     * redirects and errors.
     */
    @Override
    public boolean isSuccessful() {
        return getResponseCode() == HttpURLConnection.HTTP_OK;
    }

    public void setAutocorrect(RelatedSearchItem autocorrect) {
        this.autocorrect = autocorrect;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setDidYouMean(List<RelatedSearchItem> didYouMean) {
        this.didYouMean = didYouMean;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Replaces the list reference, and passing null removes the empty-list default.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setRelatedSearches(List<RelatedSearchItem> relatedSearches) {
        this.relatedSearches = relatedSearches;
    }

    public void setShelves(List<ShelvesItem> shelves) {
        this.shelves = shelves;
    }

    public void setSkipToken(String skipToken) {
        this.skipToken = skipToken;
    }

    public void setSort(Type sort) {
        this.sort = sort;
    }

    public void setTotalCount(TotalCount totalCount) {
        this.totalCount = totalCount;
    }
}
