/*
 * Platform hooks for reading current locales and parsing language tags.
 */
package locale

interface PlatformLocaleDelegate {

    fun getCurrent(): LocaleList

    fun parseLanguageTag(languageTag: String): PlatformLocale
}
