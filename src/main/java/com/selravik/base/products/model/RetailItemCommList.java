/*
 * Gson target for the JSON key "RetailItemComm", holding a list of RetailItemCommunication; unlike
 * its neighbours here, it is not Parcelable.
 */
package com.selravik.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailItemCommList {
    @SerializedName("RetailItemComm")
    private List<RetailItemCommunication> mRetailItemComm;

    public List<RetailItemCommunication> getRetailItemComm() {
        return mRetailItemComm;
    }

    public void setRetailItemComm(List<RetailItemCommunication> retailItemComm) {
        this.mRetailItemComm = retailItemComm;
    }
}
