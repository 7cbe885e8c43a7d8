package net.selravik.skapa.foundation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [SkapaThickness] is a helper object for stroke thickness.
 *
 * Instead of calling [dp] arbitrarily, it is recommended to utilize
 * provided [SkapaThickness] for choosing thickness value.
 */

object SkapaThickness {
    /**
     * Stroke Thickness Thin
     */
    val thicknessThin: Dp = 1.dp

    /**
     * Stroke Thickness Thick
     */
    val thicknessThick: Dp = 2.dp
}
