/*
 * Wraps a list of RetailItemCommPackageMeasure and carries it through a parcel as a typed list.
 * RetailItemCommChild embeds one of these objects in its own parcel through writeParcelable.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCommPackageMeasureList implements Parcelable {
    public static final Creator<RetailItemCommPackageMeasureList> CREATOR = new Creator<RetailItemCommPackageMeasureList>() {
        @Override
        public RetailItemCommPackageMeasureList createFromParcel(Parcel in) {
            return new RetailItemCommPackageMeasureList(in);
        }

        @Override
        public RetailItemCommPackageMeasureList[] newArray(int size) {
            return new RetailItemCommPackageMeasureList[size];
        }
    };

    private List<RetailItemCommPackageMeasure> RetailItemCommPackageMeasure;

    protected RetailItemCommPackageMeasureList(Parcel in) {
        // The field named RetailItemCommPackageMeasure hides the class of the same name, so
        // reaching CREATOR needs the fully qualified class name. A list written as null comes back
        // null.
        RetailItemCommPackageMeasure = in.createTypedArrayList(com.selravik.base.products.model.RetailItemCommPackageMeasure.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(RetailItemCommPackageMeasure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the retailItemCommPackageMeasure
     */
    public List<RetailItemCommPackageMeasure> getRetailItemCommPackageMeasure() {
        // Returns the stored list itself, not a copy.
        return RetailItemCommPackageMeasure;
    }


    @Override
    public String toString() {
        return "RetailItemCommPackageMeasureList [RetailItemCommPackageMeasure="
                + RetailItemCommPackageMeasure + "]";
    }

}
