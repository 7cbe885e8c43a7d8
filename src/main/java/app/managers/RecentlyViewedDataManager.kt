/*
 * Keeps the recently viewed items in memory and persists them through a DataPersister under a
 * fixed key. There is one process-wide instance: init creates it, and getInstance fetches it. The
 * constructor loads the stored entry once. A reset sets memory to null, so the next read reloads
 * from the persister. An update replaces memory and then saves.
 */
package app.managers

import android.content.Context
import com.selravik.base.products.model.RecentlyViewedItems
import com.selravik.network.util.DataPersister
import java.io.IOException
import timber.log.Timber

/**
 * RecentlyViewed Manager which updates and resets the values for recently viewed items.
 */
class RecentlyViewedDataManager private constructor(context: Context) {

    private val persister: DataPersister<RecentlyViewedItems> = DataPersister(context, "recently_viewed_items", RecentlyViewedItems::class.java)

    /**
     * Starts as an empty list, so a missing or failed load still gives empty items rather than
     * null.
     */
    private var recentlyViewedItems: RecentlyViewedItems? = RecentlyViewedItems(ArrayList())

    init {
        try {
            val dataPersister = persister.load()
            // Only element 0 of the loaded list is used; a null or empty result keeps the empty
            // default.
            if (dataPersister != null && dataPersister.isNotEmpty()) {
                recentlyViewedItems = dataPersister[0]
            }
        } catch (e: Exception) {
            Timber.e(e, "List initialization failed")
        }
    }

    /**
     * Returns the list of recently viewed items
     * @return RecentlyViewedItems: List of items, can be null if loading the list fails
     */
    fun getRecentlyViewedItems(): RecentlyViewedItems? {

        var items: RecentlyViewedItems?

        try {
            items = recentlyViewedItems
            // Null only after a reset; the items are then reloaded lazily, with an empty list if
            // nothing is stored.
            if (items == null) {
                val dataPersister = persister.load()
                recentlyViewedItems = RecentlyViewedItems(ArrayList())
                if (dataPersister != null && dataPersister.isNotEmpty()) {
                    recentlyViewedItems = dataPersister[0]
                }
                items = recentlyViewedItems
            }
        } catch (e: IOException) {
            items = null
            Timber.w(e, "Exception occurred while fetching")
        }

        return items
    }

    /**
     * Resets the recentlyviewed item list
     */
    fun resetRecentlyViewedItems() {
        recentlyViewedItems = null

        try {
            persister.reset()
        } catch (e: IOException) {
            Timber.w(e, "Exception occurred while resetting")
        }

    }

    fun updateRecentlyViewedItemList(recentlyViewedItems: RecentlyViewedItems) {
        try {
            // Memory is assigned before saving, so getRecentlyViewedItems returns the new list
            // even if the save throws.
            this.recentlyViewedItems = recentlyViewedItems
            persister.save(recentlyViewedItems)
        } catch (e: IOException) {
            Timber.w(e, "Exception occurred while updating")
        }
    }

    companion object {
        private var INSTANCE: RecentlyViewedDataManager? = null

        @Synchronized
        fun getInstance(): RecentlyViewedDataManager? {
            // Despite the nullable return type, this throws IllegalStateException instead of
            // returning null when init has not run.
            return INSTANCE ?: error("RecentlyViewedDataManager is not initialised, this should be done in your Application class")
        }

        @Synchronized
        fun init(context: Context) {
            // Repeated init calls are ignored, so the first context passed is the one kept.
            if (INSTANCE == null) {
                INSTANCE = RecentlyViewedDataManager(context)
            }
        }
    }

}
