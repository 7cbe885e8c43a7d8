/*
 * Pairs a name with a list of Campaigns, filled by Gson from the "name" and "campaigns" keys, and
 * passes both between components as a Parcelable.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankCampaigns implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("campaigns")
    private List<Campaigns> campaigns;

    protected BankCampaigns(Parcel in) {
        // Reads in the same order writeToParcel writes: the name first, then the typed list built
        // with Campaigns.CREATOR. A null list written by writeTypedList comes back as null here
        // rather than as an empty list.
        name = in.readString();
        campaigns = in.createTypedArrayList(Campaigns.CREATOR);
    }

    public static final Creator<BankCampaigns> CREATOR = new Creator<BankCampaigns>() {
        @Override
        public BankCampaigns createFromParcel(Parcel in) {
            return new BankCampaigns(in);
        }

        @Override
        public BankCampaigns[] newArray(int size) {
            return new BankCampaigns[size];
        }
    };

    public BankCampaigns() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeTypedList(campaigns);
    }

    public List<Campaigns> getCampaigns() {
        return campaigns;
    }

    public String getName() {
        return name;
    }

    public void setCampaigns(List<Campaigns> campaigns) {
        this.campaigns = campaigns;
    }

    public void setName(String name) {
        this.name = name;
    }
}
