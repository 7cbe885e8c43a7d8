package cache2

import android.content.Context
import android.text.format.DateUtils
import com.selravik.homescreen.SplashScreenResponse
import com.selravik.network.util.DataPersister
import java.io.IOException
import logging.Logger

/**
 * A singleton to maintain SplashScreenResponse object reference. This has to be populated
 * by you. This could be done by making a call to [saveSplashScreenResponse] to reconfigure
 * the old object reference or by initializing it once by making a call to [init].
 *
 * The cached data would be reset over [getSplashScreenResponse] call if the time
 * difference between current time and cached time is more than a day implying
 * the cached data has expired.
 *
 */
class SplashScreenDataManager private constructor(context: Context) {
    private val persister: DataPersister<SplashScreenResponse> = DataPersister(
        context,
        "splash_screen_data",
        SplashScreenResponse::class.java
    )

    /**
     * Starts as an empty response rather than null, and stays that way when nothing is stored.
     */
    private var splashScreenResponse: SplashScreenResponse? = SplashScreenResponse()

    init {
        try {
            val data: MutableList<SplashScreenResponse>? = persister.load()
            if (data != null && data.isNotEmpty()) {
                splashScreenResponse = data[0]
            }
        } catch (e: Exception) {
            Logger.e(e, "List initialization failed")
        }
    }

    /**
     * Returns boolean response stating if cache data is valid or not
     * @return Boolean
     */
    private fun isSplashScreenCacheValid(): Boolean {
        // A response missing either splashTxtAr or splashTxtEn counts as invalid, whatever its
        // age. A null response also fails here, which keeps the !! below from throwing.
        if (splashScreenResponse?.splashTxtAr.isNullOrEmpty() ||
            splashScreenResponse?.splashTxtEn.isNullOrEmpty()
        ) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        val updatedTime: Long = splashScreenResponse!!.lastUpdatedTime

        // 86400000 ms is 24 hours. If lastUpdatedTime is 1000, the cache is valid until the clock
        // reads 86400999. A lastUpdatedTime in the future gives a negative difference and still
        // counts as valid.
        return currentTime - updatedTime < DateUtils.DAY_IN_MILLIS
    }

    /**
     * function to get default cached splash screen data
     * @return SplashScreenResponse
     */
    fun getSplashScreenResponse(): SplashScreenResponse? {
        var response: SplashScreenResponse? = null
        try {
            response = if (isSplashScreenCacheValid()) {
                splashScreenResponse ?: run {
                    val data: MutableList<SplashScreenResponse>? = persister?.load()
                    if (data != null && data.isNotEmpty()) {
                        splashScreenResponse = data[0]
                    }
                    splashScreenResponse
                }

            } else {
                // An expired or incomplete cache is wiped from memory and from disk, and callers
                // get null.
                resetSplashScreenResponse()
                null
            }

        } catch (e: IOException) {
            // On IOException the response stays null.
            Logger.w(e, "Exception occurred while fetching")
        }
        return response
    }

    /**
     * function to reset default cached splash screen data
     */
    fun resetSplashScreenResponse() {
        // Memory is reset before the disk, so the in-memory reset holds even when the disk reset
        // fails.
        splashScreenResponse = SplashScreenResponse()
        try {
            persister?.reset()
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while resetting")
        }
    }

    /**
     * function to save and set [splashScreenResponse] object
     * @param splashScreenResponse
     */
    fun saveSplashScreenResponse(splashScreenResponse: SplashScreenResponse) {
        try {
            // The field is set before persisting, so it holds the new response even when save
            // throws.
            this.splashScreenResponse = splashScreenResponse
            persister?.save(splashScreenResponse)
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while updating")
        }
    }

    companion object {
        private var instance: SplashScreenDataManager? = null

        @Synchronized
        fun getInstance(): SplashScreenDataManager? {
            // This logs and returns null instead of throwing, unlike BaseContainerManager, so
            // callers must handle null.
            instance ?: Logger.e("SplashScreenDataManager is not initialised, this should be done in your Application class")
            return instance
        }

        @Synchronized
        fun init(context: Context) {
            if (instance == null) {
                instance = SplashScreenDataManager(context)
            }
        }
    }
}
