/*
 * Stops requests before they reach the network when the device has no connection, and tells the
 * user with a custom toast. intercept checks connectivity first. On failure it posts showToast to
 * the main looper through showNetworkToast and throws NoConnectivityException, so no later
 * interceptor and no network call runs. showToast picks one of four messages from two things: the
 * retry flag, and whether the store cache reports being in store while config has Wi-Fi enabled.
 */
package app.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.selravik.ksa.tortalio.R
import app.store2.StoreCache
import com.selravik.base.AppConfigManager
import com.selravik.network.util.NetworkUtil
import com.tortalio.api.data.remote.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * This is interceptor is for handling the network connectivity changes. Checks the network is lost
 * or not, If no connection then through the No network exception else procced with the request.
 */
internal class ConnectivityInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The toast is posted asynchronously, so the exception is thrown without waiting for it to
        // appear; intercept always passes false as the retry flag.
        if (!NetworkUtil.isConnectionAvailable(context)) {
            showNetworkToast(false, context)
            throw NoConnectivityException()
        }
        val original = chain.request()
        // Rebuilding from newBuilder with no changes passes the request on as it was.
        val request = original.newBuilder().build()
        return chain.proceed(request)
    }

    fun showNetworkToast(isRetry: Boolean, context: Context) {
        // intercept can run off the main thread, so the toast is built and shown on the main
        // looper instead.
        Handler(Looper.getMainLooper()).post {
            showToast(context, isRetry)
        }
    }

    private fun showToast(context: Context, isRetry: Boolean) {
        val toast = Toast(context)
        val toastLayout = LayoutInflater.from(context).inflate(R.layout.network_error_toast_view, null)
        val toastText = toastLayout.findViewById<TextView>(R.id.error_toast_text)
        if (isRetry) {
            if (StoreCache.getInstance().isInStore && AppConfigManager.getInstance().isWifiEnabled) {
                toastText.text = context.getString(R.string.retryWithWifi)
            } else {
                toastText.text = context.getString(R.string.retryDefault)
            }
        } else {
            if (StoreCache.getInstance().isInStore && AppConfigManager.getInstance().isWifiEnabled) {
                toastText.text = context.getString(R.string.wifiDefault)
            } else {
                toastText.text = context.getString(R.string.fallback)
            }
        }
        toast.view = toastLayout
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }
}
