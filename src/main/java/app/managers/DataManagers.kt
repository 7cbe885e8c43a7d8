package app.managers

import android.content.Context

/**
 * Container class holding all different managers
 * This class is a singleton
 *
 * To use this class, just add the following line to your initialise method,
 * DataManagers.getInstance().initManagers(context)
 */
class DataManagers private constructor() {

    fun initManagers(context: Context) {
        // Passes the application context so the long-lived singleton does not hold an Activity.
        RecentlyViewedDataManager.init(context.applicationContext)
    }

    /**
     * Resets all managers in the app.
     */
    fun resetManagers() {
        // Throws if initManagers has not run, because getInstance errors instead of returning
        // null.
        RecentlyViewedDataManager.getInstance()?.resetRecentlyViewedItems()
    }

    companion object {

        private var INSTANCE: DataManagers? = null

        @Synchronized
        fun getInstance(): DataManagers {
            // Created lazily under the class lock.
            if (INSTANCE == null) {
                INSTANCE = DataManagers()
            }
            return INSTANCE as DataManagers
        }
    }

}
