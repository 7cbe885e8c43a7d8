/*
 * Describes one selection criterion: a code, a name and a sort number kept as strings, plus a
 * nested GPRCommSelectionCriteriaValueList, all filled by Gson from their JSON keys. A separate
 * Boolean, isCategorySelected, has no @SerializedName and records whether the category is
 * selected. It can be true, false or null, and the Parcel format keeps all three states apart by
 * writing it as one byte. The Parcel constructor reads the strings, the nested list and that byte
 * in the same order writeToParcel writes them.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GPRCommSelectionCriteria implements Parcelable {

    @SerializedName("SelectionCriteriaCode")
    private String mSelectionCriteriaCode;

    @SerializedName("SelectionCriteriaName")
    private String mSelectionCriteriaName;

    @SerializedName("SortNo")
    private String mSortNo;

    @SerializedName("GPRCommSelectionCriteriaValueList")
    private GPRCommSelectionCriteriaValueList mGPRCommSelectionCriteriaValueList;

    /**
     * Callers can change the sort number after creation; it stays a string and is not parsed here.
     */
    public void setSortNo(String sortNo) {
        this.mSortNo = sortNo;
    }

    /**
     * Accepts null as well as true or false, and all three survive parcelling.
     */
    public void setCategorySelected(Boolean categorySelected) {
        isCategorySelected = categorySelected;
    }

    /**
     * The Parcel constructor overwrites this initial false with the decoded byte, which may
     * produce null.
     */
    private Boolean isCategorySelected = false;

    protected GPRCommSelectionCriteria(Parcel in) {
        mSelectionCriteriaCode = in.readString();
        mSelectionCriteriaName = in.readString();
        mSortNo = in.readString();
        // The nested value list may be null, in which case readParcelable returns null.
        mGPRCommSelectionCriteriaValueList = in.readParcelable(GPRCommSelectionCriteriaValueList.class.getClassLoader());
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, 2 reads back as false.
        byte tmpIsCategorySelected = in.readByte();
        isCategorySelected = tmpIsCategorySelected == 0 ? null : tmpIsCategorySelected == 1;
    }

    public static final Creator<GPRCommSelectionCriteria> CREATOR = new Creator<GPRCommSelectionCriteria>() {
        @Override
        public GPRCommSelectionCriteria createFromParcel(Parcel in) {
            return new GPRCommSelectionCriteria(in);
        }

        @Override
        public GPRCommSelectionCriteria[] newArray(int size) {
            return new GPRCommSelectionCriteria[size];
        }
    };

    public GPRCommSelectionCriteriaValueList getGPRCommSelectionCriteriaValueList() {
        return mGPRCommSelectionCriteriaValueList;
    }

    public String getSelectionCriteriaCode() {
        return mSelectionCriteriaCode;
    }

    public String getSelectionCriteriaName() {
        return mSelectionCriteriaName;
    }

    public String getSortNo() {
        return mSortNo;
    }

    /**
     * May return null, so unboxing the result straight into a boolean can throw
     * NullPointerException.
     */
    public Boolean getCategorySelected() {
        return isCategorySelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mSelectionCriteriaCode);
        parcel.writeString(mSelectionCriteriaName);
        parcel.writeString(mSortNo);
        // The nested list comes before the selection byte; the constructor reads it in that same
        // position.
        parcel.writeParcelable(mGPRCommSelectionCriteriaValueList, i);
        // 0 = null, 1 = true, 2 = false
        parcel.writeByte((byte) (isCategorySelected == null ? 0 : isCategorySelected ? 1 : 2));
    }

}
