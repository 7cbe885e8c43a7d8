/*
 * Holds the checkout contact details that Gson fills from the JSON keys firstName, lastName, email
 * and mobileNumber, and carries them across Android components as four strings in a Parcel.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The contact details given at checkout: name, e-mail and mobile number.
 */
public class CustomerInformation implements Parcelable {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public CustomerInformation() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them, because a parcel carries
     * no field names; if one method dropped lastName and the other kept it, email would receive
     * the last name and every later value would shift.
     */
    protected CustomerInformation(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
    }

    public static final Creator<CustomerInformation> CREATOR = new Creator<CustomerInformation>() {
        @Override
        public CustomerInformation createFromParcel(Parcel in) {
            return new CustomerInformation(in);
        }

        @Override
        public CustomerInformation[] newArray(int size) {
            return new CustomerInformation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(mobileNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
