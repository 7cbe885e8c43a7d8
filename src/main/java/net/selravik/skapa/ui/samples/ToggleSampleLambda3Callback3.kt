/*
 * Implements Function1<Int, Unit> so it can act as an Int callback. Each call passes the value and
 * the captured state to ToggleSampleLambda3.setSelectedLabel.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.runtime.MutableState

internal class ToggleSampleLambda3Callback3(
    private val selectedLabel: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        ToggleSampleLambda3.setSelectedLabel(selectedLabel, p1)
    }
}
