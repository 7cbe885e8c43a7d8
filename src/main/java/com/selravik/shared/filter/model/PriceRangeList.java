/*
 * One price range: a display label, a filter code and a match count, each kept as a string from
 * JSON.
 */
package com.selravik.shared.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Price Range Data **/
public class PriceRangeList implements Serializable {

    private static final long serialVersionUID = 3387912705553064832L;

    @SerializedName("PriceRangeLabel")
    private String label;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("MatchCount")
    private String mMatchCount;

    public String getCode() {
        return mCode;
    }

    public String getLabel() {
        return label;
    }

    public String getMatchCount() {
        return mMatchCount;
    }

    /**
     * Only the code can be changed after parsing; the label and the count are read-only.
     */
    public void setCode(String mCode) {
        this.mCode = mCode;
    }
}
