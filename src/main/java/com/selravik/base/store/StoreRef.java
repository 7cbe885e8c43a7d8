/*
 * Holds a store's number, name and URL as mapped from JSON. It is Serializable and Persistable,
 * and getId returns the store number as its identity.
 */
package com.selravik.base.store;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

/**
 * This class is for Response Object related to Product Store Details.
 *
 *
 */

public class StoreRef implements Serializable, Persistable {
    /**
     * A fixed value keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -2157688303255835994L;

    @SerializedName("StoreNo")
    private String mStoreNo;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreUrl")
    private String mStoreURI;

    public String getmStoreURI() {
        return mStoreURI;
    }

    @Override
    public String getId() {
        return mStoreNo;
    }

    public String getStoreName() {
        return mStoreName;
    }
}
