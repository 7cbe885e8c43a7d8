package locale

import java.util.Locale

/**
 * Locales from the JVM: the current list holds the default locale alone, and tags are parsed
 * with Locale.forLanguageTag.
 */
internal class JvmPlatformLocaleDelegate : PlatformLocaleDelegate {

    override fun getCurrent(): LocaleList =
        LocaleList(listOf(Locale2(JvmPlatformLocale(Locale.getDefault()))))

    override fun parseLanguageTag(languageTag: String): PlatformLocale =
        JvmPlatformLocale(Locale.forLanguageTag(languageTag))
}
