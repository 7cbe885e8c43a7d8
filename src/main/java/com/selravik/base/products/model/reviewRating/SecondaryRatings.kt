/*
 * Holds nine SecondaryRatingData sub-ratings and moves them through an Android Parcel.
 * writeToParcel has each field write itself, in a fixed order, and createFromParcel reads nine
 * values back with SecondaryRatingData.CREATOR in that same order. The parcel carries no field
 * names, so the read order must match the write order exactly. Reordering either list, or adding a
 * field to only one side, would put values into the wrong properties.
 */
package com.selravik.base.products.model.reviewRating

import android.os.Parcel
import android.os.Parcelable

data class SecondaryRatings(val design: SecondaryRatingData,
                            val durability: SecondaryRatingData,
                            val easyOfUse: SecondaryRatingData,
                            val foodEaseOfPreparing: SecondaryRatingData,
                            val sustainabilitySaveEnergyOrWater: SecondaryRatingData,
                            val sustainabilitySortWaste: SecondaryRatingData,
                            val taste: SecondaryRatingData,
                            val valueForMoney: SecondaryRatingData,
                            val workAsExpected: SecondaryRatingData) : Parcelable {

    class SecondaryRatingsCreator : Parcelable.Creator<SecondaryRatings> {
        override fun createFromParcel(parcel: Parcel): SecondaryRatings {
            // Kotlin evaluates constructor arguments left to right, so the first read fills
            // design, the second durability, and so on, mirroring writeToParcel.
            return SecondaryRatings(SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel),
                SecondaryRatingData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SecondaryRatings?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryRatings> = SecondaryRatingsCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        design.writeToParcel(dest, flags)
        durability.writeToParcel(dest, flags)
        easyOfUse.writeToParcel(dest, flags)
        foodEaseOfPreparing.writeToParcel(dest, flags)
        sustainabilitySaveEnergyOrWater.writeToParcel(dest, flags)
        sustainabilitySortWaste.writeToParcel(dest, flags)
        taste.writeToParcel(dest, flags)
        valueForMoney.writeToParcel(dest, flags)
        workAsExpected.writeToParcel(dest, flags)
    }
}
