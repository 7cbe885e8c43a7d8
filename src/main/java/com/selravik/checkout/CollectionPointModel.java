/*
 * Holds a collection point's name, address, coordinates kept as strings and three location parts,
 * and moves them between Android components as a Parcelable. The public constructor fills name,
 * address and coordinates, while the area, city area and district parts are set by the Parcel
 * constructor.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionPointModel implements Parcelable {

    private String mName,mAddress;
    private String mLatitude,mLongitude;
    private BaseLocation mArea,mCityArea,mDistrict;

    public String getAddress() {
        return mAddress;
    }

    public BaseLocation getArea() {
        return mArea;
    }

    public BaseLocation getCityArea() {
        return mCityArea;
    }

    public BaseLocation getDistrict() {
        return mDistrict;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public CollectionPointModel(String name, String address,String latitude, String longitude) {
        this.mName = name;
        this.mAddress = address;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name and address, then the three location parts as parcelables, then latitude and
     * longitude. The Parcel constructor reads in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeParcelable(mArea,flags);
        dest.writeParcelable(mCityArea,flags);
        dest.writeParcelable(mDistrict,flags);
        dest.writeString(mLatitude);
        dest.writeString(mLongitude);
    }

    /**
     * Each location part is read with BaseLocation's class loader, matching writeParcelable in
     * writeToParcel. A part written as null comes back as null.
     */
    protected CollectionPointModel(Parcel in) {
        mName = in.readString();
        mAddress = in.readString();
        mArea = in.readParcelable(BaseLocation.class.getClassLoader());
        mCityArea = in.readParcelable(BaseLocation.class.getClassLoader());
        mDistrict = in.readParcelable(BaseLocation.class.getClassLoader());
        mLatitude = in.readString();
        mLongitude = in.readString();
    }

    public static final Creator<CollectionPointModel> CREATOR = new Creator<CollectionPointModel>() {
        @Override
        public CollectionPointModel createFromParcel(Parcel in) {
            return new CollectionPointModel(in);
        }

        @Override
        public CollectionPointModel[] newArray(int size) {
            return new CollectionPointModel[size];
        }
    };
}
