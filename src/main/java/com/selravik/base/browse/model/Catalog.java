/*
 * Catalog entry with an id, a name and a URL, which Gson fills from the CatalogId, CatalogName and
 * CatalogUrl keys and which is passed between components as a Parcelable. The Parcel constructor
 * reads the three strings in the exact order writeToParcel writes them. A field added to one must
 * be added at the same position in the other.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Catalog implements Parcelable {
    @SerializedName("CatalogId")
    private String mCatalogID;

    @SerializedName("CatalogName")
    private String mCatalogName;

    @SerializedName("CatalogUrl")
    private String mCatalogURI;

    public Catalog() {
    }

    public String getCatalogID() {
        return mCatalogID;
    }

    public String getCatalogName() {
        return mCatalogName;
    }

    public String getCatalogURI() {
        return mCatalogURI;
    }

    @Override
    public String toString() {
        return "Catalog [mCatalogID=" + mCatalogID + ", mCatalogName=" + mCatalogName +
                ", mCatalogURI=" + mCatalogURI + "]";
    }

    protected Catalog(Parcel in) {
        // Strings are read by position, and a null value survives the round trip as null.
        mCatalogID = in.readString();
        mCatalogName = in.readString();
        mCatalogURI = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCatalogID);
        dest.writeString(mCatalogName);
        dest.writeString(mCatalogURI);
    }

    @SuppressWarnings("unused")
    public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
        @Override
        public Catalog createFromParcel(Parcel in) {
            return new Catalog(in);
        }

        @Override
        public Catalog[] newArray(int size) {
            return new Catalog[size];
        }
    };
}
