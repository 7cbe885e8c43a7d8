/*
 * Abstraction over a platform locale, exposing only its language tag.
 */
package locale

interface PlatformLocale {
    fun toLanguageTag(): String
}
