/*
 * Wraps the image list that Gson reads under the "RetailItemImage" key and parcels it as a typed
 * list of RetailItemImage entries. filterListNew groups a list of images into buckets keyed by the
 * whole-number part of each image's SortNo. A null list is parceled as a null marker and comes
 * back as null.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class RetailItemImageList implements Parcelable {
	
	@SerializedName("RetailItemImage")
	private List<RetailItemImage> RetailItemImage = null;
	
	public List<RetailItemImage> getRetailItemImage() {
		return RetailItemImage;
	}
	
	public void setRetailItemImage(List<RetailItemImage> retailItemImage) {
		RetailItemImage = retailItemImage;
	}

	@Override
	public String toString() {
		return "RetailItemImageList [RetailItemImage=" + RetailItemImage + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes each element through RetailItemImage.writeToParcel, and the
		// constructor rebuilds the elements with RetailItemImage.CREATOR.
		dest.writeTypedList(RetailItemImage);
	}

	public static final Creator<RetailItemImageList> CREATOR = new Creator<RetailItemImageList>() {
		public RetailItemImageList createFromParcel(Parcel source) {
			return new RetailItemImageList(source);
		}

		public RetailItemImageList[] newArray(int size) {
			return new RetailItemImageList[size];
		}
	};

	protected RetailItemImageList(Parcel in) {
		// qualified because the field shadows the class name
		RetailItemImage = in.createTypedArrayList(com.selravik.base.products.model.RetailItemImage.CREATOR);
	}
	
	/**
	 * Returns a SparseArray whose keys are the parsed SortNo values with the fraction dropped
	 * toward zero, e.g. "2.7" → 2 and "-1.5" → -1, so "2" and "2.7" share bucket 2. Images with an
	 * empty or null SortNo are skipped, and a non-numeric SortNo is logged and skipped. Images
	 * keep their input order within each bucket, and the input list itself must not be null.
	 */
	public static SparseArray<List<RetailItemImage>> filterListNew(List<RetailItemImage> retailItemImages) {
        SparseArray<List<RetailItemImage>> retailItemImageList = new SparseArray<>();
        List<RetailItemImage> retailItemImageListTemp;
        for (RetailItemImage retailItemImage : retailItemImages) {
            if (!TextUtils.isEmpty(retailItemImage.getSortNo())) {
                float value = 0;
                try {
                    value = Float.parseFloat(retailItemImage.getSortNo());
                    // Appends to an existing bucket for this key, or otherwise creates a
                    // one-element list and stores it under the key.
                    if (retailItemImageList.get((int) value) != null) {
                        retailItemImageList.get((int) value).add(retailItemImage);
                    } else {
                        retailItemImageListTemp = new ArrayList<>();
                        retailItemImageListTemp.add(retailItemImage);
                        retailItemImageList.put((int) value, retailItemImageListTemp);
                    }
                } catch (NumberFormatException e) {
                    Logger.e(e);
                }
            }
        }
        return retailItemImageList;
    }
	
}
