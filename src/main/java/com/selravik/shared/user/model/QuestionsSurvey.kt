/*
 * Holds nine optional Question values that Gson fills from a JSON object keyed by numeric strings,
 * and lets the whole set be passed around as a Parcelable. Each property goes into the Parcel as
 * an int presence flag, followed by that Question's own parcel data only when the flag is 1.
 * CREATOR reads the flags and bodies back in the same fixed order. The two halves must stay in
 * step: adding, removing or reordering a property means changing writeToParcel and
 * createFromParcel identically.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to a Question built from two nulls, so a newly constructed survey starts
 * with no null entries. JSON nulls or a 0 flag in a Parcel can still produce null entries.
 */
data class QuestionsSurvey(
    @SerializedName("254")
    var q254: Question? = Question(null, null),

    @SerializedName("255")
    var q255: Question?= Question(null, null),

    @SerializedName("258")
    var q258: Question?= Question(null, null),

    @SerializedName("259")
    var q259: Question?= Question(null, null),

    @SerializedName("260")
    var q260: Question?= Question(null, null),

    @SerializedName("262")
    var q262: Question?= Question(null, null),

    @SerializedName("274")
    var q274: Question?= Question(null, null),

    @SerializedName("77")
    var q77: Question?= Question(null, null),

    @SerializedName("231")
    var q231: Question?= Question(null, null),

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionsSurvey> = object : Parcelable.Creator<QuestionsSurvey> {
            // Each argument consumes one presence flag and, when that flag is nonzero, one
            // Question body, in constructor order from q254 to q231. A 0 flag restores null, not
            // the default Question.
            override fun createFromParcel(parcel: Parcel) = QuestionsSurvey(
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
            )
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            override fun newArray(size: Int) = arrayOfNulls<QuestionsSurvey?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with q255 null and the rest set, the parcel holds 1 and q254's data, then 0 alone,
     * then 1 and q258's data, and so on through q231.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val optional254 = q254
        if (optional254 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional254.writeToParcel(parcel, flags)
        }

        val optional255 = q255
        if (optional255 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional255.writeToParcel(parcel, flags)
        }

        val optional258 = q258
        if (optional258 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional258.writeToParcel(parcel, flags)
        }

        val optional259 = q259
        if (optional259 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional259.writeToParcel(parcel, flags)
        }

        val optional260 = q260
        if (optional260 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional260.writeToParcel(parcel, flags)
        }

        val optional262 = q262
        if (optional262 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional262.writeToParcel(parcel, flags)
        }

        val optional274 = q274
        if (optional274 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional274.writeToParcel(parcel, flags)
        }

        val optional77 = q77
        if (optional77 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional77.writeToParcel(parcel, flags)
        }

        val optional231 = q231
        if (optional231 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            optional231.writeToParcel(parcel, flags)
        }
    }
}
