/*
 * Models one node of a category tree: an id, English and Arabic names, flags for whether an order,
 * address or image is required, a level and a list of child nodes. Nodes parcel recursively
 * through their child list. Equality and hashing depend only on the English name.
 */
package com.mivenix.sqc.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selravik.network.util.IOUtils;

import java.util.List;

public class SubCategory implements Parcelable {

	/**
	 * Category whose name alone decides that an address is required.
	 */
	private static final String IGNORE_HCI_FOR_CATEGORY = "Change Address";
	private String categoryId;
	/**
	 * It will hold SQC English category name.
	 */
	private String categoryName;
	private String categoryArabicName;

	private boolean isOrderMandatory;
	private boolean isAddressMandatory;
	private boolean isImageMandatory;
	private List<SubCategory> subCategories;

	private int level;

	public SubCategory() {
	}

	/**
	 * Only categoryName is compared, so nodes with the same English name but different ids, levels
	 * or children are equal; the other node's name must not be null, since equals is called on it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof SubCategory)) {
			return false;
		}
		SubCategory category = (SubCategory) obj;
		return category.categoryName.equals(this.categoryName);
	}

	public boolean isAddressRequire() {
		// A non-empty name decides alone: "change address" in any case gives true, and any other
		// name gives false even when isAddressMandatory is true; the flag is read only when the
		// name is null or empty.
		if (!TextUtils.isEmpty(categoryName)) {
			return IGNORE_HCI_FOR_CATEGORY.equalsIgnoreCase(categoryName);
		}
		return this.isAddressMandatory;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(categoryArabicName);
		// Each boolean is one byte, 1 or 0, read back as true for non-zero.
		dest.writeByte((byte) (isOrderMandatory ? 1 : 0));
		dest.writeByte((byte) (isAddressMandatory ? 1 : 0));
		dest.writeByte((byte) (isImageMandatory ? 1 : 0));
		// Writes each child through its own writeToParcel, so the whole subtree is written; the
		// constructor rebuilds it with createTypedArrayList and CREATOR.
		dest.writeTypedList(subCategories);
		dest.writeInt(level);
	}

	protected SubCategory(Parcel in) {
		categoryId = in.readString();
		categoryName = in.readString();
		categoryArabicName = in.readString();
		isOrderMandatory = in.readByte() != 0;
		isAddressMandatory = in.readByte() != 0;
		isImageMandatory = in.readByte() != 0;
		subCategories = in.createTypedArrayList(SubCategory.CREATOR);
		level = in.readInt();
	}

	public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
		@Override
		public SubCategory createFromParcel(Parcel in) {
			return new SubCategory(in);
		}

		@Override
		public SubCategory[] newArray(int size) {
			return new SubCategory[size];
		}
	};

	public String getCategoryArabicName() {
		return categoryArabicName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDisplayName() {
		return IOUtils.getLocalizeValue(categoryName, categoryArabicName);
	}

	public int getLevel() {
		return level;
	}

	public List<SubCategory> getSubCategories() {
		return subCategories;
	}

	@Override
	public int hashCode() {
		// Hashes the same name that equals compares, so equal nodes share a hash; a null name
		// hashes to 0.
		return categoryName == null ? 0 : categoryName.hashCode();
	}

	public boolean isImageRequire() {
		return isImageMandatory;
	}

	public boolean isOrderRequire() {
		return isOrderMandatory;
	}

	public void setCategoryArabicName(String categoryArabicName) {
		this.categoryArabicName = categoryArabicName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@Override
	public String toString() {
		return this.categoryName;
	}
}
