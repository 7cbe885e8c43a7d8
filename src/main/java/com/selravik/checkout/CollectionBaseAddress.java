package com.selravik.checkout;

import android.os.Parcel;

/**
 * A place of the click-and-collect address tree (area, city area, district, or the city picked for
 * collection): a BaseLocation that comes back as itself from a parcel.
 */
public class CollectionBaseAddress extends BaseLocation {

    public CollectionBaseAddress() {
    }

    protected CollectionBaseAddress(Parcel in) {
        super(in);
    }

    public static final Creator<CollectionBaseAddress> CREATOR = new Creator<CollectionBaseAddress>() {
        @Override
        public CollectionBaseAddress createFromParcel(Parcel source) {
            return new CollectionBaseAddress(source);
        }

        @Override
        public CollectionBaseAddress[] newArray(int size) {
            return new CollectionBaseAddress[size];
        }
    };
}
