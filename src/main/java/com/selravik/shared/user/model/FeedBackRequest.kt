/*
 * Wraps a QuestionsSurvey and a mutable status string, both for Gson and for passing through a
 * Parcel. The survey is written inline after a presence int (0 for null, 1 for present) and read
 * back through QuestionsSurvey.CREATOR, so that class's parcel layout must stay in step with this
 * one.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class FeedBackRequest (
	@SerializedName("questionsSurvey") val questionsSurvey : QuestionsSurvey?,
	@SerializedName("status") var status : String?
):Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else QuestionsSurvey.CREATOR.createFromParcel(parcel),
		parcel.readString()) {
	}

	/**
	 * Status is written last, after all of the survey's values. Because status is a var, the
	 * parcel keeps whatever value it holds at the moment of writing.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (questionsSurvey == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			questionsSurvey.writeToParcel(parcel, flags)
		}
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Creator<FeedBackRequest> {
		override fun createFromParcel(parcel: Parcel): FeedBackRequest {
			return FeedBackRequest(parcel)
		}

		override fun newArray(size: Int): Array<FeedBackRequest?> {
			return arrayOfNulls(size)
		}
	}
}
