package net.selravik.skapa.ui.util

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect interactions and emit the correspondent scale animation
 *
 * @param instance responsible for starting the animation
 * @param scope for executing the animation
 */
internal class InteractionCollector(
    private val instance: ResizeImplementation,
    private val scope: CoroutineScope,
) : FlowCollector<Interaction> {

    /**
     * Press starts the resize, and both Release and Cancel undo it. Other interactions, such as
     * hover or focus, are ignored.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> {
                instance.resize(scope)
            }
            is PressInteraction.Release -> {
                instance.reset(scope)
            }
            is PressInteraction.Cancel -> {
                instance.reset(scope)
            }
        }
    }
}
