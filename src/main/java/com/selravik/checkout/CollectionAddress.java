/*
 * Models a collection point's address read from JSON, with area, city area and district parts plus
 * free-text details in plain and localized form, and passes it between Android components as a
 * Parcelable. getDisplayAreaCityDistrict joins the non-empty part names, and
 * getCompleteAddressDetails puts that line above the display details. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

public class CollectionAddress implements Parcelable {
    @SerializedName("id")
    private String addressId;
    @SerializedName("area")
    private CollectionBaseAddress area;
    @SerializedName("cityArea")
    private CollectionBaseAddress cityArea;
    @SerializedName("district")
    private CollectionBaseAddress district;
    @SerializedName("details")
    private String details;
    @SerializedName("localizedDetails")
    private String localizedDetails;

    /**
     * Reads fields in exactly the order writeToParcel writes them. The three address parts come
     * back through readValue with CollectionBaseAddress's class loader, matching the writeValue
     * calls.
     */
    protected CollectionAddress(Parcel in) {
        addressId = in.readString();
        area = (CollectionBaseAddress) in.readValue(CollectionBaseAddress.class.getClassLoader());
        cityArea = (CollectionBaseAddress) in.readValue(CollectionBaseAddress.class.getClassLoader());
        district = (CollectionBaseAddress) in.readValue(CollectionBaseAddress.class.getClassLoader());
        details = in.readString();
        localizedDetails = in.readString();
    }

    public static final Creator<CollectionAddress> CREATOR = new Creator<CollectionAddress>() {
        @Override
        public CollectionAddress createFromParcel(Parcel in) {
            return new CollectionAddress(in);
        }

        @Override
        public CollectionAddress[] newArray(int size) {
            return new CollectionAddress[size];
        }
    };

    /**
     * With no area, city area or district name present, returns only the display details.
     * Otherwise it joins them: an area North and a district Oak give "North, Oak" followed by a
     * comma, a line break and the details.
     */
    public String getCompleteAddressDetails(){
        String address = "";
        if(TextUtils.isEmpty(getDisplayAreaCityDistrict())){
            address = getDisplayAddressDetails();
        }else {
            address = getDisplayAreaCityDistrict() + ",\n" + getDisplayAddressDetails();
        }
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public CollectionBaseAddress getArea() {
        return area;
    }

    public CollectionBaseAddress getCityArea() {
        return cityArea;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Derived from details and localizedDetails by IOUtils.getLocalizeValue rather than returning
     * either field directly.
     */
    public String getDisplayAddressDetails( ) {
        return IOUtils.getLocalizeValue(details,localizedDetails);
    }

    public CollectionBaseAddress getDistrict() {
        return district;
    }

    public String getLocalizedDetails() {
        return localizedDetails;
    }

    public void setArea(CollectionBaseAddress area) {
        this.area = area;
    }

    public void setCityArea(CollectionBaseAddress cityArea) {
        this.cityArea = cityArea;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDistrict(CollectionBaseAddress district) {
        this.district = district;
    }

    public void setLocalizedDetails(String localizedDetails) {
        this.localizedDetails = localizedDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format the Parcel constructor reads back, so adding or moving a
     * field needs the same change in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeValue(area);
        dest.writeValue(cityArea);
        dest.writeValue(district);
        dest.writeString(details);
        dest.writeString(localizedDetails);
    }

    /**
     * Appends each part only when it is non-null with a non-empty display name. A comma separator
     * is added only after something was already written, so missing parts leave no stray commas.
     * If all three are missing, the result is an empty string.
     */
    public String getDisplayAreaCityDistrict(){
        StringBuilder displayAreaCityDistrict = new StringBuilder();
        if (area != null && !TextUtils.isEmpty(area.getDisplayName()) ) {
            displayAreaCityDistrict.append(area.getDisplayName());
        }
        if (cityArea != null && !TextUtils.isEmpty(cityArea.getDisplayName()) ) {
            displayAreaCityDistrict.append(displayAreaCityDistrict.length() > 0 ? ", " : "").append(cityArea.getDisplayName());
        }
        if (district != null && !TextUtils.isEmpty(district.getDisplayName()) ) {
            displayAreaCityDistrict.append(displayAreaCityDistrict.length() > 0 ? ", " : "").append(district.getDisplayName());
        }
        return displayAreaCityDistrict.toString();
    }
}
