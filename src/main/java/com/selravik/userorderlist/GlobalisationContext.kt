/*
 * Pairs a country code with a language code as non-null strings, with no format check.
 */
package com.selravik.userorderlist

data class GlobalisationContext(
    val CountryCodeIso: String,
    val LanguageCodeIso: String
)
