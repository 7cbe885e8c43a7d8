/*
 * Carries the stock check request built by ProductAvailabilityData, with Gson names fixed by
 * SerializedName so renaming a property does not change the JSON. Home delivery fills either
 * addressId or cityId and districtId, and click and collect fills the collection point fields.
 * Both modes may also carry a warehouse code and the two factors.
 */
package com.selravik.shared.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selravik.network.util.Persistable

class StockCheckParameters() : Parcelable, Persistable {

    /**
     * Both factors start at 0 rather than null, unlike the other numeric fields.
     */
    @SerializedName("delvieryPriceFactor")
    var delvieryPriceFactor: Int? = 0

    @SerializedName("leadTimeFactor")
    var leadTimeFactor: Int? = 0

    @SerializedName("addressId")
    var addressId: Int? = null

    @SerializedName("cityId")
    var cityId: Int? = null

    @SerializedName("districtId")
    var districtId: Int? = null

    @SerializedName("deliveryType")
    var deliveryType: String? = null

    @SerializedName("collectionPointType")
    var collectionPointType: String? = null

    @SerializedName("collectionPointId")
    var collectionPointId: Int? = null

    @SerializedName("warehouseCode")
    var warehouseCode: String? = null

    /**
     * Reads back in the exact order writeToParcel writes, which differs from declaration order;
     * readValue with as? Int turns a written null back into null.
     */
    constructor(parcel: Parcel) : this() {
        addressId = parcel.readValue(Int::class.java.classLoader) as? Int
        cityId = parcel.readValue(Int::class.java.classLoader) as? Int
        districtId = parcel.readValue(Int::class.java.classLoader) as? Int
        deliveryType = parcel.readString()
        collectionPointType = parcel.readString()
        collectionPointId = parcel.readValue(Int::class.java.classLoader) as? Int
        warehouseCode = parcel.readString()
        delvieryPriceFactor = parcel.readValue(Int::class.java.classLoader) as? Int
        leadTimeFactor = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue is used for the nullable Ints so that null survives the round trip; a new field
     * must be added at the same position here and in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(addressId)
        parcel.writeValue(cityId)
        parcel.writeValue(districtId)
        parcel.writeString(deliveryType)
        parcel.writeString(collectionPointType)
        parcel.writeValue(collectionPointId)
        parcel.writeString(warehouseCode)
        parcel.writeValue(delvieryPriceFactor)
        parcel.writeValue(leadTimeFactor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every instance reports the same id, the class's simple name.
     */
    override val id: String get() {
        return StockCheckParameters::class.java.simpleName
    }

    companion object CREATOR : Parcelable.Creator<StockCheckParameters> {
        override fun createFromParcel(parcel: Parcel): StockCheckParameters {
            return StockCheckParameters(parcel)
        }

        override fun newArray(size: Int): Array<StockCheckParameters?> {
            return arrayOfNulls(size)
        }
    }
}
