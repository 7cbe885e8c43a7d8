/*
 * Semantics block whose invoke body is empty, so it leaves every semantics property of the
 * receiver untouched.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CheckboxEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
