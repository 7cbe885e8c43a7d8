/*
 * Parcelable wrapper around a single AttributeGroup. Its only constructor reads from a Parcel, so
 * instances are produced through CREATOR.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeGroupList implements Parcelable {
    private AttributeGroup mAttributeGroup;

    public AttributeGroup getAttributeGroup() {
        return mAttributeGroup;
    }

    @Override
    public String toString() {
        return "AttributeGroupList [mAttributeGroup=" + mAttributeGroup + "]";
    }

    protected AttributeGroupList(Parcel in) {
        // The group's class loader lets the Parcel instantiate the nested AttributeGroup. A null
        // written by writeParcelable reads back as null.
        mAttributeGroup = in.readParcelable(AttributeGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAttributeGroup, flags);
    }

    @SuppressWarnings("unused")
    public static final Creator<AttributeGroupList> CREATOR = new Creator<AttributeGroupList>() {
        @Override
        public AttributeGroupList createFromParcel(Parcel in) {
            return new AttributeGroupList(in);
        }

        @Override
        public AttributeGroupList[] newArray(int size) {
            return new AttributeGroupList[size];
        }
    };
}
