/*
 * Wraps the JSON array under the key "CatalogRef" as a list of CatalogRef and passes it through a
 * Parcel as a typed list. Each element is written by its own writeToParcel and rebuilt through
 * CatalogRef.CREATOR. The only constructor is the protected Parcel one.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogRefList implements Parcelable {

    @SerializedName("CatalogRef")
    private List<CatalogRef> catalogRef;

    /**
     * Mirrors writeTypedList in writeToParcel. A null list round-trips as null.
     */
    protected CatalogRefList(Parcel in) {
        catalogRef = in.createTypedArrayList(CatalogRef.CREATOR);
    }

    public static final Creator<CatalogRefList> CREATOR = new Creator<CatalogRefList>() {
        @Override
        public CatalogRefList createFromParcel(Parcel in) {
            return new CatalogRefList(in);
        }

        @Override
        public CatalogRefList[] newArray(int size) {
            return new CatalogRefList[size];
        }
    };

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<CatalogRef> getCatalogRef() {
        return catalogRef;
    }

    @Override
    public String toString() {
        return "CatalogRefList [CatalogRef=" + catalogRef + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(catalogRef);
    }
}
