/*
 * Describes one offer: its id, what it applies to, whether it is applied, a description, an
 * integer discount, display options and unit mode. Gson maps the fields from the annotated keys,
 * and Parcelable support writes and restores them in a fixed order through CREATOR.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Offers implements Parcelable {
    @SerializedName("applicableOn")
    private String mApplicableOn;
    @SerializedName("applied")
    private boolean mApplied;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("discount")
    private int mDiscount;
    @SerializedName("displayOption")
    private String mDisplayOption;
    @SerializedName("localizedDisplayOption")
    private String mLocalizedDisplayOption;
    @SerializedName("unitMode")
    private String mUnitMode;
    @SerializedName("id")
    private String id;

    public String getApplicableOn() {
        return mApplicableOn;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public String getDisplayOption() {
        return mDisplayOption;
    }

    public String getId() {
        return id;
    }

    public String getLocalizedDisplayOption() {
        return mLocalizedDisplayOption;
    }

    public String getUnitMode() {
        return mUnitMode;
    }

    public boolean isApplied() {
        return mApplied;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id first, ahead of its declaration order, and the Parcel constructor reads id
        // first too; the two sequences must stay in step or strings land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.mApplicableOn);
        // The applied flag travels as a single byte, 1 or 0.
        dest.writeByte(this.mApplied ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mDiscount);
        dest.writeString(this.mDisplayOption);
        dest.writeString(this.mLocalizedDisplayOption);
        dest.writeString(this.mUnitMode);
    }

    /**
     * This protected Parcel constructor is the only declared one, so outside this package and its
     * subclasses instances come from deserialization or CREATOR rather than new.
     */
    protected Offers(Parcel in) {
        this.id = in.readString();
        this.mApplicableOn = in.readString();
        this.mApplied = in.readByte() != 0;
        this.mDescription = in.readString();
        this.mDiscount = in.readInt();
        this.mDisplayOption = in.readString();
        this.mLocalizedDisplayOption = in.readString();
        this.mUnitMode = in.readString();
    }

    public static final Parcelable.Creator<Offers> CREATOR = new Parcelable.Creator<Offers>() {
        @Override
        public Offers createFromParcel(Parcel source) {
            return new Offers(source);
        }

        @Override
        public Offers[] newArray(int size) {
            return new Offers[size];
        }
    };
}
