/*
 * Supplies the swipe threshold that decides where a released sheet drag settles.
 */
package net.selravik.skapa.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

// Same swipe threshold between any two sheet values.
@OptIn(ExperimentalMaterialApi::class)
private object SheetSwipeableModifier : (SheetValue, SheetValue) -> ThresholdConfig {
    override fun invoke(from: SheetValue, to: SheetValue): ThresholdConfig {
        // A drag must pass 90% of the gap between anchors, e.g. 270 of 300 px.
        return FractionalThreshold(0.9f)
    }
}
