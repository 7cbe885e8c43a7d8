/*
 * Draws a horizontal rule by delegating to the Material divider with the theme's neutral3 color,
 * and previews it inside a full-width square box outlined in the same color. Both the divider and
 * the box read SkapaTheme.colors, so they must run inside SkapaTheme.
 */
@file:JvmName("DividerKt")

package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness

/**
 * Divider reads SkapaTheme.colors, so the preview wraps it in SkapaTheme.
 */
@Preview
@Composable
fun DividerPreview() {
    SkapaTheme {
        SquareBox {
            // The divider sits at the box's top-start, which is Box's default alignment.
            Divider()
        }
    }
}

@Composable
fun Divider(
    modifier: Modifier = Modifier
) {
    // Only the color is overridden; thickness and start indent keep Material's defaults.
    MaterialDivider(
        modifier = modifier,
        color = SkapaTheme.colors.neutral3
    )
}

// Square, full-width box with a thin neutral border
@Composable
private fun SquareBox(
    content: @Composable BoxScope.() -> Unit
) {
    // fillMaxWidth must come before aspectRatio so the height follows the width: a 360dp-wide slot
    // gives a 360dp-tall box.
    val border: Modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.0f)
        .border(BorderStroke(SkapaThickness.thicknessThin, SkapaTheme.colors.neutral3))
    Box(
        modifier = border,
        content = content
    )
}
