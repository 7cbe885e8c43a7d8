/*
 * Sets the receiver's role to Role.Checkbox, matching what TriStateRoleSemantics does when
 * invoked.
 */
package net.selravik.skapa.ui.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object TriStateRoleSemanticsAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Checkbox
    }
}
