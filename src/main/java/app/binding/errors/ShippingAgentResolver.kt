/*
 * Picks a shipping agent name from app configuration by trigger point, package type and assembly
 * flag. It also checks text against URL patterns and sends the resolved agent to analytics.
 * trackOrderType reuses getShippingAgent, feeding it the stored order type data and the checkout
 * trigger point. Address checking uses the configured regex when one is set and the built-in
 * UrlPatternHolder pattern otherwise.
 */
package app.binding.errors

import android.text.TextUtils
import analytics.tracking.AnalyticsTracker
import com.selravik.base.AppConfigManager
import com.selravik.shared.cart.OrderTypeDataManager
import com.tortalio.api.managers.CheckoutManager
import java.util.regex.Pattern

object ShippingAgentResolver {

    fun getShippingAgent(
        agent: CheckoutManager.TriggerPoint,
        type: String?,
        isAssembly: Boolean
    ): String {
        // Any trigger point other than pickup or home delivery falls through to the empty string
        // at the end.
        if (agent == CheckoutManager.TriggerPoint.FROM_PICKUP) {
            // Type comparison ignores case, so "pallet" also matches; a null type takes the parcel
            // branch.
            return if (type?.equals("Pallet", ignoreCase = true) == true) {
                AppConfigManager.getInstance().collectionPointPalletOnly
            } else {
                AppConfigManager.getInstance().collectionPointParcelOnly
            }
        } else if (agent == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
            return if (isAssembly) {
                if (type?.equals("Pallet", ignoreCase = true) == true) {
                    AppConfigManager.getInstance().homeDeliveryPalletAssemblyOnly
                } else {
                    AppConfigManager.getInstance().homeDeliveryParcelAssemblyOnly
                }
            } else {
                if (type?.equals("Pallet", ignoreCase = true) == true) {
                    AppConfigManager.getInstance().homeDeliveryPalletOnly
                } else {
                    AppConfigManager.getInstance().homeDeliveryParcelOnly
                }
            }
        }
        return ""
    }

    /**
     * Returns true only when the text matches neither the URL validator nor the looser
     * scheme/www/.com/.sa check. For example, "shop.com" matches the validator, so the result is
     * false, while "Street 5" matches neither, so the result is true.
     */
    fun isValidAddress(address: String): Boolean {
        var isInvalid = false
        val urlValidator = if (TextUtils.isEmpty(AppConfigManager.getInstance().urlRegex)) {
            UrlPatternHolder.URL_VALIDATOR
        } else {
            Pattern.compile(AppConfigManager.getInstance().urlRegex)
        }

        if (!urlValidator.matcher(address).matches()) {
            val pattern = Pattern.compile("^.*?(www.|http://|https://|\\.com|\\.sa).*$")
            isInvalid = !pattern.matcher(address).matches()
        }
        return isInvalid
    }

    fun trackOrderType(isAssembly: Boolean, cartValue: String) {
        // When no order type data manager instance exists, nothing is tracked.
        if (OrderTypeDataManager.getInstance() != null) {
            val orderTypeData = OrderTypeDataManager.getInstance()!!.orderTypeData
            AnalyticsTracker.trackOrderAndShippingAgentUpdate(
                "shipping_agent_updated",
                getShippingAgent(
                    CheckoutManager.getInstance().getUserTriggerPoint(),
                    orderTypeData.shipping_agent,
                    isAssembly
                ),
                orderTypeData.city_id,
                cartValue
            )
        }
    }

    object UrlPatternHolder {
        /**
         * Accepts an optional scheme and www, dot- or dash-separated lowercase labels, a 2–5
         * letter ending, an optional port of up to five digits and an optional path.
         */
        val URL_VALIDATOR: Pattern = Pattern.compile(
            "^(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,5}(:[0-9]{1,5})?(\\/.*)?$"
        )
    }
}
