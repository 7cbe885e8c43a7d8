/*
 * Holds one photo's source path, compressed copy path, media id, upload request id, upload status
 * and in-memory thumbnail. It can be written to a Parcel so that photo lists survive
 * instance-state saving. A new model starts with status 0 and with both ids 0, none of which
 * matches the constants 1 to 3.
 */
package com.selravik.tortalio.ksa.sqc;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable {
    public static final int COMPLETED = 1;
    public static final int IN_PROGRESS = 2;
    public static final int FAILED = 3;
    private long mediaId;
    private String mPath;

    //Store compressed image path;
    private String mCompressedImgPath;

    private int mUploadApiRequestId;
    private Bitmap mThumbnail;

    private int mUploadStatus;

    public long getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public PhotoModel() {

    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public Bitmap getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(Bitmap mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public String getmCompressedImgPath() {
        return mCompressedImgPath;
    }

    public void setmCompressedImgPath(String mCompressedImgPath) {
        this.mCompressedImgPath = mCompressedImgPath;
    }

    public int getUploadApiRequestId() {
        return mUploadApiRequestId;
    }

    public void setUploadApiRequestId(int mUploadApiRequestId) {
        this.mUploadApiRequestId = mUploadApiRequestId;
    }

    public int getUploadStatus() {
        return mUploadStatus;
    }

    public void setUploadStatus(int mUploadStatus) {
        this.mUploadStatus = mUploadStatus;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two strings, two ints and a long in a fixed order, and the Parcel constructor must
     * read them back in the same order. Adding a field means changing both places. The thumbnail
     * bitmap is not written, so a model rebuilt from a parcel has a null thumbnail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPath);
        dest.writeString(this.mCompressedImgPath);
        dest.writeInt(this.mUploadApiRequestId);
        dest.writeInt(this.mUploadStatus);
        dest.writeLong(this.mediaId);
    }

    protected PhotoModel(Parcel in) {
        this.mPath = in.readString();
        this.mCompressedImgPath = in.readString();
        this.mUploadApiRequestId = in.readInt();
        this.mUploadStatus = in.readInt();
        this.mediaId = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild models, for example in getParcelableArrayList in
     * AddPhotoFragment, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PhotoModel> CREATOR = new Parcelable.Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
