package net.selravik.skapa.ui.util

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Minimum touch target size to use when creating clickable areas.
 * @property width Minimum touch target width. Default value is 48.dp.
 * @property height Minimum touch target height. Default value is 48.dp.
 */
@Stable
public fun Modifier.minimumTouchTargetSize(
    width: Dp = 48.dp,
    height: Dp = 48.dp
): Modifier = this.then(
    MinimumTouchTargetModifier(width, height)
)
