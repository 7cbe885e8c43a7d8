package app.analytics

/**
 * The app's customer-engagement analytics client: the signed-in user's properties, login state,
 * the current screen and the engagement events that the screens report. The engagement service
 * itself is outside this build (no SDK is on the class path), so the client keeps what it is given
 * in memory and sends nothing.
 */
class Analytics private constructor() {

    var userProperties: Map<String, Any?> = emptyMap()
        private set
    var loggedInUserId: String? = null
        private set
    var screenName: String? = null
        private set
    val trackedEvents: MutableList<Pair<String, Map<String, Any>>> = mutableListOf()

    /** Properties given later overwrite the same keys of earlier ones. */
    fun setUserProperties(properties: Map<String, Any?>) {
        userProperties = userProperties + properties
    }

    /** A login keeps the user id; a logout forgets it and the user's properties. */
    fun handleWebEngageLoginLogout(isLogin: Boolean, userId: String? = null) {
        if (isLogin) {
            loggedInUserId = userId
        } else {
            loggedInUserId = null
            userProperties = emptyMap()
        }
    }

    fun setScreenName(name: String?) {
        screenName = name
    }

    fun webEngageTrack(eventName: String, attributes: HashMap<String, Any>) {
        trackedEvents.add(eventName to HashMap(attributes))
    }

    /** Collects the user attributes that setUserProperties takes; unset ones are left out. */
    class UserPropertiesBuilder {
        private val properties = LinkedHashMap<String, Any?>()

        private fun put(key: String, value: Any?) = apply { if (value != null) properties[key] = value }

        fun setFirstName(firstName: String?) = put("first_name", firstName)
        fun setLastName(lastName: String?) = put("last_name", lastName)
        fun setPhoneNumber(phoneNumber: String?) = put("phone", phoneNumber)
        fun setEmail(email: String?) = put("email", email)
        fun setUserID(userId: String?) = put("user_id", userId)
        fun setAllowMarketingEmail(allow: Boolean?) = put("allow_marketing_email", allow)
        fun setAllowMarketingSms(allow: Boolean?) = put("allow_marketing_sms", allow)
        fun setLanguageCode(languageCode: String?) = put("language", languageCode)
        fun setPreferredStore(storeId: String?) = put("preferred_store", storeId)

        fun build(): Map<String, Any?> = LinkedHashMap(properties)
    }

    companion object {
        private val instance = Analytics()

        fun getInstance(): Analytics? = instance

        /** A completed sign-up, kept as the engagement event "sign_up". */
        fun trackSignUp() = instance.webEngageTrack("sign_up", HashMap())
    }
}
