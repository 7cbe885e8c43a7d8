package com.selravik.tortalio.ksa.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Wrapper around the sign-up attribute list, serialized by Gson and passed in a Parcel.
 */
public class LoyaltySignUp implements Parcelable {

    /**
     * Gson uses the field name, so the JSON key is "attribute", and renaming the field changes the
     * request.
     */
    @Expose
    ArrayList<LoyaltySignUpAttributes> attribute;

    public LoyaltySignUp() {
        attribute = new ArrayList<LoyaltySignUpAttributes> ();
    }


    /**
     * Creator for Loyalty Signup POJO.
     */
    public static final Creator<LoyaltySignUp> CREATOR = new Creator<LoyaltySignUp>() {
        @Override
        public LoyaltySignUp createFromParcel(Parcel in) {
            return new LoyaltySignUp(in);
        }

        @Override
        public LoyaltySignUp[] newArray(int size) {
            return new LoyaltySignUp[size];
        }
    };

    /**
     * Describes the kinds of special objects contained in this
     * Parcelable's marshaled representation.
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as null, and createTypedArrayList then reads back null.
        dest.writeTypedList(this.attribute);
    }

    /**
     * Constructor for Loyalty Signup POJO.
     *
     * @param in parcel to read from
     */
    protected LoyaltySignUp(Parcel in) {
        this.attribute = in.createTypedArrayList(LoyaltySignUpAttributes.CREATOR);
    }


    /**
     * Getter method for getting the attributes.
     *
     * @return attributes
     */
    public ArrayList<LoyaltySignUpAttributes> getAttributes() {
        // Returns the live list, so changes by callers alter this object.
        return attribute;
    }

    /**
     * Setter method for setting the attributes.
     *
     * @param attribute
     */
    public void setAttributes(ArrayList<LoyaltySignUpAttributes> attribute) {
        this.attribute = attribute;
    }


}
