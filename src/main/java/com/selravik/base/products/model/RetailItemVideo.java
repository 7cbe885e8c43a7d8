/*
 * Holds one video record that Gson fills from the annotated JSON keys, and passes it between
 * components as a Parcelable. getVideoUrl applies the same rule as the image URL getter, and the
 * three public fields are written and read in one fixed order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RetailItemVideo implements Parcelable {

    @SerializedName("VideoUrl")
    public String videoUrl;

    @SerializedName("SortNo")
    public String sortNo;

    @SerializedName("VideoType")
    public String videoType;

    public String getVideoUrl() {
        // A URL starting with "http", which includes "https", is returned unchanged; otherwise it
        // is appended to LibConstant.BASE_SECURE_IMAGE_URI.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http")) {
            return videoUrl;
        }
        return LibConstant.BASE_SECURE_IMAGE_URI + videoUrl;
    }

    @Override
    public String toString() {
        return "RetailItemVideo [VideoUrl=" + videoUrl + ", SortNo=" + sortNo
                + ", VideoType=" + videoType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order URL, sort number, type must match the reads in the Parcel constructor.
        dest.writeString(videoUrl);
        dest.writeString(sortNo);
        dest.writeString(videoType);
    }

    public static final Creator<RetailItemVideo> CREATOR = new Creator<RetailItemVideo>() {
        public RetailItemVideo createFromParcel(Parcel source) {
            return new RetailItemVideo(source);
        }

        public RetailItemVideo[] newArray(int size) {
            return new RetailItemVideo[size];
        }
    };

    protected RetailItemVideo(Parcel in) {
        videoUrl = in.readString();
        sortNo = in.readString();
        videoType = in.readString();
    }

}
