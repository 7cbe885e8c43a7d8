package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * One block of text in the given style; text beyond maxLines ends in an ellipsis. A minLines
 * below one counts as one.
 */
@Composable
fun GetSkapaTextView(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE
) {
    val lines = maxLines.coerceAtLeast(1)
    BasicText(
        text = text,
        modifier = modifier,
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = lines,
        minLines = minLines.coerceIn(1, lines)
    )
}
