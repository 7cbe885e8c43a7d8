/*
 * Holds Gson-mapped text for three languages, keyed by the quoted JSON names, and parcels it as
 * three plain strings. The Parcel constructor reads english, englishUK and spanishUnitedStates in
 * the same order that writeToParcel writes them.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class Defaulttext (

	@SerializedName("English") val english : String?,
	@SerializedName("English (UK)") val englishUK : String?,
	@SerializedName("Spanish (United States)") val spanishUnitedStates : String?
):Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	/**
	 * No presence flags are needed because writeString records null itself. Reordering these lines
	 * without changing the constructor to match would mix up the languages.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(english)
		parcel.writeString(englishUK)
		parcel.writeString(spanishUnitedStates)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Creator<Defaulttext> {
		override fun createFromParcel(parcel: Parcel): Defaulttext {
			return Defaulttext(parcel)
		}

		override fun newArray(size: Int): Array<Defaulttext?> {
			return arrayOfNulls(size)
		}
	}
}
