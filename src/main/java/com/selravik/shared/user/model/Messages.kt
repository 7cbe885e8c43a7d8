/*
 * Holds lists of display strings that Gson reads from JSON, one nullable list per key, and lets an
 * instance be passed between Android components by flattening it into a Parcel. writeToParcel
 * writes the 24 lists in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, passing them to the constructor by position. The parcel carries no field names, so
 * the two sequences must stay aligned. Null lists come back as null.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Messages(
    @SerializedName("center_label")
    val centerLabel: List<String>?,
    @SerializedName("configurator_button_text")
    val configuratorButtonText: List<String>?,
    @SerializedName("configurator_complete")
    val configuratorComplete: List<String>?,
    @SerializedName("configurator_error")
    val configuratorError: List<String>?,
    @SerializedName("conjoint_best_label")
    val conjointBestLabel: List<String>?,
    @SerializedName("conjoint_card_label")
    val conjointCardLabel: List<String>?,
    @SerializedName("conjoint_error_label")
    val conjointErrorLabel: List<String>?,
    @SerializedName("conjoint_none_label")
    val conjointNoneLabel: List<String>?,
    @SerializedName("conjoint_worst_label")
    val conjointWorstLabel: List<String>?,
    @SerializedName("inputmask")
    val inputmask: List<String>?,
    @SerializedName("l_extreme_label")
    val lExtremeLabel: List<String>?,
    @SerializedName("left_label")
    val leftLabel: List<String>?,
    @SerializedName("maxdiff_attribute_label")
    val maxdiffAttributeLabel: List<String>?,
    @SerializedName("maxdiff_best_label")
    val maxdiffBestLabel: List<String>?,
    @SerializedName("maxdiff_of")
    val maxdiffOf: List<String>?,
    @SerializedName("maxdiff_sets_message")
    val maxdiffSetsMessage: List<String>?,
    @SerializedName("maxdiff_worst_label")
    val maxdiffWorstLabel: List<String>?,
    @SerializedName("na_text")
    val naText: List<String>?,
    @SerializedName("payment_button_text")
    val paymentButtonText: List<String>?,
    @SerializedName("payment-description")
    val paymentDescription: List<String>?,
    @SerializedName("payment-summary")
    val paymentSummary: List<String>?,
    @SerializedName("r_extreme_label")
    val rExtremeLabel: List<String>?,
    @SerializedName("right_label")
    val rightLabel: List<String>?,
    @SerializedName("th_content")
    val thContent: List<String>?
) : Parcelable {
    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // The flags are ignored. writeStringList writes a length and then each string, or -1 for a
    // null list, so a null property is read back as null. Adding, removing or reordering a
    // property needs the same change here and in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(centerLabel)
        out.writeStringList(configuratorButtonText)
        out.writeStringList(configuratorComplete)
        out.writeStringList(configuratorError)
        out.writeStringList(conjointBestLabel)
        out.writeStringList(conjointCardLabel)
        out.writeStringList(conjointErrorLabel)
        out.writeStringList(conjointNoneLabel)
        out.writeStringList(conjointWorstLabel)
        out.writeStringList(inputmask)
        out.writeStringList(lExtremeLabel)
        out.writeStringList(leftLabel)
        out.writeStringList(maxdiffAttributeLabel)
        out.writeStringList(maxdiffBestLabel)
        out.writeStringList(maxdiffOf)
        out.writeStringList(maxdiffSetsMessage)
        out.writeStringList(maxdiffWorstLabel)
        out.writeStringList(naText)
        out.writeStringList(paymentButtonText)
        out.writeStringList(paymentDescription)
        out.writeStringList(paymentSummary)
        out.writeStringList(rExtremeLabel)
        out.writeStringList(rightLabel)
        out.writeStringList(thContent)
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Messages, which is
    // the field Android looks up to rebuild the object.
    companion object CREATOR : Parcelable.Creator<Messages> {
        /**
         * Each createStringArrayList call consumes the next list in write order, and Kotlin
         * evaluates arguments left to right. The first read therefore fills centerLabel and the
         * 24th fills thContent.
         */
        override fun createFromParcel(parcel: Parcel): Messages = Messages(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        /**
         * Allocates a typed array for parcels holding several Messages; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Messages?> = arrayOfNulls(size)
    }
}
