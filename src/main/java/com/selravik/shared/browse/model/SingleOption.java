/*
 * Gson-mapped pair of a key string and a count, read from the key and count JSON fields.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleOption {

    /**
     * Boxed Integer, so a missing count is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("key")
    @Expose
    private String key;

    public Integer getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
