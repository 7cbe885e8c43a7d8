/*
 * Holds one campaign entry read by Gson: a type, descEn and descAr text, three float amounts and a
 * list of bins strings. It crosses a Parcel so that BankCampaigns can rebuild its list through
 * CREATOR. Getters and setters pass values through with no range checks or conversion, so a
 * negative or oversized percentage is kept as given.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Campaigns implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getBins() {
        return bins;
    }

    public String getDescAr() {
        return descAr;
    }

    public String getDescEn() {
        return descEn;
    }

    public float getMaximumDiscount() {
        return maximumDiscount;
    }

    public float getMinimumThreshold() {
        return minimumThreshold;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getType() {
        return type;
    }

    public void setBins(List<String> bins) {
        this.bins = bins;
    }

    public void setDescAr(String descAr) {
        this.descAr = descAr;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    public void setMaximumDiscount(float maximumDiscount) {
        this.maximumDiscount = maximumDiscount;
    }

    public void setMinimumThreshold(float minimumThreshold) {
        this.minimumThreshold = minimumThreshold;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("descEn")
    private String descEn;

    @SerializedName("descAr")
    private String descAr;

    /**
     * Float fields missing from the JSON keep Java's default 0.0f, because Gson leaves unmatched
     * fields as the no-argument constructor set them. A reader therefore cannot tell an absent
     * maximumDiscount, minimumThreshold or percentage from an explicit zero.
     */
    @SerializedName("maximumDiscount")
    private float maximumDiscount;

    @SerializedName("minimumThreshold")
    private float minimumThreshold;

    @SerializedName("percentage")
    private float percentage;

    @SerializedName("bins")
    private List<String> bins;

    /**
     * Reads in the order writeToParcel writes: three strings, three floats, then the bins list.
     * Changing either side alone shifts every later value. createStringArrayList returns null when
     * writeStringList wrote a null list, so bins can still be null after a round trip.
     */
    protected Campaigns(Parcel in) {
        type = in.readString();
        descEn = in.readString();
        descAr = in.readString();
        maximumDiscount = in.readFloat();
        minimumThreshold = in.readFloat();
        percentage = in.readFloat();
        bins = in.createStringArrayList();
    }

    public static final Creator<Campaigns> CREATOR = new Creator<Campaigns>() {
        @Override
        public Campaigns createFromParcel(Parcel in) {
            return new Campaigns(in);
        }

        @Override
        public Campaigns[] newArray(int size) {
            return new Campaigns[size];
        }
    };

    public Campaigns() {
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(descEn);
        parcel.writeString(descAr);
        parcel.writeFloat(maximumDiscount);
        parcel.writeFloat(minimumThreshold);
        parcel.writeFloat(percentage);
        parcel.writeStringList(bins);
    }
}
