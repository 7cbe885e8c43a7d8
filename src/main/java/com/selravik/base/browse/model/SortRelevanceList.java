/*
 * A settable sort number and sort type bound to the lowercase keys "sortNo" and "sortType", while
 * SortRelevance binds capitalised ones.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any change to
 * the class breaks reading older serialized data.
 */
public class SortRelevanceList implements Serializable {


    @SerializedName("sortNo")
    @Expose
    private String sortNo;
    @SerializedName("sortType")
    @Expose
    private String sortType;

    /**
     *
     * @return
     *     The sortNo
     */
    public String getSortNo() {
        return sortNo;
    }

    /**
     *
     * @return
     *     The sortType
     */
    public String getSortType() {
        return sortType;
    }

    /**
     *
     * @param sortNo
     *     The sortNo
     */
    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    /**
     *
     * @param sortType
     *     The sortType
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

}
