package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.util.ArrayList;

/**
 * This will represent the loyalty offers, split into customer segmented and general offers.
 *
 */
public class LoyaltyOffers implements Persistable, Parcelable {

    /**
     * Segmented campaigns are loaded into the just-for-you list, and non-segmented campaigns into
     * the general list.
     */
    @SerializedName("customerSegmentedCampaigns")
    private ArrayList<LoyaltyOffersDetail> mJustForYouOffersList;

    @SerializedName("nonSegmentedCampaigns")
    private ArrayList<LoyaltyOffersDetail> mGeneralOffersList;

    /**
     * Reads the lists in the order writeToParcel writes them. A null list round-trips as null, not
     * as an empty list.
     */
    protected LoyaltyOffers(Parcel in) {
        mJustForYouOffersList = in.createTypedArrayList(LoyaltyOffersDetail.CREATOR);
        mGeneralOffersList = in.createTypedArrayList(LoyaltyOffersDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mJustForYouOffersList);
        dest.writeTypedList(mGeneralOffersList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoyaltyOffers> CREATOR = new Creator<LoyaltyOffers>() {
        @Override
        public LoyaltyOffers createFromParcel(Parcel in) {
            return new LoyaltyOffers(in);
        }

        @Override
        public LoyaltyOffers[] newArray(int size) {
            return new LoyaltyOffers[size];
        }
    };

    /**
     * This will return the list of loyalty general offers
     */
    public ArrayList<LoyaltyOffersDetail> getGeneralOffersList() {
        return mGeneralOffersList;
    }

    /**
     * This will return the key used to identify the object for persistence.
     *
     * @return the simple name of this class.
     */
    public String getId() {
        // Every instance returns the same key, so a stored copy is replaced as a whole and never
        // merged.
        return LoyaltyOffers.class.getSimpleName();
    }

    /**
     * This will return the list of offers that are limited to the selected customers
     */
    public ArrayList<LoyaltyOffersDetail> getJustForYouOffersList() {
        return mJustForYouOffersList;
    }
}
