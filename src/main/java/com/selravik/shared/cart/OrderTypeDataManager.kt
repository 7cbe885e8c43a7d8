/*
 * Keeps one process-wide OrderTypeData in memory, backed by a DataPersister store, and loads the
 * first stored entry when the instance is created. init(context) must run before getInstance(),
 * which throws until then; later init calls are ignored. Reads return the in-memory copy, saves
 * set memory and then write through, and reset swaps in a fresh default and then clears the store.
 * Storage failures are logged and swallowed, so memory can differ from what is on disk.
 */
package com.selravik.shared.cart

import android.content.Context
import com.selravik.network.util.DataPersister
import java.io.IOException
import logging.Logger

class OrderTypeDataManager private constructor(context: Context) {
    private var cachedOrderTypeData: OrderTypeData? = null
    private val dataPersister: DataPersister<OrderTypeData>


    init {
        // The default is set before loading, so the cache stays non-null when load throws or
        // returns an empty list.
        cachedOrderTypeData = OrderTypeData()
        dataPersister = DataPersister(context, "order_type_data",
                OrderTypeData::class.java)
        try {
            val list = dataPersister.load()
            if (!list.isNullOrEmpty())
                cachedOrderTypeData = list[0]
        } catch (e: Exception) {
            Logger.e(e, "List initialization failed")
        }
    }


    companion object {
        private var instance: OrderTypeDataManager? = null

        @Synchronized
        fun getInstance(): OrderTypeDataManager {
            return if (instance != null)
                instance!!
            else
                throw IllegalStateException("ProductAvailabilityDataManager is not initialised," + " this should be done in your Application class")
        }

        @Synchronized
        fun init(context: Context) {
            if (instance == null) {
                instance = OrderTypeDataManager(context)
            }
        }
    }

    val orderTypeData: OrderTypeData
        get() {
            try {
                // Returns the cached object when present; otherwise loads, caches and returns the
                // first stored entry.
                return cachedOrderTypeData ?: dataPersister.load().takeIf {
                        !it.isNullOrEmpty() }?.run {
                    cachedOrderTypeData = this[0]
                    cachedOrderTypeData
                } ?: cachedOrderTypeData!!
            } catch (e: IOException) {
                Logger.w(e, "Exception occurred while fetching")
                return OrderTypeData()
            }

        }

    fun resetOrderTypeData() {
        // This clears storage and sets cachedOrderTypeData back to a default value.
        cachedOrderTypeData = OrderTypeData()
        // Memory is reset first, so callers see defaults even if clearing storage throws.
        try {
            dataPersister.reset()
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while resetting")
        }
    }

    fun saveOrderTypeAgentData(orderTypeData: OrderTypeData) {
        try {
            // The cache is assigned before the write, so a failed save still leaves the new value
            // in memory for this process.
            this.cachedOrderTypeData = orderTypeData
            dataPersister.save(orderTypeData)
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while updating")
        }
    }

}
