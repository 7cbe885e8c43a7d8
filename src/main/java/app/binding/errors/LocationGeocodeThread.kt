/*
 * Reverse-geocodes one coordinate pair on its own thread and reports the locality to a Handler.
 * The message's what is 1 with the city under "city". It is 0 with a null city when there is no
 * address, no locality, or an IOException.
 */
package app.binding.errors

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import timber.log.Timber
import java.io.IOException
import java.util.Locale

class LocationGeocodeThread(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val handler: Handler?
) : Thread() {
    override fun run() {
        var result: String? = null
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val address = geocoder.getFromLocation(latitude, longitude, 1)
            if (address != null && address.size > 0) {
                result = address[0].locality
            }
        } catch (e: IOException) {
            Timber.e(e, "Unable connect to Geocoder")
        } finally {
            if (result != null) {
                sendMessage(1, result)
            } else {
                sendMessage(0, null)
            }
        }
    }

    private fun sendMessage(what: Int, city: String?) {
        val message = Message.obtain()
        message.target = handler
        message.what = what
        val bundle = Bundle()
        bundle.putString("city", city)
        message.data = bundle
        message.sendToTarget()
    }
}
