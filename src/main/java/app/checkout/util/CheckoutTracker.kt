/*
 * Builds a Firebase "receive_error" event from an error code, a shortened message and any non-null
 * context fields, then sends it through AnalyticsHelper.
 */
package app.checkout.util

import android.os.Bundle
import app.analytics.AnalyticsHelper

object CheckoutTracker {
    fun trackCheckoutErrorReporting(errorMessageId: String, errorMessage: String, deliveryType: String? = null, screenType: String?, screenName: String?) {
        val params = Bundle()
        params.putString("error_code", errorMessageId)
        var msg: String = errorMessage
        // Messages of 99 or more characters keep their first 96 plus "..": a 150-character message
        // is sent as 98 characters.
        if (errorMessage.length >= 99) {
            msg = errorMessage.substring(0, 96) + ".."
        }
        params.putString("error_message", msg)
        if (deliveryType != null) {
            params.putString("delivery_type", deliveryType)
        }
        if (screenType != null) {
            params.putString("screen_type", screenType)
        }
        if (screenName != null) {
            params.putString("screen_name", screenName)
        }
        AnalyticsHelper.getInstance().firebaseTrack("receive_error", params)
    }
}
