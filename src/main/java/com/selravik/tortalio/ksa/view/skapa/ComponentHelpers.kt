@file:JvmName("ComponentHelpersKt")

package com.selravik.tortalio.ksa.view.skapa

import androidx.core.text.HtmlCompat

/** The default check for a clickable input field: no message, so every value is valid. */
fun getCustomClickableInputFieldValidation(): String = ""

/** [text] with its HTML markup removed and entities decoded, as plain text. */
fun removeMarkUp(text: String): String =
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
