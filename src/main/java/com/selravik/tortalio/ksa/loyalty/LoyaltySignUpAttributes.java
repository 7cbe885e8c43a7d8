package com.selravik.tortalio.ksa.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One attribute pair of a loyalty request: an attribute id such as "MLPA000005" and its value.
 * Gson uses the field names, so the JSON keys are "id" and "value".
 */
public class LoyaltySignUpAttributes implements Parcelable {

    @Expose
    private String id;

    @Expose
    private String value;

    public LoyaltySignUpAttributes(String id, String value) {
        this.id = id;
        this.value = value;
    }

    protected LoyaltySignUpAttributes(Parcel in) {
        id = in.readString();
        value = in.readString();
    }

    public static final Creator<LoyaltySignUpAttributes> CREATOR = new Creator<LoyaltySignUpAttributes>() {
        @Override
        public LoyaltySignUpAttributes createFromParcel(Parcel in) {
            return new LoyaltySignUpAttributes(in);
        }

        @Override
        public LoyaltySignUpAttributes[] newArray(int size) {
            return new LoyaltySignUpAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
