/*
 * Holds the sort options under the JSON key "SortRelevance" for a bag reference; with no setter,
 * only Gson fills the list.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.List;

public class SortRelevanceList implements Serializable, Persistable {
    private static final long serialVersionUID = 1L;
    @SerializedName("SortRelevance")
    private List<SortRelevance> SortRelevance;

    @Override
    public String getId() {
        return SortRelevanceList.class.getSimpleName();
    }

    public List<SortRelevance> getSortrelevance() {
        return SortRelevance;
    }

}
