package analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * User properties that travel with the analytics of a placed order. The builder keeps them in
 * call order; dates are written as UTC ISO-8601 text, the form the order screen formats them in.
 */
class UserProperties {

    class UserPropertiesBuilder {
        private val properties = LinkedHashMap<String, String>()

        fun setLastOrderPlaced(lastOrderPlaced: Date): UserPropertiesBuilder {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            properties["lastOrderPlaced"] = format.format(lastOrderPlaced)
            return this
        }
    }
}
