/*
 * Carries one media entry with its tagged products and converts it to and from an Android Parcel.
 * writeToParcel writes six strings, a presence flag for the product list, the products themselves,
 * and then the user name. createFromParcel in the companion reads the same fields in the same
 * order, so the two methods must change together. Each tagged product is written inline through
 * TaggedProduct's own writer and reader, not as a nested Parcelable.
 */
package com.selravik.shared.cart.model.ugc

import android.os.Parcel
import android.os.Parcelable

data class Media(val createdOn: String, val mediaId: String,
          val mediaType: String, val mediaUrl: String,
          val orderBy: String, val provider: String,
          val taggedProducts: List<TaggedProduct>?, val userName: String) : Parcelable {
    /**
     * The no-argument constructor sets every string to empty text and leaves taggedProducts null,
     * which writeToParcel encodes as the 0 flag.
     */
    constructor() : this("","","","", "", "", null, "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdOn)
        parcel.writeString(mediaId)
        parcel.writeString(mediaType)
        parcel.writeString(mediaUrl)
        parcel.writeString(orderBy)
        parcel.writeString(provider)
        // 0 marks a missing list; 1 is followed by the list size and its items
        if (taggedProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taggedProducts.let {
                parcel.writeInt(it.size)
                for (product in it) {
                    product.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            // Each readString result is asserted non-null with !!, so a null string slot in the
            // parcel throws a NullPointerException here.
            val createdOn = parcel.readString()!!
            val mediaId = parcel.readString()!!
            val mediaType = parcel.readString()!!
            val mediaUrl = parcel.readString()!!
            val orderBy = parcel.readString()!!
            val provider = parcel.readString()!!

            var taggedProducts: ArrayList<TaggedProduct>?
            if (parcel.readInt() == 0) {
                taggedProducts = null
            } else {
                val size = parcel.readInt()
                taggedProducts = ArrayList(size)
                // The loop reads exactly the size that was written before the items, so flag 1
                // followed by size 2 consumes two TaggedProduct records before userName is read.
                for (i in 0 until size) {
                    taggedProducts.add(TaggedProduct.createFromParcel(parcel))
                }
            }
            val userName = parcel.readString()!!
            return Media(createdOn, mediaId, mediaType, mediaUrl, orderBy, provider, taggedProducts, userName)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
