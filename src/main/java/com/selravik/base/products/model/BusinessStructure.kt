/*
 * Carries six nullable business, product area and range area names and numbers, filled by Gson
 * from the JSON key on each field and flattened to a Parcel. writeToParcel and CREATOR handle the
 * six strings in one fixed order, so the two must always change together.
 */
package com.selravik.base.products.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusinessStructure(
        @field:SerializedName("HomeFurnishingBusinessName") val homeFurnishingBusinessName: String? = null,
        @field:SerializedName("HomeFurnishingBusinessNo") val homeFurnishingBusinessNo: String? = null,
        @field:SerializedName("ProductAreaName") val productAreaName: String? = null,
        @field:SerializedName("ProductAreaNo") val productAreaNo: String? = null,
        @field:SerializedName("ProductRangeAreaName") val productRangeAreaName: String? = null,
        @field:SerializedName("ProductRangeAreaNo") val productRangeAreaNo: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(homeFurnishingBusinessName)
            writeString(homeFurnishingBusinessNo)
            writeString(productAreaName)
            writeString(productAreaNo)
            writeString(productRangeAreaName)
            writeString(productRangeAreaNo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessStructure> = object :
                Parcelable.Creator<BusinessStructure> {

            // Kotlin evaluates arguments left to right, so each readString fills the parameter
            // matching its write position; null strings come back as null.
            override fun createFromParcel(parcel: Parcel) = BusinessStructure(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<BusinessStructure?> {
                return arrayOfNulls(size)
            }

        }
    }
}
