/*
 * Semantics block that sets no properties; invoking it leaves the receiver unchanged.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TriStateEmptyClearAndSetSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
