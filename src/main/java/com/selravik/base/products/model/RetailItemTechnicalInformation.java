/*
 * Carries one technical-information entry as twelve strings: identifiers, a legal note,
 * explanatory text, and text, unit and value fields in metric and imperial forms. Number-like
 * fields such as No, RangeNo and Seq stay strings and are never parsed here. Only the explanatory
 * text and the main text have setters, so callers can rewrite those two after the entry is built.
 * The parcel order differs from the declaration order, and the Parcel constructor mirrors it line
 * for line.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemTechnicalInformation implements Parcelable {
	
	private String TechnicalInformationExplanatoryText;

	private String TechnicalInformationLegal;

	private String TechnicalInformationNo;
	
	private String TechnicalInformationRangeNo;

	private String TechnicalInformationSeq;

	private String TechnicalInformationText;

	private String TechnicalInformationTextImperial;

	private String TechnicalInformationTextMetric;

	private String TechnicalInformationUnitImperial;
	
	private String TechnicalInformationUnitMetric;
	
	private String TechnicalInformationValueImperial;
	
	private String TechnicalInformationValueMetric;

	public String getTechnicalInformationExplanatoryText() {
		return TechnicalInformationExplanatoryText;
	}
	
	public void setTechnicalInformationExplanatoryText(String explanatoryText) {
		// Overwrites the explanatory text in place; any parceling after this call carries the new
		// value.
		this.TechnicalInformationExplanatoryText = explanatoryText;
	}

	public String getTechnicalInformationLegal() {
		return TechnicalInformationLegal;
	}

	public String getTechnicalInformationNo() {
		return TechnicalInformationNo;
	}

	public String getTechnicalInformationRangeNo() {
		return TechnicalInformationRangeNo;
	}

	public String getTechnicalInformationSeq() {
		return TechnicalInformationSeq;
	}

	public String getTechnicalInformationText() {
		return TechnicalInformationText;
	}
	
	public void setTechnicalInformationText(String technicalInformationText) {
		// Overwrites the main text in place; this and the explanatory text are the only fields
		// with setters.
		this.TechnicalInformationText = technicalInformationText;
	}

	public String getTechnicalInformationTextImperial() {
		return TechnicalInformationTextImperial;
	}

	public String getTechnicalInformationTextMetric() {
		return TechnicalInformationTextMetric;
	}

	public String getTechnicalInformationUnitImperial() {
		return TechnicalInformationUnitImperial;
	}

	public String getTechnicalInformationUnitMetric() {
		return TechnicalInformationUnitMetric;
	}

	public String getTechnicalInformationValueImperial() {
		return TechnicalInformationValueImperial;
	}

	public String getTechnicalInformationValueMetric() {
		return TechnicalInformationValueMetric;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order starts with UnitMetric and ends with UnitImperial; the constructor reads
		// the fields in the same order, so moving one line here means moving the matching read as
		// well.
		dest.writeString(TechnicalInformationUnitMetric);
		dest.writeString(TechnicalInformationTextImperial);
		dest.writeString(TechnicalInformationNo);
		dest.writeString(TechnicalInformationLegal);
		dest.writeString(TechnicalInformationValueMetric);
		dest.writeString(TechnicalInformationText);
		dest.writeString(TechnicalInformationExplanatoryText);
		dest.writeString(TechnicalInformationRangeNo);
		dest.writeString(TechnicalInformationTextMetric);
		dest.writeString(TechnicalInformationValueImperial);
		dest.writeString(TechnicalInformationSeq);
		dest.writeString(TechnicalInformationUnitImperial);
	}

	public static final Creator<RetailItemTechnicalInformation> CREATOR = new Creator<RetailItemTechnicalInformation>() {
		public RetailItemTechnicalInformation createFromParcel(Parcel source) {
			return new RetailItemTechnicalInformation(source);
		}

		public RetailItemTechnicalInformation[] newArray(int size) {
			return new RetailItemTechnicalInformation[size];
		}
	};

	protected RetailItemTechnicalInformation(Parcel in) {
		// Reads the twelve strings in the write order, not the field declaration order.
		TechnicalInformationUnitMetric = in.readString();
		TechnicalInformationTextImperial = in.readString();
		TechnicalInformationNo = in.readString();
		TechnicalInformationLegal = in.readString();
		TechnicalInformationValueMetric = in.readString();
		TechnicalInformationText = in.readString();
		TechnicalInformationExplanatoryText = in.readString();
		TechnicalInformationRangeNo = in.readString();
		TechnicalInformationTextMetric = in.readString();
		TechnicalInformationValueImperial = in.readString();
		TechnicalInformationSeq = in.readString();
		TechnicalInformationUnitImperial = in.readString();
	}

}
