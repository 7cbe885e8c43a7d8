/*
 * Keeps the cart's delivery charge options in a process-wide singleton backed by a DataPersister
 * store under the key "delivery_charge_info". init(context) must run once before getInstance(),
 * which throws otherwise. Saving wraps a list of charges in one DeliveryChargeInfoList. The read
 * methods reload the store on every call and take its first entry, and getDeliveryChargeInfo picks
 * the charge whose type matches the delivery mode selected in ProductAvailabilityManager.
 */
package com.selravik.shared.cart

import android.content.Context
import com.selravik.network.util.DataPersister
import com.selravik.shared.cart.model.DeliveryChargeInfo
import com.selravik.shared.cart.model.DeliveryChargeInfoList
import logging.Logger
import java.io.IOException

class DeliveryChargeInfoManager private constructor(context: Context) {
    private var cachedChargeInfoList: DeliveryChargeInfoList = DeliveryChargeInfoList()
    private var cachedChargeInfo = DeliveryChargeInfo()
    private val persister: DataPersister<DeliveryChargeInfoList>

    init {
        persister = DataPersister(
            context, "delivery_charge_info",
            DeliveryChargeInfoList::class.java
        )
        // A failed load at startup is only logged, so the manager still starts with the empty
        // default list.
        try {
            var chargeInfoList = persister.load()
            if (chargeInfoList != null && !chargeInfoList.isEmpty()) {
                cachedChargeInfoList = chargeInfoList[0]
            }
        } catch (ex: Exception) {
            Logger.e(ex, "List initialization failed")
        }
    }

    fun getDeliveryChargeDetail(): MutableList<DeliveryChargeInfo> {
        var deliveryChargeInfoList: MutableList<DeliveryChargeInfo> = ArrayList()
        // Reads the store afresh instead of the cache; with nothing saved, the result is a new
        // empty list.
        if (persister.load() != null && persister.load().size > 0) {
            deliveryChargeInfoList = persister.load()[0].deliveryChargeInfoList
        }
        return deliveryChargeInfoList
    }

    /**
     * Home delivery matches a charge of type "DELIVERY" and click and collect matches "COLLECTION
     * POINT", both ignoring case, and the first match in list order wins. With no match, no
     * selection or no ProductAvailabilityManager instance, the cached charge is returned. An
     * IOException yields a new empty DeliveryChargeInfo.
     */
    fun getDeliveryChargeInfo(): DeliveryChargeInfo {
        var delivery = cachedChargeInfo
        try {
            if (persister.load() != null && persister.load().size > 0) {
                var deliveryList = persister.load()[0].deliveryChargeInfoList
                if (deliveryList != null && !deliveryList.isEmpty()) {
                    if (ProductAvailabilityManager.getInstance() != null) {
                        val selectedType =
                            ProductAvailabilityManager.getInstance()!!.productAvailabilityData.selectedType
                        for (deliveryInfo in deliveryList) {
                            if (selectedType == SelectedType.HOME_DELIVERY_BUTTON && deliveryInfo.type.equals(
                                    "DELIVERY", ignoreCase = true
                                )
                            )
                                return deliveryInfo
                            else if (selectedType == SelectedType.CLICK_AND_COLLECT_BUTTON && deliveryInfo.type.equals(
                                    "COLLECTION POINT", ignoreCase = true
                                )
                            )
                                return deliveryInfo
                        }

                    }

                }
            }
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while fetching")
            return DeliveryChargeInfo()
        }
        return delivery
    }

    /**
     * Clears both in-memory caches before wiping the store; an IOException from the store is
     * logged and swallowed.
     */
    fun resetDeliveryChargeInfo() {
        try {
            cachedChargeInfo = DeliveryChargeInfo()
            cachedChargeInfoList = DeliveryChargeInfoList()
            persister.reset()
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while resetting")
        }
    }

    /**
     * Replaces whatever was stored with a single entry holding this list; the in-memory caches are
     * left unchanged.
     */
    fun saveDeliveryChargeInfo(deliveryChargeInfo: List<DeliveryChargeInfo>) {
        try {
            val dcInfoList = DeliveryChargeInfoList()
            dcInfoList.deliveryChargeInfoList = deliveryChargeInfo
            persister.save(dcInfoList)
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while updating")
        }
    }

    companion object {
        private var instance: DeliveryChargeInfoManager? = null

        @Synchronized
        fun getInstance(): DeliveryChargeInfoManager {
            return instance ?: throw IllegalStateException("ProductAvailabilityDataManager is not initialised, this should be done in your Application class")
        }

        /**
         * Only the first call creates the instance; later calls, and their context, are ignored.
         */
        @Synchronized
        fun init(context: Context) {
            if (instance == null) {
                instance =
                    DeliveryChargeInfoManager(
                        context
                    )
            }
        }
    }
}
