/*
 * Suspends while collecting the source's interactions, passing each to an InteractionCollector
 * bound to this scope.
 */
package net.selravik.skapa.ui.util

import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectInteractions(
    interactionSource: InteractionSource,
    instance: ResizeImplementation,
) {
    interactionSource.interactions.collect(InteractionCollector(instance, this))
}
