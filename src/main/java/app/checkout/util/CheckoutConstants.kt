/*
 * Checkout string constants, a header map, and a test for category or product web links.
 */
package app.checkout.util

import android.net.Uri

object CheckoutConstants {

    val PREFS_NAME = "KSA_PREFS"
    val COLLECTION_POINT = "COLLECTION POINT"
    val DELIVERY = "DELIVERY"
    val DELIVERY_AND_ASSEMBLY = "DELIVERY AND ASSEMBLY"
    val EXPRESS_DELIVERY = "EXPRESS-DELIVERY"
    private val TITLE_KEY = "title"

    /**
     * A getter, so each read builds a new map.
     */
    val additionalHeader : Map<String, String>
        get() = mapOf(
            "Content-Type" to "text/plain",
            "Accept" to "application/vnd.middleware-v1+octet-stream"
        )

    fun isUriForWebsiteDeepLinking(uri: Uri): Boolean {
        // Substring match on the full URI text, so any scheme, prefix or trailing path still
        // matches.
        return (uri.toString().contains("www.shop.example/sa/en/cat/") ||
            uri.toString().contains("www.shop.example/sa/ar/cat/") ||
            uri.toString().contains("www.shop.example/sa/en/p/") ||
            uri.toString().contains("www.shop.example/sa/ar/p/"))
    }
}
