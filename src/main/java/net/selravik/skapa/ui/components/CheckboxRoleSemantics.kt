/*
 * Semantics block that marks the receiver's node with the Checkbox role so accessibility services
 * announce it as a checkbox.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object CheckboxRoleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Checkbox
    }
}
