package di.api

import android.content.Context
import android.preference.PreferenceManager
import app.api.ApiRequests
import app.browse.util.getJsonDataFromAsset
import cache2.BaseContainerManager
import com.google.gson.Gson
import com.selravik.base.AppConfigManager
import com.selravik.homescreen.BaseContainer
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.Logger
import retrofit2.Callback

/**
 * Purpose: repository class for handling all the logic of fetching data for the
 * home screen functionality by both local and server data.
 */
class HomeScreenRepository(tortalioAPIHelper: ApiRequests, context: Context) {
    private val apiHelper: ApiRequests = tortalioAPIHelper
    private val context: Context = context
    private var useCachedVersion: Boolean = false

    /**
     * Get instance of BaseContainer Manager to get the home screen data
     *
     * @return instance of BaseContainerManager
     */
    val homeScreenDataManager: BaseContainerManager = BaseContainerManager.getInstance()

    /**
     * Check if the home json should be updated from server and update it.
     */
    fun checkHomeNeedsUpdate() {
        if(!isHomeCacheValid()) {
            loadRemoteHomeScreenData()
        }
    }

    /**
     * Function to load home data from the local json file or from the api.
     */
    fun doSplashTask(skipCache: Boolean) {
        // homeScreenData must already hold a container, or this throws.
        val container = homeScreenDataManager.homeScreenData.value!!
        //explicitly asking for local data or there is no local fallback to remote
        if(skipCache || container.homeScreenComponentList.isEmpty()) {
            loadLocalHomeScreenData()

            //remote data not already loaded or this is local data
        }else if(!isHomeCacheValid() || container.isRemoteData.not()) {
            loadRemoteHomeScreenData()
        }
    }

    /**
     * check if the home cached data is valid and is within the expiry time.
     * it fetches the last updated time from sharedPreferences and compare the difference with the expiry time.
     *
     * @return true if valid. false if invalid.
     */
    fun isHomeCacheValid(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val time = prefs.getLong("home_last_updated_time", 0)
        // Both times are cut to whole seconds before subtracting. For example, 4,600,000 ms now
        // and 1,000,000 ms saved gives 3600 s. With no saved time the default 0 makes the gap the
        // whole current time, so the cache counts as stale.
        val diff = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toSeconds(time)
        // homeDataUpdateTime is compared as a number of seconds.
        return diff < AppConfigManager.getInstance().homeDataUpdateTime
    }

    /**
     * load home screen data from local json file.
     * Uses Gson to parse json in class structure
     */
    fun loadLocalHomeScreenData() {
        val jsonString = getJsonDataFromAsset(context, "local_home_screen_data.json")
        try {
            val baseContainer = Gson().fromJson(jsonString, BaseContainer::class.java)
            // Marking this data as local makes doSplashTask fetch remote data on its next run.
            baseContainer.isRemoteData = false
            homeScreenDataManager.saveBaseContainer(baseContainer)
        } catch (e: Exception) {
            // A parse failure is only printed, and the saved container stays unchanged.
            e.printStackTrace()
        }
    }

    /**
     * Load home screen data from Server.
     * Call externally when need to refresh server data.
     */
    fun loadRemoteHomeScreenData() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        var currentVersion: String? = prefs.getString("home_last_version", "0")
        // The stored version is sent only while the flag is set, and clearing it limits this to
        // one request. Otherwise null is sent.
        if (useCachedVersion) {
            useCachedVersion = false
        } else {
            currentVersion = null
        }
        val call : retrofit2.Call<BaseContainer> =  apiHelper.getHomeScreenData(currentVersion)
        call.enqueue(object : Callback<BaseContainer> {
            override fun onResponse(call: retrofit2.Call<BaseContainer>, response: retrofit2.Response<BaseContainer>) {
                if (response.isSuccessful) {
                    val baseParseObject: BaseContainer? = response.body()
                    // The timestamp is written only for a body with a component list. Errors and
                    // empty bodies keep the cache stale, so the next check tries again.
                    if (baseParseObject?.homeScreenComponentList != null) {
                        baseParseObject.isRemoteData = true
                        homeScreenDataManager.saveBaseContainer(baseParseObject)
                        val timePrefs = PreferenceManager.getDefaultSharedPreferences(context)
                        timePrefs.edit().putLong("home_last_updated_time", System.currentTimeMillis()).apply()
                    }
                }
            }
            // Failures change nothing here, and the next cache check retries.
            override fun onFailure(call: retrofit2.Call<BaseContainer>, t: Throwable) { //data request failed.
            }
        })
    }

    /**
     * execute() blocks the calling thread until the response arrives. This always requests without
     * a version.
     */
    fun loadRemoteHomeScreenDataSynchronous() {
        try {
            val response = apiHelper.getHomeScreenData(null).execute()
            if (response.isSuccessful) {
                val baseParseObject: BaseContainer? = response.body()
                if (baseParseObject?.homeScreenComponentList != null) {
                    baseParseObject.isRemoteData = true
                    homeScreenDataManager.saveBaseContainer(baseParseObject)
                    val timePrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    timePrefs.edit().putLong("home_last_updated_time", System.currentTimeMillis()).apply()
                }
            }
        } catch (e: IOException) {
            // Network and runtime errors are only logged, and the cache timestamp is left as it
            // was.
            Logger.e("Home json fetching failed...")
        } catch (e: RuntimeException) {
            Logger.e("Home json fetching failed...")
        }
    }
}
