/*
 * Serializable Gson model for a store's postal address that builds an HTML display string and
 * answers prefix searches. getCompleteAddress joins the non-empty parts with <br> tags in a fixed
 * order, and matches tests a search text against the start of each part.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class StoreAddress implements Serializable {

    private static final long serialVersionUID = 1683333596717268239L;
    /**
     * Separator between lines in getCompleteAddress, so its result is meant for HTML rendering.
     */
    public static final String HTML_BR = "<br>";


    /**
     * Each part starts as an empty string, which lets getCompleteAddress and matches call isEmpty
     * and toLowerCase on parts whose keys are absent.
     */
    @SerializedName("Address1")
    private String mAdd1 = "";
    @SerializedName("Address2")
    private String mAdd2 = "";
    @SerializedName("Address3")
    private String mAdd3 = "";
    @SerializedName("CityName")
    private String mCityName = "";
    @SerializedName("ProvinceName")
    private String mProvinceName = "";
    @SerializedName("ZipCode")
    private String mZipCode = "";

    /**
     * returns complete address in html.
     */
    public String getCompleteAddress() {
        String address = mAdd1;

        if (!mAdd2.isEmpty()) {
            if (!address.isEmpty()) {
                address = address + HTML_BR + mAdd2;
            } else {
                address = mAdd2;
            }
        }


        if (!mAdd3.isEmpty()) {
            if (!address.isEmpty()) {
                address = address + HTML_BR + mAdd3;
            } else {
                address = mAdd3;
            }
        }

        //Add zipCode and CityName
        String zipCodeAddress = mZipCode + " " + mCityName;
        // The pair is added when either part is set, so a city without a zip yields " Town" with a
        // leading space.
        if (!mZipCode.isEmpty() || !mCityName.isEmpty()) {
            if (!address.isEmpty()) {
                address = address + HTML_BR + zipCodeAddress;
            } else {
                address = zipCodeAddress;
            }
        }


        if (!mProvinceName.isEmpty()) {
            if (!address.isEmpty()) {
                address = address + HTML_BR + mProvinceName;
            } else {
                address = mProvinceName;
            }
        }
        return address;
    }

    /**
     * Each part is lowercased with the default locale, but text is compared as given, so callers
     * must pass lowercase text. The first part that starts with text returns true, checked in the
     * order lines, city, province, zip.
     */
    public boolean matches(String text){
        if(mAdd1.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }else if(mAdd2.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }else if(mAdd3.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }else if(mCityName.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }else if(mProvinceName.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }else if(mZipCode.toLowerCase(Locale.getDefault()).startsWith(text)){
            return true;
        }
        return false;
    }


    public String getAdd1() {
        return mAdd1;
    }


    public String getAdd2() {
        return mAdd2;
    }


    public String getAdd3() {
        return mAdd3;
    }


    public String getCityName() {
        return mCityName;
    }


    public String getProvinceName() {
        return mProvinceName;
    }


    public String getZipCode() {
        return mZipCode;
    }


    @Override
    public String toString() {
        return "StoreAddress [mAdd1=" + mAdd1 + ", mAdd2=" + mAdd2 + ", mAdd3=" + mAdd3 + ", mCityName=" + mCityName
                + ", mProvinceName=" + mProvinceName + ", mZipCode=" + mZipCode + "]";
    }
}
