package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text that is replaced at once when it changes (no cross-fade between the old and the new
 * text).
 */
@Composable
fun SkapaTextComponentWithoutCrossFade(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE
) {
    GetSkapaTextView(modifier = modifier, text = text, textStyle = style, minLines = minLines, maxLines = maxLines)
}
