/*
 * Holds process-wide product availability settings in memory and persists them through a
 * DataPersister: warehouse code, lead-time and delivery-price factors, selected type and
 * home-delivery address. The cache and persister sit in the companion object, so they are shared
 * statics set up by the single instance that init(context) creates; getInstance() throws until
 * then. Each save helper changes one field on the current data object and writes it back through
 * saveProductAvailabilityData. That method also pushes the address's city and district into
 * LiveData. Reset clears the flags and may post a stock refresh event. It also resets the
 * order-type and delivery-charge managers and the store.
 */
package com.selravik.shared.cart

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.BaseLocation
import com.selravik.network.util.DataPersister
import java.io.IOException
import events.RefreshStockEvent
import org.greenrobot.eventbus.EventBus
import logging.Logger

class ProductAvailabilityManager private constructor(context: Context) {
    /**
     * These two flags live only in memory: they are never persisted, and
     * resetProductAvailabilityData sets both back to false.
     */
    private var needSorting: Boolean = false
    private var cpOrHdNotSupported: Boolean = false
    /**
     * Written only through setSelectedCityAndDistrict; observers read them through the read-only
     * LiveData views below.
     */
    private var mutableSelectedCity = MutableLiveData<BaseLocation>()
    val selectedCity: LiveData<BaseLocation> = mutableSelectedCity
    private var mutableSelectedDistrict = MutableLiveData<BaseLocation>()
    val selectedDistrict: LiveData<BaseLocation> = mutableSelectedDistrict
    var isNeedSorting: Boolean
        get() = needSorting
        set(value) {
            needSorting = value
        }

    var isCPorHDNotSupported: Boolean
        get() = cpOrHdNotSupported
        set(value) {
            cpOrHdNotSupported = value
        }

    companion object {
        /**
         * Starts as a default object, so the getter returns it directly even when nothing was
         * stored or loading failed.
         */
        private var cachedProductAvailabilityData: ProductAvailabilityData? = ProductAvailabilityData()
        private var instance: ProductAvailabilityManager? = null
        private lateinit var mDataPersister: DataPersister<ProductAvailabilityData>

        @JvmStatic
        @Synchronized
        fun getInstance(): ProductAvailabilityManager {
            return if (instance != null)
                instance!!
            else
                throw IllegalStateException("ProductAvailabilityDataManager is not initialised," + " this should be done in your Application class")
        }

        @Synchronized
        fun init(context: Context) {
            if (instance == null) {
                instance = ProductAvailabilityManager(context)
            }
        }
    }

    init {
        mDataPersister = DataPersister(context, "product_availablity_data",
                ProductAvailabilityData::class.java)
        try {
            val list = mDataPersister.load()
            if (!list.isNullOrEmpty())
                cachedProductAvailabilityData = list[0]
        } catch (e: Exception) {
            Logger.e(e, "List initialization failed")
        }

    }

    /**
     * Returns the cached object itself rather than a copy, so any change a caller makes to it
     * alters the cache before it is saved.
     */
    val productAvailabilityData: ProductAvailabilityData
        get() {
            try {
                return cachedProductAvailabilityData ?: mDataPersister.load().takeIf {
                        !it.isNullOrEmpty() }
                    ?.run {
                        cachedProductAvailabilityData = this[0]
                        cachedProductAvailabilityData
                    } ?: cachedProductAvailabilityData!!
            } catch (e: IOException) {
                Logger.w(e, "Exception occurred while fetching")
                return ProductAvailabilityData()
            }

        }
    /**
     * Gives the stored code only when it is non-empty and some type is selected; for example, code
     * "W1" with NOTHING_SELECTED gives null, and an empty code gives null.
     */
    val wareHouseCode: String?
        get() {
            return if (productAvailabilityData.warehouseCode != null && !TextUtils.isEmpty(
                            productAvailabilityData.warehouseCode) && productAvailabilityData.selectedType != SelectedType.NOTHING_SELECTED) {
                productAvailabilityData.warehouseCode
            } else {
                null
            }
        }

    /**
     * Reports 0 while NOTHING_SELECTED, so stored factors take effect only once a type is chosen;
     * deliveryPriceFactor below follows the same rule.
     */
    val leadTimeFactor: Int
        get() {
            return if (productAvailabilityData.selectedType != SelectedType.NOTHING_SELECTED) {
                productAvailabilityData.leadTimeFactor
            } else {
                0
            }
        }

    val deliveryPriceFactor: Int
        get() {
            return if (productAvailabilityData.selectedType != SelectedType.NOTHING_SELECTED) {
                productAvailabilityData.delvieryPriceFactor
            } else {
                0
            }
        }

    /**
     * @param wareHouseCode Sets the warehouse code and persists it
     */

    fun saveWareHouseCode(wareHouseCode: String?) {
        // The fetched object is the cached one, so setting the field updates memory at once, and
        // the save call then persists it and reposts city and district.
        if (getInstance() != null) {
            val productAvailabilityData: ProductAvailabilityData =
                    getInstance().productAvailabilityData
            productAvailabilityData.warehouseCode = wareHouseCode
            getInstance().saveProductAvailabilityData(productAvailabilityData)
        }
    }

    /**
     * @param leadTimeFactor Sets the lead time factor and persists it; ignored when null
     */
    fun saveLeadTimeFactor(leadTimeFactor: Int?) {
        // A null factor leaves both memory and storage unchanged.
        if (getInstance() != null) {
            leadTimeFactor?.let {
                val productAvailabilityData: ProductAvailabilityData =
                        getInstance().productAvailabilityData
                productAvailabilityData.leadTimeFactor = it
                getInstance().saveProductAvailabilityData(productAvailabilityData);
            }
        }
    }

    /**
     * @param delvieryPriceFactor Sets the delivery price factor and persists it; ignored when null
     */
    fun saveDeliveryPriceFactor(delvieryPriceFactor: Int?) {
        if (getInstance() != null && delvieryPriceFactor != null) {
            val productAvailabilityData: ProductAvailabilityData =
                    getInstance().productAvailabilityData
            productAvailabilityData.delvieryPriceFactor = delvieryPriceFactor
            getInstance().saveProductAvailabilityData(productAvailabilityData);
        }
    }

    fun resetProductAvailabilityData() {
        needSorting = false
        cpOrHdNotSupported = false
        // If the cart list returned here is non-empty, a sticky event is posted, so subscribers
        // that register later also receive the stock-unavailable refresh.
        val prepareCartMap = ShoppingCartManager.getInstance().getProductList(555)
        if (prepareCartMap != null && prepareCartMap.isNotEmpty() && prepareCartMap.size > 0) {
            EventBus.getDefault().postSticky(RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE))
        }
        OrderTypeDataManager.getInstance()?.resetOrderTypeData();
        // The city and district posted next come from this fresh default object, not from the
        // previous address.
        cachedProductAvailabilityData = ProductAvailabilityData()
        setSelectedCityAndDistrict(productAvailabilityData.hdAddressWithCityDistrict?.cityArea,
                productAvailabilityData.hdAddressWithCityDistrict?.district)
        try {
            // The delivery-charge reset runs only if clearing this store did not throw
            // IOException.
            mDataPersister.reset()
            DeliveryChargeInfoManager.getInstance()?.resetDeliveryChargeInfo()
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while resetting")
        }

    }

    fun saveProductAvailabilityData(productAvailabilityData: ProductAvailabilityData) {
        try {
            // Cache, then storage, then LiveData: if the write throws, the cache already holds the
            // new data but observers are not notified.
            cachedProductAvailabilityData = productAvailabilityData
            mDataPersister.save(productAvailabilityData)
            setSelectedCityAndDistrict(productAvailabilityData.hdAddressWithCityDistrict?.cityArea,
                    productAvailabilityData.hdAddressWithCityDistrict?.district)
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while updating")
        }

    }

    fun setSelectedCityAndDistrict(city: BaseLocation?, district: BaseLocation?) {
        // postValue hands the update to the main thread, so this may be called from any thread;
        // observers see the values only after that runs.
        mutableSelectedCity.postValue(city)
        mutableSelectedDistrict.postValue(district)
    }
}
