/*
 * Pairs a Catalog with its CatalogElementList and passes both through a Parcel as nested
 * Parcelables. The fields carry no @SerializedName, so Gson matches JSON keys to the field names
 * "Catalog" and "CatalogElementList" as written. writeToParcel and the Parcel constructor handle
 * the two values in the same order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.base.browse.model.Catalog;

public class CatalogRef implements Parcelable {

    /**
     * Each field shares its name with its type. Catalog.class and CatalogElementList.class below
     * still name the types, because a class literal only accepts a type name.
     */
    private Catalog Catalog;
    private CatalogElementList CatalogElementList;

    protected CatalogRef(Parcel in) {
        // readParcelable needs a class loader able to load the recorded class. A null written by
        // writeParcelable reads back as null. The order must stay Catalog first, then
        // CatalogElementList.
        Catalog = in.readParcelable(Catalog.class.getClassLoader());
        CatalogElementList = in.readParcelable(CatalogElementList.class.getClassLoader());
    }

    public static final Creator<CatalogRef> CREATOR = new Creator<CatalogRef>() {
        @Override
        public CatalogRef createFromParcel(Parcel in) {
            return new CatalogRef(in);
        }

        @Override
        public CatalogRef[] newArray(int size) {
            return new CatalogRef[size];
        }
    };

    public Catalog getCatalog() {
        return Catalog;
    }

    /**
     * Only the catalog has a setter; the element list is set only by Gson or by unparcelling.
     */
    public void setCatalog(Catalog catalog) {
        this.Catalog = catalog;
    }

    public CatalogElementList getCatalogElementList() {
        return CatalogElementList;
    }


    @Override
    public String toString() {
        return "CatalogRef [Catalog=" + Catalog + ", CatalogElementList=" + CatalogElementList + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(Catalog, i);
        parcel.writeParcelable(CatalogElementList, i);
    }
}
