/*
 * Wraps the JSON array under the key "CatalogElement" as a list of CatalogElement and passes it
 * through a Parcel as a typed list. The list is restored with CatalogElement.CREATOR.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.browse.model.CatalogElement;

import java.util.List;

public class CatalogElementList implements Parcelable {

    @SerializedName("CatalogElement")
    private List<CatalogElement> catalogElement;

    /**
     * Leaves catalogElement null, so getCatalogElement returns null until Gson fills the field.
     */
    public CatalogElementList() {

    }

    protected CatalogElementList(Parcel in) {
        // Reads back what writeTypedList wrote in writeToParcel. A null list written there yields
        // null here.
        catalogElement = in.createTypedArrayList(CatalogElement.CREATOR);
    }

    public static final Creator<CatalogElementList> CREATOR = new Creator<CatalogElementList>() {
        @Override
        public CatalogElementList createFromParcel(Parcel in) {
            return new CatalogElementList(in);
        }

        @Override
        public CatalogElementList[] newArray(int size) {
            return new CatalogElementList[size];
        }
    };

    @Override
    public String toString() {
        return "CatalogElementList [CatalogElement=" + catalogElement + "]";
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CatalogElement> getCatalogElement() {
        return catalogElement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(catalogElement);
    }
}
