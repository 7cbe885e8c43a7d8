/*
 * Holds the full detail of one incident: up to five category levels, ticket identifiers,
 * back-office comments in English and Arabic, order details, a status code and image references.
 * It can cross Android component boundaries as a Parcelable, and writeToParcel and the Parcel
 * constructor must agree on one fixed field order. getDisplayCategory flattens the category levels
 * into one readable line. getDisplayBackOfficeComment hands both comment texts to
 * IOUtils.getLocalizeValue to choose one.
 */
package com.mivenix.sqc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.network.util.IOUtils;

import java.util.List;

public class IncidentByIdResponse extends SqcBaseResponse implements Parcelable {

	private String backofficeComment;
	private String backofficeCommentArabic;
	private SubCategory category;
	private String customerID;
	private String description;
	/**
	 * Stored apart from images and parcelled on its own, so it is not recomputed from the list's
	 * size.
	 */
	private int imagesCount;
	private List<String> images;
	private String orderInvoiceNumber;
	private String orderMobileNumber;
	private int status;
	private SubCategory subCategory1;
	private SubCategory subCategory2;
	private SubCategory subCategory3;
	private SubCategory subCategory4;
	private String ticketCRMId;
	private String ticketNumber;
	private long ticketCreationDate;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
	 * one side without the other shifts every later read.
	 */
	protected IncidentByIdResponse(Parcel in) {
		imagesCount = in.readInt();
		status = in.readInt();
		ticketCreationDate = in.readLong();
		// Each category level may be null; readParcelable uses SubCategory's class loader to
		// rebuild it through SubCategory.CREATOR.
		category = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory1 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory2 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory3 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory4 = in.readParcelable(SubCategory.class.getClassLoader());
		ticketCRMId = in.readString();
		ticketNumber = in.readString();
		backofficeCommentArabic = in.readString();
		orderMobileNumber = in.readString();
		backofficeComment = in.readString();
		description = in.readString();
		orderInvoiceNumber = in.readString();
		customerID = in.readString();
		images = in.createStringArrayList();
	}

	public static final Creator<IncidentByIdResponse> CREATOR = new Creator<IncidentByIdResponse>() {
		@Override
		public IncidentByIdResponse createFromParcel(Parcel in) {
			return new IncidentByIdResponse(in);
		}

		@Override
		public IncidentByIdResponse[] newArray(int size) {
			return new IncidentByIdResponse[size];
		}
	};

	/**
	 * Joins the display names of category and the four subcategories in that order, skipping null
	 * levels and putting ", " only after text already written. Example: category "Delivery",
	 * subCategory1 null and subCategory2 "Late" give "Delivery, Late"; all five null give an empty
	 * string.
	 */
	public String getDisplayCategory(String language) {
		StringBuilder builder = new StringBuilder();
		if (category != null) {
			builder.append(category.getDisplayName());
		}
		if (subCategory1 != null) {
			// Checking the builder's length, not the previous field, keeps a leading separator out
			// when category is null.
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(subCategory1.getDisplayName());
		}
		if (subCategory2 != null) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(subCategory2.getDisplayName());
		}
		if (subCategory3 != null) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(subCategory3.getDisplayName());
		}
		if (subCategory4 != null) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(subCategory4.getDisplayName());
		}
		return builder.toString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Primitives first, then the five category levels, then the strings, then the image list;
		// the constructor mirrors this order.
		dest.writeInt(imagesCount);
		dest.writeInt(status);
		dest.writeLong(ticketCreationDate);
		dest.writeParcelable(category, flags);
		dest.writeParcelable(subCategory1, flags);
		dest.writeParcelable(subCategory2, flags);
		dest.writeParcelable(subCategory3, flags);
		dest.writeParcelable(subCategory4, flags);
		dest.writeString(ticketCRMId);
		dest.writeString(ticketNumber);
		dest.writeString(backofficeCommentArabic);
		dest.writeString(orderMobileNumber);
		dest.writeString(backofficeComment);
		dest.writeString(description);
		dest.writeString(orderInvoiceNumber);
		dest.writeString(customerID);
		dest.writeStringList(images);
	}

	public String getBackofficeComment() {
		return backofficeComment;
	}

	public String getBackofficeCommentArabic() {
		return backofficeCommentArabic;
	}

	public SubCategory getCategory() {
		return category;
	}

	public String getCustomerID() {
		return customerID;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayBackOfficeComment() {
		// Passes the English comment and its Arabic counterpart to IOUtils.getLocalizeValue, the
		// same pairing SubCategory and IncidentStatus use for names.
		return IOUtils.getLocalizeValue(backofficeComment, backofficeCommentArabic);
	}

	public List<String> getImages() {
		return images;
	}

	public int getImagesCount() {
		return imagesCount;
	}

	public String getOrderInvoiceNumber() {
		return orderInvoiceNumber;
	}

	public String getOrderMobileNumber() {
		return orderMobileNumber;
	}

	public int getStatus() {
		return status;
	}

	public SubCategory getSubCategory1() {
		return subCategory1;
	}

	public SubCategory getSubCategory2() {
		return subCategory2;
	}

	public SubCategory getSubCategory3() {
		return subCategory3;
	}

	public SubCategory getSubCategory4() {
		return subCategory4;
	}

	public String getTicketCRMId() {
		return ticketCRMId;
	}

	public long getTicketCreationDate() {
		return ticketCreationDate;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}
}
