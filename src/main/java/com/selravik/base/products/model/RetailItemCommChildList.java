/*
 * Wraps a list of RetailItemCommChild so it can pass between Android components as a Parcelable.
 * Parceling hands each element to RetailItemCommChild's writeToParcel and CREATOR, and
 * setRetailItemCommChild replaces the whole list.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailItemCommChildList implements Parcelable {

    public static final Creator<RetailItemCommChildList> CREATOR = new Creator<RetailItemCommChildList>() {
        @Override
        public RetailItemCommChildList createFromParcel(Parcel in) {
            return new RetailItemCommChildList(in);
        }

        @Override
        public RetailItemCommChildList[] newArray(int size) {
            return new RetailItemCommChildList[size];
        }
    };

    /**
     * @return the retailItemCommChild
     */
    public List<RetailItemCommChild> getRetailItemCommChild() {
        return RetailItemCommChild;
    }

    private List<RetailItemCommChild> RetailItemCommChild;

    protected RetailItemCommChildList(Parcel in) {
        // Inside this class the field named RetailItemCommChild hides the class of the same name,
        // so the fully qualified class name is needed to reach its CREATOR.
        RetailItemCommChild = in.createTypedArrayList(com.selravik.base.products.model.RetailItemCommChild.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(RetailItemCommChild);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setRetailItemCommChild(List<RetailItemCommChild> retailItemCommChild) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.RetailItemCommChild = retailItemCommChild;
    }

    @Override
    public String toString() {
        return "RetailItemCommChildList [RetailItemCommChild=" + RetailItemCommChild + "]";
    }

}
