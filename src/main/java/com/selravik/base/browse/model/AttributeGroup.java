/*
 * Parcelable holder for a named group of Attribute objects. The Parcel constructor reads the name
 * and then the typed list, in the same order writeToParcel writes them. Reordering either side
 * corrupts the round trip.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttributeGroup implements Parcelable {
    private String mGroupName;
    private List<Attribute> mAttributeList;

    public AttributeGroup() {
    }

    @Override
    public String toString() {
        return "AttributeGroup [mGroupName=" + mGroupName + ", mAttributeList=" + mAttributeList +
                "]";
    }

    public List<Attribute> getAttributeList() {
        return mAttributeList;
    }

    public String getGroupName() {
        return mGroupName;
    }

    protected AttributeGroup(Parcel in) {
        mGroupName = in.readString();
        // Rebuilds each entry with Attribute.CREATOR. A list written as null comes back as null
        // rather than empty.
        mAttributeList = in.createTypedArrayList(Attribute.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGroupName);
        dest.writeTypedList(mAttributeList);
    }

    @SuppressWarnings("unused")
    public static final Creator<AttributeGroup> CREATOR = new Creator<AttributeGroup>() {
        @Override
        public AttributeGroup createFromParcel(Parcel in) {
            return new AttributeGroup(in);
        }

        @Override
        public AttributeGroup[] newArray(int size) {
            return new AttributeGroup[size];
        }
    };
}
