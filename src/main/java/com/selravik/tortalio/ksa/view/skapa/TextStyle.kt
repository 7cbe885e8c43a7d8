/*
 * Named text styles carried by SpannableTextStyle; SetContentLambda uses BOLD.
 */
package com.selravik.tortalio.ksa.view.skapa

enum class TextStyle {
    NORMAL,
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH
}
