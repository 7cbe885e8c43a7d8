package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The look of a [Prompt]: its surface colour, the header and body text styles and the padding of
 * header, body and the footer with the actions.
 */
data class PromptStyle(
    val containerColor: Color,
    val titleStyle: TextStyle,
    val bodyStyle: TextStyle,
    val topPadding: PaddingValues,
    val contentPadding: PaddingValues,
    val actionsPadding: PaddingValues,
) {
    val backgroundColor: Color get() = containerColor
    val headerTextStyle: TextStyle get() = titleStyle
    val contentTextStyle: TextStyle get() = bodyStyle
    val headerPaddingValues: PaddingValues get() = topPadding
    val bodyPaddingValues: PaddingValues get() = contentPadding
    val footerPaddingValues: PaddingValues get() = actionsPadding
}
