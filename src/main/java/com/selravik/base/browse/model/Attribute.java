package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A named value attached to a catalog element or campaign, such as a display setting
 * ("mhHidden", "mhTextColour"). Parcel layout is name, then value.
 */
public class Attribute implements Parcelable {

    @SerializedName("Name")
    private String mName;

    @SerializedName("Value")
    private String mValue;

    protected Attribute(Parcel in) {
        mName = in.readString();
        mValue = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mValue);
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
