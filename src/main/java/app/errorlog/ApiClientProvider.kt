package app.errorlog

import com.selravik.base.AppConfigManager
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the error-log service, based on the configured logic-app URL. Null when
 * that URL can't serve as a base.
 */
object ApiClientProvider {

    @Volatile
    private var retrofit: Retrofit? = null

    val client: Retrofit?
        get() {
            retrofit?.let { return it }
            return try {
                Retrofit.Builder()
                    .baseUrl(AppConfigManager.getInstance().logicAppUrl)
                    .client(OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .also { retrofit = it }
            } catch (e: RuntimeException) {
                Logger.e(e, "No error-log client")
                null
            }
        }
}
