/*
 * A stateless singleton that can be passed wherever a (DualButtonPosition) -> Unit callback is
 * required.
 */
package net.selravik.skapa.ui.samples

import net.selravik.skapa.ui.components.DualButtonPosition

// Ignores the selected position
internal object DualButtonPositionHandler : (DualButtonPosition) -> Unit {
    override fun invoke(dualButtonPosition: DualButtonPosition) {
    }
}
