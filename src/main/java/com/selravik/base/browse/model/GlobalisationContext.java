/*
 * Language and country code pair read from the keys "LanguageCodeIso" and "CountryCodeIso" and
 * passed between Android components as a Parcelable. Both codes can be set after parsing. The
 * Parcel constructor reads the strings in the order writeToParcel writes them: language first,
 * then country.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GlobalisationContext implements Parcelable {

    @SerializedName("LanguageCodeIso")
    private String mLanguageCode;

    @SerializedName("CountryCodeIso")
    private String mCountryCode;

    /**
     * Must mirror writeToParcel; a swap gives no error, only a language code in the country field.
     */
    protected GlobalisationContext(Parcel in) {
        mLanguageCode = in.readString();
        mCountryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLanguageCode);
        dest.writeString(mCountryCode);
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays when
     * unparcelling.
     */
    public static final Creator<GlobalisationContext> CREATOR = new Creator<GlobalisationContext>() {
        @Override
        public GlobalisationContext createFromParcel(Parcel in) {
            return new GlobalisationContext(in);
        }

        @Override
        public GlobalisationContext[] newArray(int size) {
            return new GlobalisationContext[size];
        }
    };

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }
    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    @Override
    public String toString() {
        return "GlobalisationContext [mLanguageCode=" + mLanguageCode + ", mCountryCode=" + mCountryCode + "]";
    }
}
