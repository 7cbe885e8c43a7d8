package cache2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.homescreen.BaseContainer
import com.selravik.network.util.DataPersister
import java.io.IOException
import logging.Logger

/**
 * A singleton to maintain BaseContainer object reference. This has to be populated
 * by you. This could be done by making a call to [saveBaseContainer] to reconfigure
 * the old object reference or by initializing it once by making a call to [init].
 */

class BaseContainerManager private constructor(context: Context) {
    /**
     * Only the first entry loaded from this store is used, both at startup and after a restart.
     */
    private val persister: DataPersister<BaseContainer> = DataPersister(
        context,
        "home_screen_data",
        BaseContainer::class.java
    )
    private val homeScreenLiveData: MutableLiveData<BaseContainer> = MutableLiveData()
    val homeScreenData: LiveData<BaseContainer> = homeScreenLiveData

    /**
     * Fallback is an empty container, so observers always get a non-null value even when nothing
     * is stored or loading fails.
     */
    private var baseContainer: BaseContainer = BaseContainer(arrayListOf(), false)

    init {
        try {
            val data: MutableList<BaseContainer>? = persister.load()
            if (data != null && data.isNotEmpty()) {
                baseContainer = data[0]
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so a broken store never stops the singleton
            // from being built.
            Logger.e(e, "List initialization failed")
        }
        // postValue can be called from any thread. Observers get the value later, on the main
        // thread.
        homeScreenLiveData.postValue(baseContainer)
    }

    fun saveBaseContainer(baseContainer: BaseContainer) {
        try {
            persister.save(baseContainer)
            // Observers are told only after the save succeeds. On IOException the LiveData keeps
            // its previous value.
            homeScreenLiveData.postValue(baseContainer)
        } catch (e: IOException) {
            Logger.w(e, "Exception occurred while updating")
        }
    }

    companion object {
        private var instance: BaseContainerManager? = null

        @Synchronized
        fun getInstance(): BaseContainerManager {
            // Throws IllegalStateException until init has run.
            checkNotNull(instance) { "BaseContainerManager is not initialised, this should be done in your Application class" }
            return instance!!
        }

        @Synchronized
        fun init(context: Context) {
            // Later init calls are ignored, so the first context passed stays in use.
            if (instance == null) {
                instance = BaseContainerManager(context)
            }
        }
    }
}
