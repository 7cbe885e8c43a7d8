/*
 * Wraps a java.util.Locale and reports its language tag.
 */
package locale

import java.util.Locale

class JvmPlatformLocale(val javaLocale: Locale) : PlatformLocale {
    override fun toLanguageTag() = javaLocale.toLanguageTag()
}
