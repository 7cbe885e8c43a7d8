/*
 * Mutable address model shared by Gson, Android data binding, Parcel transport and cloning. Text
 * fields default to empty strings and the three BaseLocation parts to fresh instances, so a new
 * address has no null fields until a setter or deserialization stores one. Identity rests on the
 * address id alone, and phone numbers are held in server format, converted on each read and write.
 * Only some fields are parcelled, so state such as checked is lost across a Parcel.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.util.IOUtils;
import com.selravik.network.util.Persistable;

import java.util.List;
import java.util.Objects;

public class UserAddress extends androidx.databinding.BaseObservable implements Persistable, Parcelable,Cloneable {
    /**
     * Stored under JSON key id. equals and hashCode use only this value, and both getId/setId and
     * getAddressId/setAddressId reach it.
     */
    @SerializedName("id")
    private String addressId = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private BaseLocation area =new BaseLocation() ;
    private BaseLocation cityArea=new BaseLocation() ;
    private BaseLocation district=new BaseLocation() ;

    private String address1 = "";
    private String address2 = "";
    private String zipPostalCode = "";
    private int faxNumber = 0;
    private String secondaryPhoneNumber ="";
    private String primaryPhoneNumber="";
    private String geoInfoLat="";
    private String geoInfoLong="";
    private String additionalInfo = "";
    @SerializedName("isPreferredAddressShipping")
    private boolean preferredAddressShipping = false;
    @SerializedName("isPreferredAddressBilling")
    private boolean preferredAddressBilling = false;
    private boolean checkGeoInfo = false;
    private String userId = "";
    private int countryId = 0;
    /**
     * Not parcelled, so it returns to false after the address is rebuilt from a Parcel.
     */
    private boolean isHomeDelivery = false;
    /**
     * Selection state that is not parcelled, so it resets to false on unparcelling.
     */
    private boolean checked=false;
    public UserAddress() {

    }

    /**
     * Public and not parcelled. Gson still maps this field and isDefaultAddress by name, and
     * unparcelled copies get 0 and false.
     */
    public int selectedId = 0;
    public boolean isDefaultAddress = false;

    /**
     * Shallow-copies every field through Object.clone, then replaces the three BaseLocation
     * references with their own clones, so edits to the copy's locations do not reach this
     * instance. Strings and primitives need no copying. Each location must be non-null here, since
     * clone is called on it directly.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        UserAddress userAddress= (UserAddress) super.clone();
        userAddress.cityArea=(BaseLocation) cityArea.clone();
        userAddress.district=(BaseLocation) district.clone();
        userAddress.area=(BaseLocation) area.clone();
        return userAddress;
    }

    /**
     * Two addresses are equal when their ids match, whatever their other fields hold. Two new
     * addresses that both carry the default empty id compare equal, and two null ids also match.
     * Subclasses never equal this class, because the exact runtime classes are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAddress that = (UserAddress) o;
        return Objects.equals(addressId, that.addressId);
    }

    /**
     * Joins the city-area and district display names with a comma: city X and district Y give "X,
     * Y", and a district alone gives just "Y". A null area returns an empty string at once, yet
     * the area's own name is never appended.
     */
    public String getDisplayAreaCityDistrict() {
        StringBuilder displayString = new StringBuilder();
        if (area == null) {
            return displayString.toString();
        }

        if(cityArea!=null) {
            displayString.append(cityArea.getDisplayName());
        }
        if(district!=null) {
            // Adds the separator only after some city text, so a missing city leaves no leading
            // comma.
            if(displayString.length()>0) {
                displayString.append(", ");
            }
            displayString.append(district.getDisplayName());
        }
        return displayString.toString();
    }

    /**
     * Linear, case-insensitive search over areas that returns the first entry whose code matches,
     * or null when none does; a null areaCode never matches. The list and each entry's code must
     * be non-null. The loop variable hides the area field, which is not read here.
     */
    public Areas getSelectedAreaFromAreaCode(String areaCode, List<Areas> areas) {

        for (Areas area : areas) {
            if (area.getCode().equalsIgnoreCase(areaCode)) {
                return area;
            }
        }

        return null;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the equals and hashCode
     * contract for hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(addressId);
    }

    /**
     * Notifies data binding so views bound to cityArea refresh; setArea, by contrast, stores its
     * value without a notification.
     */
    public void setCityArea(BaseLocation cityArea){
        this.cityArea=cityArea;
        notifyPropertyChanged(BR.cityArea);
    }

    public void setDistrict(BaseLocation district){
        this.district=district;
        notifyPropertyChanged(BR.district);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes fields in the exact order the Parcel constructor reads them. isHomeDelivery, checked,
     * selectedId and isDefaultAddress are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeParcelable(this.area,flags);
        dest.writeParcelable(this.cityArea,flags);
        dest.writeParcelable(this.district,flags);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.zipPostalCode);
        dest.writeInt(this.faxNumber);
        dest.writeString(this.secondaryPhoneNumber);
        dest.writeString(this.primaryPhoneNumber);
        dest.writeString(this.geoInfoLat);
        dest.writeString(this.geoInfoLong);
        dest.writeString(this.additionalInfo);
        dest.writeByte((byte) (preferredAddressShipping ? 1 : 0));
        dest.writeByte((byte) (preferredAddressBilling ? 1 : 0));
        dest.writeByte((byte) (checkGeoInfo ? 1 : 0));
        dest.writeString(this.userId);
        dest.writeInt(this.countryId);
    }

    /**
     * Field initializers run before this body, so the fresh BaseLocation objects are replaced by
     * whatever was parcelled, which may be null. Fields not read here keep their defaults.
     */
    protected UserAddress(Parcel in) {
        this.addressId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.area = in.readParcelable(BaseLocation.class.getClassLoader());
        this.cityArea = in.readParcelable(BaseLocation.class.getClassLoader());
        this.district = in.readParcelable(BaseLocation.class.getClassLoader());
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.zipPostalCode = in.readString();
        this.faxNumber = in.readInt();
        this.secondaryPhoneNumber = in.readString();
        this.primaryPhoneNumber = in.readString();
        this.geoInfoLat = in.readString();
        this.geoInfoLong = in.readString();
        this.additionalInfo = in.readString();
        this.preferredAddressShipping = in.readByte() != 0;
        this.preferredAddressBilling = in.readByte() != 0;
        this.checkGeoInfo = in.readByte() != 0;
        this.userId = in.readString();
        this.countryId = in.readInt();
    }

    /**
     * Android rebuilds addresses through this; newArray backs typed-array reads.
     */
    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel source) {
            return new UserAddress(source);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }


    public String getAddressId() {
        return addressId;
    }

    public BaseLocation getArea() {
        return area;
    }

    public BaseLocation getCityArea() {
        return cityArea;
    }

    public String getCollectionPointAddress() {
        return IOUtils.getLocalizeValue(address1, address2);
    }

    public String getCollectionPointName() {
        return IOUtils.getLocalizeValue(firstName, lastName);
    }

    public int getCountryId() {
        return countryId;
    }

    public BaseLocation getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public int getFaxNumber() {
        return faxNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGeoInfoLat() {
        return geoInfoLat;
    }

    public String getGeoInfoLong() {
        return geoInfoLong;
    }

    public String getId() {
        return addressId;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Substitutes "0.0" only for null. The default empty string is returned as is, so a new
     * address yields "" rather than "0.0".
     */
    public String getLatitude() {
        return geoInfoLat == null ? "0.0" : geoInfoLat;
    }

    public String getLongitude() {
        return geoInfoLong == null ? "0.0" : geoInfoLong;
    }

    /**
     * The field holds the server format written by setPrimaryPhoneNumber; this converts it back
     * through BaseAppUtil on every call.
     */
    public String getPrimaryPhoneNumber() {
        return BaseAppUtil.convertServerFormatNoToNumber(primaryPhoneNumber);
    }

    public String getSecondaryPhoneNumber(String countryCode) {
        return BaseAppUtil.convertServerFormatNoToNumber(secondaryPhoneNumber);
    }

    public String getUserId() {
        return userId;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public boolean isCheckGeoInfo() {
        return checkGeoInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHomeDelivery() {
        return isHomeDelivery;
    }

    public boolean isPreferredAddressBilling() {
        return preferredAddressBilling;
    }

    public boolean isPreferredAddressShipping() {
        return preferredAddressShipping;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setArea(BaseLocation area) {
        this.area = area;
    }
    public void setCheckGeoInfo(boolean checkGeoInfo) {
        this.checkGeoInfo = checkGeoInfo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNumber(int faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGeoInfoLat(String geoInfoLat) {
        this.geoInfoLat = geoInfoLat;
    }

    public void setGeoInfoLong(String geoInfoLong) {
        this.geoInfoLong = geoInfoLong;
    }

    public void setId(String addressId) {
        this.addressId = addressId;
    }

    public void setIsHomeDelivery(boolean isHomeDelivery) {
        this.isHomeDelivery = isHomeDelivery;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreferredAddressBilling(boolean preferredAddressBilling) {
        this.preferredAddressBilling = preferredAddressBilling;
    }

    public void setPreferredAddressShipping(boolean preferredAddressShipping) {
        this.preferredAddressShipping = preferredAddressShipping;
    }

    /**
     * Converts to server format before storing, so getPrimaryPhoneNumber and the parcel see the
     * converted form.
     */
    public void setPrimaryPhoneNumber(String primaryPhoneNumber) {
        this.primaryPhoneNumber = BaseAppUtil.convertNumberToServerFormat(primaryPhoneNumber);
    }

    /**
     * Stores the number in server format, using the same conversion as the primary number.
     */
    public void setSecondaryPhoneNumber(String phoneNumber, String countryCode) {
        this.secondaryPhoneNumber = BaseAppUtil.convertNumberToServerFormat(phoneNumber);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }
}
