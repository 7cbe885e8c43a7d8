/*
 * Wraps the list of collection points from a response along with a locally set last-updated time,
 * and carries both through a Parcel. getDeliveryPoints filters the list to valid points and
 * numbers them. The two availability checks search the list for an available point with a given
 * id.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CollectionPointsResponse extends MCommBaseResponse implements Parcelable {
    @SerializedName("collectionPoints")
    private List<CollectionPoints> collectionPoints;
    /**
     * Has no JSON mapping annotation and is set through setLastUpdatedTime. It is parceled after
     * the list.
     */
    private long mLastUpdatedTime;

    /**
     * createTypedArrayList pairs with writeTypedList, so a null list written there is read back as
     * null.
     */
    protected CollectionPointsResponse(Parcel in) {
        collectionPoints = in.createTypedArrayList(CollectionPoints.CREATOR);
        mLastUpdatedTime = in.readLong();
    }

    public static final Creator<CollectionPointsResponse> CREATOR = new Creator<CollectionPointsResponse>() {
        @Override
        public CollectionPointsResponse createFromParcel(Parcel in) {
            return new CollectionPointsResponse(in);
        }

        @Override
        public CollectionPointsResponse[] newArray(int size) {
            return new CollectionPointsResponse[size];
        }
    };

    public List<CollectionPoints> getCollectionPoints() {
        return collectionPoints;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long mLastUpdatedTime) {
        this.mLastUpdatedTime = mLastUpdatedTime;
    }


    /**
     * Returns null when the list is null or empty, otherwise a new list of the valid points, which
     * may itself be empty. Each kept point's index is overwritten on the shared object with a
     * running count from 1, so for valid, invalid, valid the kept points get 1 and 2.
     */
    public ArrayList<CollectionPoints> getDeliveryPoints() {
        ArrayList<CollectionPoints> deliveryPoints = null;
        if (this.collectionPoints != null && !this.collectionPoints.isEmpty()) {
            deliveryPoints = new ArrayList<>();
            int count = 1;
            for (CollectionPoints points: this.collectionPoints){
                if(points.isValid()){
                    points.setIndex(String.valueOf(count));
                    deliveryPoints.add(points);
                    count++;
                }
            }

        }
        return deliveryPoints;
    }

    /**
     * True only when some point has this id and is available. A matching id that is not available
     * does not stop the search, and a null or empty list gives false.
     */
    public boolean isSelectedLockerAvailableInResult(int lockerId) {
        boolean isLockerAvailable = false;
        if (this.collectionPoints != null && !this.collectionPoints.isEmpty()) {
           for (CollectionPoints point: this.collectionPoints) {
               if(point.getId() == lockerId && point.isAvailable()){
                   isLockerAvailable = true;
                   break;
               }
           }
        }
        return isLockerAvailable;
    }

    /**
     * Same search as isSelectedLockerAvailableInResult; neither method checks the point's type.
     */
    public boolean isSelectedOCPAvailableInResult(int OCPId) {
        boolean isOCPAvailable = false;
        if (this.collectionPoints != null && !this.collectionPoints.isEmpty()) {
            for (CollectionPoints point: this.collectionPoints) {
                if(point.getId() == OCPId && point.isAvailable()){
                    isOCPAvailable = true;
                    break;
                }
            }
        }
        return isOCPAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(collectionPoints);
        dest.writeLong(mLastUpdatedTime);
    }
}
