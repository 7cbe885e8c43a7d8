/*
 * Platform-neutral locale whose identity is its language tag. The public constructor parses a tag
 * through the shared delegate, and equality and hashing compare tags. current returns the first
 * entry of the delegate's current LocaleList.
 */
package locale

class Locale2 internal constructor(internal val platformLocale: PlatformLocale) {

    constructor(languageTag: String) : this(platformLocaleDelegate.parseLanguageTag(languageTag))

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Locale2) {
            return false
        }
        if (this === other) return true
        // Wrappers around distinct platform objects are equal when both report the same tag, such
        // as en-US.
        return toLanguageTag() == other.toLanguageTag()
    }

    override fun hashCode(): Int {
        return toLanguageTag().hashCode()
    }

    companion object {
        val current: Locale2
            get() {
                return platformLocaleDelegate.getCurrent()[0]
            }
    }

    fun toLanguageTag(): String {
        return platformLocale.toLanguageTag()
    }

    override fun toString(): String {
        return toLanguageTag()
    }
}
