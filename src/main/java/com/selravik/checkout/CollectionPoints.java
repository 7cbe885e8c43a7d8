/*
 * Represents one collection point from a JSON response, with identity, names, address,
 * coordinates, status, type, working hours and service fees, and is both a data-binding observable
 * and a Parcelable. isValid and isAvailable classify a point from its status and coordinates, and
 * the type checks defer to BaseAppUtil. Display name and working hours are derived from plain and
 * localized fields through IOUtils.getLocalizeValue. The Parcel constructor and writeToParcel must
 * keep the same fifteen-field order.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.util.IOUtils;

public class CollectionPoints extends BaseObservable implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    @SerializedName("localizedName")
    private String localizedName;

    @SerializedName("rlscCode")
    private int rlscCode;

    @SerializedName("address")
    private CollectionAddress address;

    @SerializedName("storeUrl")
    private String storeUrl;

    @SerializedName("storeLocationLat")
    private String storeLocationLat;

    @SerializedName("storeLocationLong")
    private String storeLocationLong;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    /**
     * Position label set by CollectionPointsResponse.getDeliveryPoints, counting from 1 over valid
     * points only.
     */
    private String index;

    @SerializedName("workingHours")
    private String workingHours;

    @SerializedName("workingHoursLocalized")
    private String workingHoursLocalized;

    @SerializedName("ocpType")
    private String ocpType;

    @SerializedName("serviceFees")
    private double serviceFees;

    /**
     * Status values compared case-insensitively by isValid and isAvailable.
     */
    private static final String AVAILABLE = "AVAILABLE";
    private static final String NOT_AVAILABLE = "NOT_AVAILABLE";

    public static final String OCP_TYPE_IKEA_STORE = "IKEASTORE";

    /**
     * Reads in exactly the order writeToParcel writes. The address is read back as a
     * CollectionAddress parcelable.
     */
    protected CollectionPoints(Parcel in) {
        id = in.readInt();
        name = in.readString();
        localizedName = in.readString();
        rlscCode = in.readInt();
        address = in.readParcelable(CollectionAddress.class.getClassLoader());
        storeUrl = in.readString();
        storeLocationLat = in.readString();
        storeLocationLong = in.readString();
        status = in.readString();
        type = in.readString();
        index = in.readString();
        workingHours = in.readString();
        workingHoursLocalized = in.readString();
        ocpType = in.readString();
        serviceFees = in.readDouble();
    }

    /**
     * Notifies data-binding observers of the name property. The other setters in this class send
     * no change notification, so bound views do not refresh on them.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public static final Creator<CollectionPoints> CREATOR = new Creator<CollectionPoints>() {
        @Override
        public CollectionPoints createFromParcel(Parcel in) {
            return new CollectionPoints(in);
        }

        @Override
        public CollectionPoints[] newArray(int size) {
            return new CollectionPoints[size];
        }
    };

    /**
     * A point counts as valid only with both coordinates non-empty and a status of AVAILABLE or
     * NOT_AVAILABLE in any letter case. For example, status "not_available" with both coordinates
     * is valid, while "CLOSED" or a missing longitude is not.
     */
    public boolean isValid(){
        return hasGeoLocation() && !TextUtils.isEmpty(status) && (AVAILABLE.equalsIgnoreCase(status) ||
                (NOT_AVAILABLE.equalsIgnoreCase(status)));
    }

    private boolean hasGeoLocation() {
        return !TextUtils.isEmpty(storeLocationLat) && !TextUtils.isEmpty(storeLocationLong);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CollectionAddress getAddress() {
        return address;
    }

    public String getDisplayName() {
        return IOUtils.getLocalizeValue(getName(),localizedName);
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(final String index) {
        this.index = index;
    }

    public boolean isLocker(){
       return BaseAppUtil.isLocker(type);
    }

    public boolean isOCP(){
        return BaseAppUtil.isOCP(type);
    }

    public String getStoreLocationLat() {
        return storeLocationLat;
    }

    public String getStoreLocationLong() {
        return storeLocationLong;
    }

    public String getDeliveryType() {
        return type;
    }

    /**
     * Narrower than isValid: it ignores coordinates and accepts only AVAILABLE, in any letter
     * case.
     */
    public boolean isAvailable(){
        return !TextUtils.isEmpty(status) && AVAILABLE.equalsIgnoreCase(status);
    }

    /**
     * Derived from workingHours and workingHoursLocalized by IOUtils.getLocalizeValue.
     */
    public String getWorkingHours() {
        return IOUtils.getLocalizeValue(workingHours,workingHoursLocalized);
    }

    public String getOcpType() {
        return ocpType;
    }

    public void setOcpType(String ocpType) {
        this.ocpType = ocpType;
    }

    public double getserviceFees() {
        return serviceFees;
    }
    public void setserviceFees(double serviceFees) {
        this.serviceFees = serviceFees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order shared with the Parcel constructor; a new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(localizedName);
        dest.writeInt(rlscCode);
        dest.writeParcelable(address,flags);
        dest.writeString(storeUrl);
        dest.writeString(storeLocationLat);
        dest.writeString(storeLocationLong);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(index);
        dest.writeString(workingHours);
        dest.writeString(workingHoursLocalized);
        dest.writeString(ocpType);
        dest.writeDouble(serviceFees);
    }

}
