/*
 * Holds five contact strings for the customer and moves them across a Parcel: writeToParcel writes
 * them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. Any field may be null, since Parcel strings carry null.
 */
package com.mivenix.sqc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer's profile in the customer-care (CRM) system: sent when the profile is created or
 * updated and with each incident raised.
 */
public class CrmProfile implements Parcelable {

	private String registrationType;
	private String firstName;
	private String lastName;
	private String email;
	private String mobile;

	public CrmProfile() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. A field added to one and not the other, or
	 * at a different position, shifts every later value into the wrong field.
	 */
	protected CrmProfile(Parcel in) {
		registrationType = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		email = in.readString();
		mobile = in.readString();
	}

	public static final Creator<CrmProfile> CREATOR = new Creator<CrmProfile>() {
		@Override
		public CrmProfile createFromParcel(Parcel in) {
			return new CrmProfile(in);
		}

		@Override
		public CrmProfile[] newArray(int size) {
			return new CrmProfile[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(registrationType);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(email);
		dest.writeString(mobile);
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no content flags are reported.
		return 0;
	}

	public String getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(String registrationType) {
		this.registrationType = registrationType;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
