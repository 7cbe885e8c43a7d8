/*
 * Callback that updates the captured selectedLabel state with each index it receives.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ToggleSelectLambda6(private val selectedLabel: MutableState<Int>) :
        Lambda<Unit>(1),
  (Int) -> Unit {
  override fun invoke(index: Int) {
    // The write returns nothing; callers learn of the change by reading the state.
    selectedLabel.value = index
  }
}
