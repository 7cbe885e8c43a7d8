/*
 * Holds one top-search phrase entry that Gson fills from the "order" and "ticket" keys. Its item
 * type is whatever the parent's changeTypeInParent returns for 1, and it never renders bold.
 */
package com.selravik.shared.search.top;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.search.BaseSearchResponse;

/**
 * TopSearchModel contains popular search items.
 */
public class TopSearchModel extends BaseSearchResponse {


    @SerializedName("order")
    public int order;

    @SerializedName("ticket")
    public String ticket;

    @Override
    public int getTypeOfItem() {
        return super.changeTypeInParent(1);
    }

    @Override
    public boolean isBold() {
        return false;
    }
}
