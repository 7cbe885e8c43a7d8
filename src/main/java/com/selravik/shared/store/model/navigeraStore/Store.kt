/*
 * Models one store parsed from JSON and passes it through a Parcel, with writeToParcel and CREATOR
 * walking the eleven constructor values in the same fixed order. Nested objects use their own
 * parcel code, and Persistable sees the store number as its id.
 */
package com.selravik.shared.store.model.navigeraStore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selravik.network.util.Persistable

data class Store(
        val address: Address,
        val buClassification: BuClassification,
        var displayName: String,
        val displayNameAlternate: String,
        val extras: Extras,
        val hours: Hours,
        @SerializedName("id")
        val storeNo: String,
        val lat: String,
        val lng: String,
        val name: String,
        val stockInfo: StockInfo) : Parcelable,
    Persistable {

  /**
   * Declared in the body, not the constructor, so it is left out of the Parcel and of data class
   * equality; a store rebuilt from a Parcel always starts unselected.
   */
  @set:JvmName("setIsStoreSelected")
  var isStoreSelected:Boolean=false

  /**
   * The JVM transient flag makes Gson skip this field, and it is not parceled either, so it goes
   * back to "-1" after a round trip.
   */
  @Transient
  var storeDistance:String = "-1"

  override val id: String
    get() = storeNo

  override fun writeToParcel(out: Parcel, flags: Int) {
    address.writeToParcel(out, flags)
    buClassification.writeToParcel(out, flags)
    out.writeString(displayName)
    out.writeString(displayNameAlternate)
    extras.writeToParcel(out, flags)
    hours.writeToParcel(out, flags)
    out.writeString(storeNo)
    out.writeString(lat)
    out.writeString(lng)
    out.writeString(name)
    stockInfo.writeToParcel(out, flags)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Store> = object:Parcelable.Creator<Store> {
      // Reads in the exact order that writeToParcel writes; moving one read would misalign every
      // later field.
      override fun createFromParcel(input:Parcel):Store = Store(Address.CREATOR.createFromParcel(
          input), BuClassification.CREATOR.createFromParcel(input), input.readString()!!,
          input.readString()!!, Extras.CREATOR.createFromParcel(input),
          Hours.CREATOR.createFromParcel(input), input.readString()!!, input.readString()!!,
          input.readString()!!, input.readString()!!, StockInfo.CREATOR.createFromParcel(input))

      override fun newArray(size:Int) = arrayOfNulls<Store>(size)
    }
  }
}
