package com.selravik.shared.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The number of products a listing holds in all, over every page. Null when the key is absent.
 */
public class TotalCount implements Serializable {
    @SerializedName("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
