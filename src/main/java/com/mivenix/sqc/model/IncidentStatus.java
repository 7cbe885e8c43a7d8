/*
 * A status entry with a key and English and Arabic labels, parcelled as three strings in the order
 * key, value, valueAr.
 */
package com.mivenix.sqc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.network.util.IOUtils;

public class IncidentStatus implements Parcelable {

	private String key;
	private String value;
	private String valueAr;

	public IncidentStatus() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
		dest.writeString(valueAr);
	}

	/**
	 * Reads the three strings in writeToParcel's order.
	 */
	protected IncidentStatus(Parcel in) {
		key = in.readString();
		value = in.readString();
		valueAr = in.readString();
	}

	public static final Creator<IncidentStatus> CREATOR = new Creator<IncidentStatus>() {
		@Override
		public IncidentStatus createFromParcel(Parcel in) {
			return new IncidentStatus(in);
		}

		@Override
		public IncidentStatus[] newArray(int size) {
			return new IncidentStatus[size];
		}
	};

	public String getDisplayName() {
		// Hands both labels to IOUtils.getLocalizeValue to pick the one shown.
		return IOUtils.getLocalizeValue(value, valueAr);
	}

	public String getKey() {
		return key;
	}

	/**
	 * Parses key as a decimal int: "3" gives 3, while a null or non-numeric key such as "open"
	 * throws NumberFormatException.
	 */
	public int getIntKey() {
		return Integer.parseInt(key);
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueAr(String valueAr) {
		this.valueAr = valueAr;
	}
}
