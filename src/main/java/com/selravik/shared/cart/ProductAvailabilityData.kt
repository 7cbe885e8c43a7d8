/*
 * Holds the shopper's chosen fulfilment mode and the address or collection point behind it, and
 * turns that choice into a StockCheckParameters request through getStockCheckParams. It can cross
 * process boundaries as a Parcelable and be saved as a Persistable. The warehouse code and the
 * delivery-price and lead-time factors placed in the request come from the
 * ProductAvailabilityManager singleton, not from this object's own fields.
 */
package com.selravik.shared.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.UserAddress
import com.selravik.network.util.Persistable

class ProductAvailabilityData() : Parcelable, Persistable {

    var selectedType = SelectedType.NOTHING_SELECTED
    var hdAddressWithCityDistrict: UserAddress? = null
    var hdSelectedAddress: UserAddress? = null
    var cpCity: CollectionBaseAddress? = null
    var cpCollectionPoint: CollectionPoints? = null
    var warehouseCode: String? = null
    var delvieryPriceFactor: Int = 0
    var leadTimeFactor: Int = 0

    @SerializedName("stockCheckParameters")
    @Expose
    private var stockCheckParameters: StockCheckParameters? = null

    /**
     * Fields are read in exactly the order writeToParcel writes them; selectedType is not in the
     * parcel, so a rebuilt copy starts at NOTHING_SELECTED.
     */
    constructor(parcel: Parcel) : this() {
        hdAddressWithCityDistrict = parcel.readParcelable(UserAddress::class.java.classLoader)
        hdSelectedAddress = parcel.readParcelable(UserAddress::class.java.classLoader)
        cpCity = parcel.readParcelable(CollectionBaseAddress::class.java.classLoader)
        cpCollectionPoint = parcel.readParcelable(CollectionPoints::class.java.classLoader)
        warehouseCode = parcel.readString()
        delvieryPriceFactor = parcel.readInt()
        leadTimeFactor = parcel.readInt()
        stockCheckParameters = parcel.readParcelable(StockCheckParameters::class.java.classLoader)
    }

    /**
     * Resets the selection and its addresses but leaves the two factors and the last built stock
     * check parameters as they are.
     */
    fun clearData() {
        hdSelectedAddress = null
        hdAddressWithCityDistrict = null
        cpCity = null
        cpCollectionPoint = null
        selectedType = SelectedType.NOTHING_SELECTED
        warehouseCode = null
    }

    /**
     * Builds a new StockCheckParameters on each call and also stores it in the serialised field.
     * The warehouse code and factors are copied only when the manager exists and reports a
     * non-empty warehouse code; with no manager the safe-call chain yields null, isNullOrEmpty is
     * true and the factors stay at 0.
     */
    fun getStockCheckParams(): StockCheckParameters? {
        when (selectedType) {
            SelectedType.NOTHING_SELECTED -> return null
            SelectedType.HOME_DELIVERY_BUTTON -> {
                stockCheckParameters = StockCheckParameters()
                if (ProductAvailabilityManager.getInstance()?.wareHouseCode.isNullOrEmpty().not()) {
                    stockCheckParameters?.warehouseCode =
                        ProductAvailabilityManager.getInstance()?.wareHouseCode
                    stockCheckParameters?.leadTimeFactor =
                        ProductAvailabilityManager.getInstance()?.leadTimeFactor
                    stockCheckParameters?.delvieryPriceFactor =
                        ProductAvailabilityManager.getInstance()?.deliveryPriceFactor
                }
                stockCheckParameters?.deliveryType = HOME_DELIVERY
                // A city-and-district address takes precedence; otherwise hdSelectedAddress and
                // its addressId must be set and numeric, for example "42" becomes 42, or this
                // throws.
                if (hdAddressWithCityDistrict != null) {
                    stockCheckParameters?.cityId = hdAddressWithCityDistrict!!.cityArea.id
                    stockCheckParameters?.districtId = hdAddressWithCityDistrict!!.district.id
                } else {
                    stockCheckParameters?.addressId = hdSelectedAddress!!.addressId!!.toInt()
                }

                return stockCheckParameters
            }
            SelectedType.CLICK_AND_COLLECT_BUTTON -> {
                stockCheckParameters = StockCheckParameters()
                stockCheckParameters?.deliveryType = CLICK_N_COLLECT
                // Click and collect requires cpCollectionPoint to be set; a null value throws
                // here.
                stockCheckParameters?.collectionPointId = cpCollectionPoint!!.id
                stockCheckParameters?.collectionPointType = cpCollectionPoint!!.deliveryType
                if (ProductAvailabilityManager.getInstance()?.wareHouseCode.isNullOrEmpty().not()) {
                    stockCheckParameters?.warehouseCode =
                        ProductAvailabilityManager.getInstance()?.wareHouseCode
                    stockCheckParameters?.leadTimeFactor =
                        ProductAvailabilityManager.getInstance()?.leadTimeFactor
                    stockCheckParameters?.delvieryPriceFactor =
                        ProductAvailabilityManager.getInstance()?.deliveryPriceFactor
                }
                return stockCheckParameters
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hdAddressWithCityDistrict, flags)
        parcel.writeParcelable(hdSelectedAddress, flags)
        parcel.writeParcelable(cpCity, flags)
        parcel.writeParcelable(cpCollectionPoint, flags)
        parcel.writeString(warehouseCode)
        parcel.writeInt(delvieryPriceFactor)
        parcel.writeInt(leadTimeFactor)
        parcel.writeParcelable(stockCheckParameters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two constants are the deliveryType values placed in the request by getStockCheckParams.
     */
    companion object CREATOR : Parcelable.Creator<ProductAvailabilityData> {
        const val HOME_DELIVERY = "HOME_DELIVERY"
        const val CLICK_N_COLLECT = "COLLECTION_POINT"

        override fun createFromParcel(parcel: Parcel): ProductAvailabilityData {
            return ProductAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<ProductAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The persistence id is the simple name of the CREATOR companion's class, the same for every
     * instance.
     */
    override val id: String get() {
        return ProductAvailabilityData.CREATOR::class.java.simpleName
    }
}
