/*
 * Describes one bag from the server, with its ids, name, type, source, owner, link, item count and
 * sort settings. The bag's contents sit in BagDetail, where ShoppingBags finds the inner
 * ShoppingBag by following getBagDetail. Most fields have no annotation, so Gson matches them to
 * JSON keys spelled exactly like the field names, such as "BagId". The item count stays a string
 * here, and ShoppingBags parses it when it decides which bags to search.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

/**
 * List of cart items from server
 */

public class ShoppingBagRef implements Persistable {

    /**
     * The capitalised field names are the JSON keys, so renaming any unannotated field changes
     * what Gson reads.
     */
    private String BagId;

    private String BagName;

    private String BagType;

    private String BagSource;

    private String CustomerId;

    private String CustomerSource;

    private String BagUrl;

    private BagDetail BagDetail;

    /**
     * Kept as a string; ShoppingBags.itemCount turns "2.7" into 2 and skips the bag when the value
     * is null or not numeric.
     */
    @SerializedName(value = "NoOfItems", alternate = {"noOfItems"})
    private String NoOfItems;

    private SortRelevanceList SortRelevanceList;

    public BagDetail getBagDetail() {
        return BagDetail;
    }

    public String getBagId() {
        return BagId;
    }

    public String getBagName() {
        return BagName;
    }

    public String getBagSource() {
        return BagSource;
    }

    public String getBagType() {
        return BagType;
    }

    public String getBagUrl() {
        return BagUrl;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getCustomerSource() {
        return CustomerSource;
    }

    /**
     * Returns the class name, the same for every bag, not BagId.
     */
    @Override
    public String getId() {
        return ShoppingBagRef.class.getSimpleName();
    }

    public String getNoOfItems() {
        return NoOfItems;
    }

    public SortRelevanceList getSortRelevanceList() {
        return SortRelevanceList;
    }

    public void setBagDetail(BagDetail bagDetail) {
        this.BagDetail = bagDetail;
    }

    public void setBagId(String bagid) {
        this.BagId = bagid;
    }

    public void setBagName(String bagname) {
        this.BagName = bagname;
    }

    public void setBagSource(String bagSource) {
        this.BagSource = bagSource;
    }

    public void setBagType(String bagType) {
        this.BagType = bagType;
    }

    public void setBagUrl(String bagUrl) {
        this.BagUrl = bagUrl;
    }

    public void setCustomerId(String customerid) {
        CustomerId = customerid;
    }

    public void setCustomerSource(String customerSource) {
        CustomerSource = customerSource;
    }

    public void setNoOfItems(String noOfItems) {
        NoOfItems = noOfItems;
    }

    public void setSortRelevanceList(SortRelevanceList sortRelevanceList) {
        SortRelevanceList = sortRelevanceList;
    }
}
