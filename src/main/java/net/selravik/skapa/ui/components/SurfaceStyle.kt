package net.selravik.skapa.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Style related information about a surface.
 */
internal class SurfaceStyle(
    /* Height of the surface */
    val height: Dp,

    /* background color of the surface */
    val background: Color,

    /* Padding of the surface */
    val padding: Dp
)
