package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.Hyperlink
import net.selravik.skapa.ui.components.HyperlinkColor

/**
 * Draws a divider only when value is positive. Zero or a negative value renders nothing at all.
 */
@Composable
fun GetHeaderDivider(value: Int) {
    if (value > 0)
        Divider()
}

/**
 * @param linkLabel [String] displayed as hyperlink.
 * @param linkModifier [Modifier] to apply on the link component; when given it replaces the width and padding settings.
 * @param isFullWidth [Boolean] to decide to occupy the full width or wrap its content.
 * @param paddingStart [Dp] padding takes effect on the start of the link.
 * @param paddingEnd [Dp] padding takes effect on the end of the link.
 * @param paddingTop [Dp] padding takes effect on the top of the link.
 * @param paddingBottom [Dp] padding takes effect on the bottom of the link.
 * @param linkColor preset [HyperlinkColor] of the link.
 * @param textStyle for the component.
 * @param onClick action user wants to perform when this component is clicked.
 */
@Composable
fun GetHyperlinkComponent(
    linkLabel: String,
    linkModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    linkColor: HyperlinkColor = HyperlinkColor.DEFAULT,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    onClick: () -> Unit
) {
    // fillMaxWidth comes before padding, so the padding is inset within the full width rather than
    // added outside it. Both branches use the same four paddings; only the width behaviour
    // differs.
    val tempModifier = if (isFullWidth) Modifier
        .fillMaxWidth()
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        ) else Modifier
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        )
    // A non-null linkModifier replaces tempModifier entirely, so isFullWidth and all four paddings
    // are then ignored rather than merged.
    Hyperlink(
        linkLabel,
        true,
        linkModifier ?: tempModifier,
        textStyle,
        linkColor,
        onClick = onClick
    )
}
