/*
 * Composes a preview body made of one Text showing the fixed words "Prompt body". It skips when
 * nothing changed and brackets its work with trace events while tracing is active.
 */
package net.selravik.skapa.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object PromptPreviewLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Work is skipped only when the changed flags report nothing new and the composer allows
        // skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -553208649,
                    changed,
                    -1,
                    "net.selravik.skapa.ui.components.ComposableSingletons\$PromptKt.lambda-1.<anonymous> (Prompt.kt:314)"
                )
            }

            // Only the text is supplied; every other positional argument is left null, zero or
            // false.
            Text("Prompt body", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
