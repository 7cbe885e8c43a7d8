package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * An empty semantics block applied to [BaseInputField].
 */
private object BaseInputFieldSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no semantics properties, so the receiver is left unchanged.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
