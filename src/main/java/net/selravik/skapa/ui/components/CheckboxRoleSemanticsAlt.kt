/*
 * Assigns Role.Checkbox to the receiver, giving the same result as CheckboxRoleSemantics when
 * invoked.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object CheckboxRoleSemanticsAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Checkbox
    }
}
