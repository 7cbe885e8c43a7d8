/*
 * Serializable Gson model that pairs a sort code with a sort type, both read as plain strings from
 * the "SortCode" and "SortType" keys and exposed through read-only getters.
 */
package com.selravik.shared.sort.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SortRelevance implements Serializable {

    private static final long serialVersionUID = -3245499199392158339L;

    @SerializedName("SortCode")
    private String sortCode;

    @SerializedName("SortType")
    private String sortType;

    public String getSortCode() {
        return sortCode;
    }

    public String getSortType() {
        return sortType;
    }
}
