/*
 * Holds a server reply that Gson fills from the quoted keys: an optional SubmitData under "data",
 * plus message, responseCode and responseMessage strings. The same values can travel in a Parcel.
 * Only submitData is preceded by a presence int (0 null, 1 present), because the three strings
 * carry their own null marker.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class FeedBackSubmitResponse (

	@SerializedName("data") val submitData : SubmitData?,
	@SerializedName("message") val message : String?,
	@SerializedName("responseCode") val responseCode : String?,
	@SerializedName("responseMessage") val responseMessage : String?
):Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else SubmitData.CREATOR.createFromParcel(parcel),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	/**
	 * The order here is submitData, message, responseCode, responseMessage, and it must match the
	 * constructor. Because the three strings are read one after another, moving any one of them
	 * would silently swap their values.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (submitData == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			submitData.writeToParcel(parcel, flags)
		}
		parcel.writeString(message)
		parcel.writeString(responseCode)
		parcel.writeString(responseMessage)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Creator<FeedBackSubmitResponse> {
		override fun createFromParcel(parcel: Parcel): FeedBackSubmitResponse {
			return FeedBackSubmitResponse(parcel)
		}

		override fun newArray(size: Int): Array<FeedBackSubmitResponse?> {
			return arrayOfNulls(size)
		}
	}
}
