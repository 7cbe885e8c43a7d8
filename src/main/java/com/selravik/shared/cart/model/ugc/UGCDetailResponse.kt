/*
 * Wraps a page of Media entries with a status, a response code and text, and paging data, and
 * converts it to and from one Parcel. writeToParcel writes the media count first, then every Media
 * record, then Status, the code, the text and Pagination. createFromParcel reads the same sequence
 * and hands off to each nested type's creator, so all nested records advance one shared stream
 * position.
 */
package com.selravik.shared.cart.model.ugc

import android.os.Parcel
import android.os.Parcelable

data class UGCDetailResponse(val medias: List<Media>, val status: Status,
                             val responseCode: Int, val responseText: String ,
                             val pagination: Pagination) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(medias.size)
        for (item: Media in medias) {
            item.writeToParcel(parcel, flags)
        }

        status.writeToParcel(parcel, flags)
        parcel.writeInt(responseCode)
        parcel.writeString(responseText)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UGCDetailResponse> {
        override fun createFromParcel(parcel: Parcel): UGCDetailResponse {

            // The count sizes the list and bounds the loop. A count of 0 gives an empty list, and
            // the next read is Status.
            val mediaCount: Int = parcel.readInt()
            val medias: ArrayList<Media> = ArrayList(mediaCount)
            for (i in 0 until mediaCount) {
                val media: Media = Media.createFromParcel(parcel)
                medias.add(media)
            }
            val status: Status = Status.createFromParcel(parcel)
            val responseCode: Int = parcel.readInt()
            val responseText: String? = parcel.readString()
            val pagination: Pagination = Pagination.createFromParcel(parcel)
            return UGCDetailResponse(medias, status, responseCode, responseText!!, pagination)
        }

        override fun newArray(size: Int): Array<UGCDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
