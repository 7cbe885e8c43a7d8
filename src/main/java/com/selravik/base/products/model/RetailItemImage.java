/*
 * Holds one image record that Gson fills from the JSON keys named in the annotations, and passes
 * it between Android components as a Parcelable. getImageUrl turns a stored relative URL into a
 * full one, while a URL that starts with "http" is returned as it is. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. A presence byte goes before each
 * float so that a null width or height comes back as null.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RetailItemImage implements Parcelable {
	
	@SerializedName("ImageWidth")
	private Float ImageWidth = 0f;
	
	@SerializedName("ImageHeight")
	private Float ImageHeight = 0f;

	@SerializedName("ImageUsage")
	private String ImageUsage;

	@SerializedName("ImageSize")
	private String ImageSize;
	
	@SerializedName("ImageUrl")
	private String ImageUrl;
	
	@SerializedName("SortNo")
	private String SortNo = "";

	@SerializedName("ImageType")
	private String ImageType;
	
	public enum Size {
		S1, S2, S3, S4, S5
	}
	
	public String getImageUrl() {
		// The startsWith test also passes "https" URLs; anything else, e.g. "/img/a.jpg", is
		// appended to LibConstant.BASE_SECURE_IMAGE_URI to give BASE_SECURE_IMAGE_URI +
		// "/img/a.jpg".
		if ( !TextUtils.isEmpty(ImageUrl) && ImageUrl.startsWith("http") ) {
			return ImageUrl;
		}
		return LibConstant.BASE_SECURE_IMAGE_URI + ImageUrl;
	}

	public float getImageHeight() {
		// Unboxes the stored Float into the primitive return value.
		return ImageHeight;
	}

	public String getImageSize() {
		return ImageSize;
	}

	public String getImageType() {
		return ImageType;
	}

	public String getImageUsage() {
		return ImageUsage;
	}

	public float getImageWidth() {
		return ImageWidth;
	}
	
	public String getSortNo() {
		return SortNo;
	}
	
	public void setSortNo(String sortType) {
		this.SortNo = sortType;
	}

	@Override
	public String toString() {
		return "RetailItemImage [ImageUsage=" + ImageUsage + ", ImageSize="
				+ ImageSize + ", ImageUrl=" + ImageUrl + ", ImageWidth="
				+ ImageWidth + ", ImageHeight=" + ImageHeight + ", SortNo="
				+ SortNo + ", ImageType=" + ImageType + "]";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ImageUsage);
		dest.writeString(ImageSize);
		dest.writeString(ImageUrl);
		// Writes a presence byte of 0 for null or 1 followed by the float; the constructor reads
		// the byte first to decide whether a float follows.
		if (ImageWidth == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeFloat(ImageWidth);
		}
		if (ImageHeight == null) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeFloat(ImageHeight);
		}
		// SortNo and ImageType come after both floats here, and the constructor reads them back in
		// that same order.
		dest.writeString(SortNo);
		dest.writeString(ImageType);
	}

	public static final Creator<RetailItemImage> CREATOR = new Creator<RetailItemImage>() {
		public RetailItemImage createFromParcel(Parcel source) {
			return new RetailItemImage(source);
		}

		public RetailItemImage[] newArray(int size) {
			return new RetailItemImage[size];
		}
	};

	/**
	 * Reads the values in exactly the order writeToParcel wrote them, since Parcel values carry no
	 * names.
	 */
	protected RetailItemImage(Parcel in) {
		ImageUsage = in.readString();
		ImageSize = in.readString();
		ImageUrl = in.readString();
		if (in.readByte() == 0) {
			ImageWidth = null;
		} else {
			ImageWidth = in.readFloat();
		}
		if (in.readByte() == 0) {
			ImageHeight = null;
		} else {
			ImageHeight = in.readFloat();
		}
	    SortNo = in.readString();
	    ImageType = in.readString();
	}
	
	/**
	 * Gson can build objects through this no-argument constructor, so the width and height stay 0
	 * and SortNo stays "" when their JSON keys are absent.
	 */
	public RetailItemImage () {
		
	    ImageWidth = 0f;
	    ImageHeight = 0f;
	    SortNo = "";
	}
	
}
