/*
 * Holds one sort option as a number and type, both strings, keyed "SortNo" and "SortType". The
 * only constructor reads SortNo and then SortType from a Parcel in that order. SortType has no
 * setter.
 */
package com.selravik.shared.cart.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

public class SortRelevance implements Serializable, Persistable {

    private static final long serialVersionUID = 1L;
    private String SortNo;
    @SerializedName("SortType")
    private String SortType;

    protected SortRelevance(Parcel in) {
        this.SortNo = in.readString();
        this.SortType = in.readString();
    }


    @Override
    public String getId() {
        return SortRelevance.class.getSimpleName();
    }

    public String getSortNo() {
        return SortNo;
    }

    public String getSortType() {
        return SortType;
    }


    public void setSortNo(String sortNo) {
        this.SortNo = sortNo;
    }

}
