/*
 * Models a location read from JSON by Gson: an id, two codes, a name in two forms, an area type
 * and center coordinates kept as strings. equals and hashCode use only the id, while compareTo
 * sorts by the display name, which getDisplayName derives from mName and mLocalizedName through
 * IOUtils. As a BaseObservable it notifies data binding with BR.name when a name setter runs. It
 * travels in a Parcel through writeToParcel, the Parcel constructor and CREATOR, which must agree
 * on field order.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

/**
 * <h1>BaseLocation</h1>
 * This class represent location base data model
 */

public class BaseLocation extends BaseObservable implements Parcelable, Cloneable, Comparable<BaseLocation> {

    @SerializedName("id")
    private int mId;

    @SerializedName("code")
    private String mCode;

    @SerializedName("parentCode")
    private String mParentCode;

    @SerializedName("name")
    private String mName;

    /**
     * This field is public, so code can change it directly and bypass the BR.name notification
     * that setName and setDisplayName send.
     */
    @SerializedName("localizedName")
    public String mLocalizedName;

    @SerializedName("areaType")
    private String mAreaType;

    @SerializedName("centerGeoPointLat")
    private String mCenterGeoPointLat;

    @SerializedName("centerGeoPointLong")
    private String mCenterGeoPointLong;

    /**
     * Instantiates a new BaseLocation Details.
     */
    public BaseLocation() {
    }


    public void setDisplayName(String localizedName) {

        // The value goes to a field chosen by the current language code from IOUtils. Under "ar"
        // (any case), a non-empty value goes into mLocalizedName and leaves mName alone, while
        // null or "" goes into mName. Under any other or empty code, the value replaces mName. For
        // example, with "ar" and "North" only mLocalizedName changes, and with another code and
        // "North" only mName changes. BR.name is notified on every path.
        String laguageCode = IOUtils.getLanguageCode();
        if (!TextUtils.isEmpty(laguageCode) && "ar".equalsIgnoreCase(laguageCode)) {
            if (TextUtils.isEmpty(localizedName)) {
                this.mName = localizedName;
            } else {
                this.mLocalizedName = localizedName;
            }
        } else {
            this.mName = localizedName;
        }
        notifyPropertyChanged(BR.name);
    }


    public String getLocalizedName() {
        return mLocalizedName;
    }

    public void setLocalizedName(String locName) {
        this.mLocalizedName = locName;
    }

    /**
     * Gets id *
     *
     * @return the id
     */
    public int getId() {
        return mId;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.mId = id;
    }

    /**
     * Gets display name value. This will be based on the language setting.
     *
     * @return the name
     */
    public String getDisplayName() {
        // IOUtils.getLocalizeValue receives both fields and makes the choice. compareTo sorts on
        // this result, so whatever it returns decides the order of locations.
        return IOUtils.getLocalizeValue(this.mName, this.mLocalizedName);
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets name.
     *
     * @param areaName- area name value
     */
    public void setName(String areaName) {
        // Writes the same value to both mName and mLocalizedName, so getDisplayName sees one name
        // whichever field IOUtils picks. The notification fires before mLocalizedName is assigned,
        // so a listener that reads that field during the callback still sees the old value.
        this.mName = areaName;
        notifyPropertyChanged(BR.name);
        this.mLocalizedName = areaName;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return mCode;
    }

    /**
     * Sets code.
     *
     * @param areaCode the code
     */
    public void setCode(String areaCode) {
        this.mCode = areaCode;
    }

    /**
     * Gets area type.
     *
     * @return the area type
     */
    public String getAreaType() {
        return mAreaType;
    }

    /**
     * Sets area type.
     *
     * @param areaType the area type
     */
    public void setAreaType(String areaType) {
        this.mAreaType = areaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, code, name, area type, localized name, parent code, latitude,
        // longitude. The Parcel constructor reads in exactly this order, so adding or moving a
        // field needs the same change in both, or values land in the wrong fields.
        dest.writeInt(this.mId);
        dest.writeString(this.mCode);
        dest.writeString(this.mName);
        dest.writeString(this.mAreaType);
        dest.writeString(this.mLocalizedName);
        dest.writeString(this.mParentCode);
        dest.writeString(this.mCenterGeoPointLat);
        dest.writeString(this.mCenterGeoPointLong);
    }

    /**
     * Instantiates a new BaseLocation Details.
     *
     * @param id   the id
     * @param name the area name value
     */
    public BaseLocation(int id, String name) {
        // Fills both name fields with the same value, as setName does, but sends no notification,
        // because no callbacks can be registered on an object still being constructed.
        this.mId = id;
        this.mName = name;
        this.mLocalizedName = name;
    }


    @Override
    public int compareTo(BaseLocation location) {
        // Orders by display name ignoring case, so "beta" sorts after "Alpha". A null display name
        // on this object throws NullPointerException. Equal display names compare as 0 even when
        // the ids differ, so this ordering does not match equals.
        return getDisplayName().compareToIgnoreCase(location.getDisplayName());
    }

    /**
     * Instantiates a new Base location.
     *
     * @param in the parcel to read from
     */
    protected BaseLocation(Parcel in) {
        this.mId = in.readInt();
        this.mCode = in.readString();
        this.mName = in.readString();
        this.mAreaType = in.readString();
        this.mLocalizedName = in.readString();
        this.mParentCode = in.readString();
        this.mCenterGeoPointLat = in.readString();
        this.mCenterGeoPointLong = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseLocation> CREATOR = new Creator<BaseLocation>() {
        @Override
        public BaseLocation createFromParcel(Parcel source) {
            return new BaseLocation(source);
        }

        @Override
        public BaseLocation[] newArray(int size) {
            return new BaseLocation[size];
        }
    };

    public String getParentCode() {
        return mParentCode;
    }

    public void setParentCode(String parentCode) {
        this.mParentCode = parentCode;
    }


    @Override
    public boolean equals(Object obj) {
        // Only the id counts here. Two locations with the same id but different names are equal,
        // and because instanceof is used, an Areas and a plain BaseLocation that both have id 5
        // are equal too.
        if (obj == this) return true;
        if (!(obj instanceof BaseLocation)) return false;
        BaseLocation mLocation = (BaseLocation) obj;
        return mLocation.getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals. Changing the id with setId
        // while the object is in a HashSet or is a HashMap key leaves it in the wrong bucket.
        return mId;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares every field reference with the
        // source.
        return super.clone();
    }

    public String getCenterLat() {
        return mCenterGeoPointLat;
    }

    public void setmCenterLat(String centerLat) {
        this.mCenterGeoPointLat = centerLat;
    }

    public String getCenterLong() {
        return mCenterGeoPointLong;
    }

    public void setmCenterLong(String centerLong) {
        this.mCenterGeoPointLong = centerLong;
    }
}
