package app.api

import android.content.Context

import com.selravik.network.util.NetworkUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * This Interceptor adds the max- stale cache header value for the offline requests
 */
class CacheControlInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Offline requests carry the cache header before they run, so OkHttp can serve them from its
        // cache. The headers are also written onto the response, so they control how long OkHttp's
        // cache may reuse it.
        val isConnected = NetworkUtil.isConnectionAvailable(context)
        val request = if (isConnected) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=${60 * 60 * 24 * 28}")
                .build()
        }
        val originalResponse = chain.proceed(request)
        return if (isConnected) {
            val maxAge = 60 // read from cache for 1 minute
            originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            val maxStale =
                60 * 60 * 24 * 28 // tolerate 4-weeks stale
            originalResponse.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
