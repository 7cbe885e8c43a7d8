/*
 * Stores one composable sample in a JVM field and hands it out through an accessor. The sample is
 * a 300 dp tall, full-width box that shows a map placeholder, with a small, vertical, primary pair
 * of zoom buttons pinned to the box's bottom-end corner.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.DualButton
import net.selravik.skapa.ui.components.DualButtonItem
import net.selravik.skapa.ui.components.DualButtonOrientation
import net.selravik.skapa.ui.components.DualButtonSize
import net.selravik.skapa.ui.components.DualButtonVariant

internal object `ComposableSingletons$DualButtonSampleKt` {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.height(300.dp).fillMaxWidth()) {
            GoogleMapsPlaceholder()
            // Box stacks its children in order, so this button pair sits on top of the placeholder
            // drawn before it. Its modifier sets it in the bottom-end corner, inset by
            // Spacing.space100.
            DualButton(
                DualButtonItem(R.drawable.zoomIn, "Zoom in"),
                DualButtonItem(R.drawable.zoomOut, "Zoom out"),
                Modifier.align(Alignment.BottomEnd).padding(Spacing.space100),
                DualButtonVariant.Primary,
                DualButtonSize.Small,
                DualButtonOrientation.Vertical,
            ) { }
        }
    }

    /**
     * Returns whatever lambda1 holds when it is called, so a reassigned field changes what callers
     * get.
     */
    internal fun `getLambda-1`(): @Composable () -> Unit {
        return lambda1
    }
}
