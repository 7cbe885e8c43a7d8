/*
 * Bundles one response: lists of detection, identification, text and barcode results plus a
 * numeric code and a message, parsed by Gson from the annotated keys. To cross Android component
 * boundaries it writes each list element inline with that element type's own writeToParcel and
 * rebuilds it with the matching CREATOR. The reader relies on the sizes written here to know how
 * many elements to consume. Fields must be read back in the order they are written: detect,
 * identify, text, barcode, responseCode, responseText.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VSResponse(
    @SerializedName("detect")
    val detectList: List<Detect>? = emptyList(),
    @SerializedName("identify")
    val identifyList: List<Identify>? = emptyList(),
    @SerializedName("text")
    var text: List<Text>? = emptyList(),
    @SerializedName("barcode")
    var barcode: List<Barcode>? = emptyList(),
    @SerializedName("responseCode")
    val responseCode: Int? = 0,
    @SerializedName("responseText")
    val responseText: String? = ""
) : Parcelable {
    // each nullable value is preceded by a presence flag, lists additionally by their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Detect.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Identify.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Text.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Barcode.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )
    /**
     * For a list of two Identify items the output is 1, 2, then the two encodings back to back; an
     * empty list writes 1, 0, which the constructor turns back into an empty list rather than
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val detectList = detectList
        if (detectList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detectList.size)
            for (detect in detectList) {
                detect.writeToParcel(parcel, flags)
            }
        }
        val identifyList = identifyList
        if (identifyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(identifyList.size)
            for (identify in identifyList) {
                identify.writeToParcel(parcel, flags)
            }
        }
        val text = text
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(text.size)
            for (item in text) {
                item.writeToParcel(parcel, flags)
            }
        }
        val barcode = barcode
        if (barcode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(barcode.size)
            for (item in barcode) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The flag lets a missing code come back as null rather than 0, which is also the default
        // value.
        val responseCode = responseCode
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        // responseText needs no flag because writeString and readString already carry null.
        parcel.writeString(responseText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VSResponse> {
        override fun createFromParcel(parcel: Parcel): VSResponse {
            return VSResponse(parcel)
        }

        override fun newArray(size: Int): Array<VSResponse?> {
            return arrayOfNulls(size)
        }
    }
}
