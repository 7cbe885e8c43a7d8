package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

/**
 * Various string utilities.
 */
@SuppressWarnings({"unused", "WeakerAccess,UnusedReturnValue", "SameParameterValue"})
public final class StringUtils
{
    /**
     * Get UTF-8 charset or system default encoding.
     *
     * @return UTF-8 or System Default Charset.
     */
    @NonNull
    public static Charset getCharset()
    {
        // Every Java platform must support UTF-8, so this normally returns UTF-8.
        return Charset.isSupported("UTF-8") ?
                Charset.forName("UTF-8") :
                Charset.defaultCharset();
    }

    /**
     * Truncates a text string down to the specified length.
     *
     * @param text input value.
     * @param maxLength max length of result.
     * @return truncated string value.
     */
    @NonNull
    public static String truncate(@NonNull final String text, final int maxLength)
    {
        // A negative maxLength counts as 0: truncate("abc", -1) is "", and truncate("abcdef", 3)
        // is "abc". Lengths are in UTF-16 chars.
        return text.length() > Math.max(0, maxLength) ?
                text.substring(0, Math.max(0, maxLength)) : text;
    }

    /**
     * Check whether the text is null or blank.
     *
     * @param text source text.
     * @return true if string is null or blank.
     */
    public static boolean isNullOrBlank(@Nullable final String text)
    {
        // trim strips only chars up to U+0020, so "\t\n" is blank but a no-break space U+00A0 is
        // not.
        return text == null || text.trim().isEmpty();
    }
}
