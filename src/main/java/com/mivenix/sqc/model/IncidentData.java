/*
 * Describes one incident with five category levels, ticket identifiers, a status code and a
 * creation time, filled either from parsed data or through its setters. Besides the ticket fields
 * it carries a title flag and title text. It travels between Android components as a Parcelable
 * and, as a Persistable, identifies itself by its ticketCRMId.
 */
package com.mivenix.sqc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.network.util.Persistable;

public class IncidentData implements Parcelable, Persistable {

	private SubCategory category;
	private String customerID;
	private SubCategory subCategory1;
	private SubCategory subCategory2;
	private SubCategory subCategory3;
	private SubCategory subCategory4;
	private String ticketCRMId;
	private String ticketNumber;
	private int status;
	private long ticketCreationDate;

	/**
	 * Set through setIsTitle and setTitle; both are parcelled ahead of the ticket fields.
	 */
	private boolean mIsTitle;
	private String mTitle;

	/**
	 * Lets callers build an instance field by field with the setters instead of from a parcel.
	 */
	public IncidentData() {
	}

	/**
	 * Builds the same comma-joined line as IncidentByIdResponse.getDisplayCategory: levels from
	 * category down to subCategory4, nulls skipped, ", " only after text already written. Example:
	 * only subCategory1 "Damaged" and subCategory3 "Box" set give "Damaged, Box".
	 */
	public String getDisplayCategory() {
		StringBuilder builder = new StringBuilder();
		if (category != null) {
			builder.append(category.getDisplayName());
		}
		if (subCategory1 != null) {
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
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boolean goes out as one byte, 1 or 0, and the constructor turns any non-zero byte
		// back into true.
		dest.writeByte((byte) (mIsTitle ? 1 : 0));
		dest.writeString(mTitle);

		// This order differs from IncidentByIdResponse's; only the constructor below must match
		// it, field for field.
		dest.writeParcelable(category, flags);
		dest.writeParcelable(subCategory1, flags);
		dest.writeParcelable(subCategory2, flags);
		dest.writeParcelable(subCategory3, flags);
		dest.writeParcelable(subCategory4, flags);
		dest.writeString(ticketCRMId);
		dest.writeString(customerID);
		dest.writeString(ticketNumber);
		dest.writeInt(status);
		dest.writeLong(ticketCreationDate);
	}

	/**
	 * Must read in writeToParcel's order: title flag, title, five category levels, three strings,
	 * status, then creation time.
	 */
	protected IncidentData(Parcel in) {
		mIsTitle = in.readByte() != 0;
		mTitle = in.readString();

		category = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory1 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory2 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory3 = in.readParcelable(SubCategory.class.getClassLoader());
		subCategory4 = in.readParcelable(SubCategory.class.getClassLoader());
		ticketCRMId = in.readString();
		customerID = in.readString();
		ticketNumber = in.readString();
		status = in.readInt();
		ticketCreationDate = in.readLong();
	}

	public static final Creator<IncidentData> CREATOR = new Creator<IncidentData>() {
		@Override
		public IncidentData createFromParcel(Parcel in) {
			return new IncidentData(in);
		}

		@Override
		public IncidentData[] newArray(int size) {
			return new IncidentData[size];
		}
	};

	public SubCategory getCategory() {
		return category;
	}

	public String getCustomerID() {
		return customerID;
	}

	@Override
	public String getId() {
		// The Persistable id is the ticketCRMId, so it is null until that value is set or parsed,
		// and two instances with the same ticketCRMId report the same id.
		return ticketCRMId;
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

	public String getTitle() {
		return mTitle;
	}

	public boolean isTitle() {
		return mIsTitle;
	}

	public void setCategory(SubCategory category) {
		this.category = category;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public void setIsTitle(boolean isTitle) {
		mIsTitle = isTitle;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubCategory1(SubCategory subCategory1) {
		this.subCategory1 = subCategory1;
	}

	public void setSubCategory2(SubCategory subCategory2) {
		this.subCategory2 = subCategory2;
	}

	public void setSubCategory3(SubCategory subCategory3) {
		this.subCategory3 = subCategory3;
	}

	public void setSubCategory4(SubCategory subCategory4) {
		this.subCategory4 = subCategory4;
	}

	public void setTicketCRMId(String ticketCRMId) {
		this.ticketCRMId = ticketCRMId;
	}

	public void setTicketCreationDate(long ticketCreationDate) {
		this.ticketCreationDate = ticketCreationDate;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

}
