/*
 * Holds one product of a combination as a data record that Android can pass between components in
 * a Parcel. The secondary constructor, reached through CREATOR, rebuilds an instance by reading
 * fields in the exact order writeToParcel writes them, so the two must change together. Stock
 * status is looked up on demand from the ProductService singleton using retailItemComm.
 */
package com.selravik.shared.cart.model.localcombination

import android.os.Parcel
import android.os.Parcelable
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailability
import com.selravik.shared.products.service.ProductService

data class CombinationProduct(
    var isChecked: Boolean = false,
    val isBuyableOnline: Boolean = false,
    val itemAvailability: String = "",
    val itemNo: String = "",
    val itemType: String = "",
    val quantity: String = "",
    val registerDate: String = "",
    val retailItemComm: RetailItemCommunication,
    val sortNo: String = "",
    val stockAvailability: StockAvailability? = null,
    val updateDate: String = ""
) : Parcelable {
    /**
     * Reads in write order: two booleans stored as ints, where any nonzero value means true, then
     * strings and parcelables. A null string or a missing retailItemComm makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        itemAvailability = parcel.readString()!!,
        itemNo = parcel.readString()!!,
        itemType = parcel.readString()!!,
        quantity = parcel.readString()!!,
        registerDate = parcel.readString()!!,
        retailItemComm = parcel.readParcelable(CombinationProduct::class.java.classLoader)!!,
        sortNo = parcel.readString()!!,
        stockAvailability = parcel.readParcelable(CombinationProduct::class.java.classLoader),
        updateDate = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 because the constructor decodes them with != 0.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isBuyableOnline) 1 else 0)
        parcel.writeString(itemAvailability)
        parcel.writeString(itemNo)
        parcel.writeString(itemType)
        parcel.writeString(quantity)
        parcel.writeString(registerDate)
        parcel.writeParcelable(retailItemComm, flags)
        parcel.writeString(sortNo)
        // This may write null, which the constructor reads back into the nullable field.
        parcel.writeParcelable(stockAvailability, flags)
        parcel.writeString(updateDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object under the name CREATOR to unmarshal instances.
     */
    companion object CREATOR : android.os.Parcelable.Creator<CombinationProduct> {
        override fun createFromParcel(parcel: Parcel): CombinationProduct {
            return CombinationProduct(parcel)
        }

        override fun newArray(size: Int): Array<CombinationProduct?> {
            return arrayOfNulls(size)
        }
    }

    // Returns null when the stock status can't be determined.
    fun productStockStatus(): ProductService.STOCK_STATUS? {
        // Every exception, including one from getInstance, is caught here.
        return try {
            ProductService.getInstance().getStockStatus(retailItemComm)
        } catch (e: Exception) {
            null
        }
    }


}
