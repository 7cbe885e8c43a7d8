/*
 * wrap returns a context whose resources use a requested language: it reads the current locale,
 * applies a new one only when the language differs, and wraps the resulting configuration context.
 */
package app.checkout.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(base:Context?):ContextWrapper(base) {
    companion object LocaleHelper {
        fun getSystemLocale(config: Configuration): Locale {
            return config.locales[0]
        }

        fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }

        fun setSystemLocale(
            config: Configuration,
            locale: Locale?
        ) {
            config.setLocale(locale)
        }

        @JvmStatic
        fun wrap(context: Context, language: String?): ContextWrapper {
            var context: Context = context
            val config = context.resources.configuration
            // Only SDK levels above N read the locale list; N itself takes the legacy field.
            val sysLocale: Locale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                getSystemLocale(config)
            } else {
                getSystemLocaleLegacy(config)
            }
            if (language != null) {
                if (!language.trim().isEmpty()) {
                    // Null, blank or same-language input leaves the configuration alone, e.g.
                    // current "en" with "ar" switches, with "en" does not.
                    if (sysLocale.language != language) {
                        val locale = Locale(language)
                        // Also changes the process-wide JVM default locale.
                        Locale.setDefault(locale)
                        setSystemLocale(config, locale)
                    }
                }
            }
            context = context.createConfigurationContext(config)
            return LocaleContextWrapper(context)
        }
    }
}
