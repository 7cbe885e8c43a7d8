/*
 * Shows two ways to put a terms link beside a checkbox inside SkapaTheme: the Hyperlink component,
 * and a ClickableText over an annotated string that styles and tags one span. In both, clicking
 * the link only sets its active flag to true, and nothing sets it back, while the checkbox toggles
 * on its own state.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import kotlin.collections.firstOrNull
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.HyperlinkColor
import net.selravik.skapa.ui.components.Hyperlink
import net.selravik.skapa.ui.components.hyperlinkStyle

@Composable
internal fun HyperlinkSample() {
    var active by remember { mutableStateOf(false) }
    var checked by remember { mutableStateOf(false) }
    SkapaTheme {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.space100)) {
            Checkbox(
                checked = checked,
                onCheckedChange = { checked = !checked }
            )
            Hyperlink(
                text = "I have read the terms and conditions",
                active = active,
                onClick = { active = true }
            )
        }
    }
}

@Composable
internal fun HyperlinkStyleSample() {
    // rememberSaveable keeps the active flag across configuration changes, while checked uses
    // plain remember and resets.
    var active by rememberSaveable { mutableStateOf(false) }
    // Rebuilt on each recomposition, so the span's style picks up the current active value.
    val annotatedText = buildAnnotatedString {
        append("I have read the ")
        // The "link" tag covers only the text appended before pop() closes it, which spans offsets
        // 16 to 35.
        pushStringAnnotation("link", "terms and conditions")
        withStyle(style = hyperlinkStyle(HyperlinkColor.GREY, active)) {
            append("terms and conditions")
        }
        pop()
    }
    var checked by remember { mutableStateOf(false) }

    SkapaTheme {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.space100)) {
            Checkbox(
                checked = checked,
                onCheckedChange = { checked = !checked }
            )
            ClickableText(
                text = annotatedText,
                style = LocalTextStyle.current,
                onClick = { offset ->
                    annotatedText.getStringAnnotations(tag = "link", start = offset, end = offset)
                        .firstOrNull()?.let {
                            active = true
                        }
                }
            )
        }
    }
}
