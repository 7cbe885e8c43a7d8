package com.selravik.tortalio.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Default input patterns, used when the country config gives none of its own.
 */
public final class ValidationUtil {

    private ValidationUtil() {
    }

    public static final class EmailPatterns {

        /** An e-mail address whose parts may hold letters of any script (Arabic included). */
        public static final Pattern ARABIC_EMAIL_ADDRESS = Pattern.compile(
                "^[\\p{L}\\p{N}._%+-]{1,64}@[\\p{L}\\p{N}-]+(\\.[\\p{L}\\p{N}-]+)*\\.[\\p{L}]{2,}$");

        /**
         * The sign-up rules: 8 to 20 characters, a lower-case and an upper-case letter, a digit or
         * one of -!@#$%^&_()+=*, and no character three times in a row.
         */
        public static final Pattern PASSWORD = Pattern.compile(
                "^(?!.*(.)\\1\\1)(?=.*[a-z])(?=.*[A-Z])(?=.*[-!@#$%^&_()+=*0-9]).{8,20}$");

        /** A web address. */
        public static final Pattern WEB_URL = Patterns.WEB_URL;

        private EmailPatterns() {
        }
    }
}
