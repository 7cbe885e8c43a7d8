/*
 * Catalog node that Gson maps from capitalized keys such as CatalogElementId, as in the sample
 * JSON. It holds an id, a type string, a name, a URL, sort relevance data and two optional nested
 * trees. It is both Serializable and Parcelable, and the two paths carry different data: Java
 * serialization keeps every field, while the Parcel path carries only the four strings. The type
 * constants are exact values that appear under the CatalogElementType key.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
{
	"CatalogElementId": "300000",
	"CatalogElementType": "CATEGORY SYSTEM CHAPTER",
	"CatalogElementName": "Dining",
	"SortRelevanceList": {},
	"CatalogElementSubTree": null,
	"CatalogElementSubCategoryTree": {
		"CatalogElementTree": {
			"CatalogElementId": "310000",
			"CatalogElementType": "SUBCATEGORY CONTAINER",
			"CatalogElementName": "Newly added products",
			"CatalogElementUrl": null,
			"SortRelevanceList": {}			
		}
	}
}
 */

public class CatalogElement implements Serializable,Parcelable {

    /**
     * Fixed stream version id. Java deserialization rejects data written under a different id, so
     * change it only when the field layout becomes incompatible.
     */
    private static final long serialVersionUID = 8547982419580561811L;

    /**
     * Exact type strings, spaces included. "SUBCATEGORY CONTAINER" and "SUB CATEGORY" differ in
     * spacing, so match them literally.
     */
    public static final String CATEGORY_SYSTEM_CHAPTER = "CATEGORY SYSTEM CHAPTER";
    public static final String CHAPTER = "CHAPTER";
    public static final String SUB_CATEGORY_CONTAINER_ELEMENT_TYPE = "SUBCATEGORY CONTAINER";
    public static final String SUB_CATEGORY_ELEMENT_TYPE = "SUB CATEGORY";
    @SerializedName("CatalogElementId")
    private String mID;

    @SerializedName("CatalogElementType")
    private String mType;

    @SerializedName("CatalogElementName")
    private String mName;

    @SerializedName("CatalogElementUrl")
    private String mURI;

    @SerializedName("SortRelevanceList")
    private SortRelevanceArray mSortRelevanceNew;

    /**
     * Named like its type, and reached through getmCatalogElementSubTree and
     * setmCatalogElementSubTree.
     */
    @SerializedName("CatalogElementSubTree")
    private CatalogElementSubTree CatalogElementSubTree;

    @SerializedName("CatalogElementSubCategoryTree")
    private CatalogElementSubCatagoryTree mCatalogElementSubCatagoryTree;

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getURI() {
        return mURI;
    }

    public void setURI(String mURI) {
        this.mURI = mURI;
    }

    /**
     * @return the mSortRelevenceNew
     */
    public SortRelevanceArray getSortRelevanceNew() {
        return mSortRelevanceNew;
    }

    /**
     * @return the mCatalogElementSubCatagoryTree
     */
    public CatalogElementSubCatagoryTree getCatalogElementSubCatagoryTree() {
        return mCatalogElementSubCatagoryTree;
    }

    /**
     * @return the mCatalogElementSubTree
     */
    public CatalogElementSubTree getmCatalogElementSubTree() {
        return CatalogElementSubTree;
    }

    /**
     * @param mCatalogElementSubTree the mCatalogElementSubTree to set
     */
    public void setmCatalogElementSubTree(CatalogElementSubTree mCatalogElementSubTree) {
        this.CatalogElementSubTree = mCatalogElementSubTree;
    }

    @Override
    public String toString() {
        // Leaves out the CatalogElementSubTree field, so two elements that differ only there print
        // alike.
        return "CatalogElement [mID=" + mID + ", mType=" + mType + ", mName=" + mName + ", mURI="
                + mURI + ", mSortRelevanceNew=" + mSortRelevanceNew
                + ", mCatalogElementSubCatagoryTree=" + mCatalogElementSubCatagoryTree + "]";
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. The sort relevance field and
     * both subtree fields are not parceled and come back null.
     */
    protected CatalogElement(Parcel in) {
        mID = in.readString();
        mType = in.readString();
        mName = in.readString();
        mURI = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeString(mType);
        dest.writeString(mName);
        dest.writeString(mURI);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatalogElement> CREATOR = new Creator<CatalogElement>() {
        @Override
        public CatalogElement createFromParcel(Parcel in) {
            return new CatalogElement(in);
        }

        @Override
        public CatalogElement[] newArray(int size) {
            return new CatalogElement[size];
        }
    };
}
