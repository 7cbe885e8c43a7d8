/*
 * Composes a preview of a pill group. On each pass that is not skipped, it builds five
 * PillGroupItem entries in an observable snapshot list, remembers a PillGroupSelection over that
 * list, and hands both to PillGroup. Trace events bracket the work while tracing is active.
 * PillGroupSingletons wraps this object as a composable lambda under the same integer key used for
 * tracing.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Lambda
import net.selravik.skapa.ui.IconPosition

object PillGroupPreviewLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags report nothing new and the composer allows
        // skipping; in that case the whole group is skipped.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1563442039,
                    changed,
                    -1,
                    "net.selravik.skapa.ui.components.ComposableSingletons\$PillGroupKt.lambda-1.<anonymous> (PillGroup.kt:174)"
                )
            }
            // The entries cover an item without an icon, one with a painter, one with a drawable
            // id placed trailing, one with text only and one with a drawable id only.
            val mutableListOf =
                listOf(
                    PillGroupItem(null, "Functionality", true),
                    PillGroupItem(null, "Alex Sample", painterResource(android.R.drawable.ic_btn_speak_now, composer, 6), true),
                    PillGroupItem(null, "Pet-friendly", android.R.drawable.ic_btn_speak_now, iconPosition = IconPosition.Horizontal.TRAILING),
                    PillGroupItem(null, "Accessibility"),
                    PillGroupItem(null, "Design", android.R.drawable.ic_btn_speak_now)
                ).toMutableStateList()
            val list = mutableListOf

            composer.startReplaceableGroup(1157296644)
            val listChanged = composer.changed(list)
            var selectionCallback = composer.rememberedValue()

            // A PillGroupSelection is built and stored only when the list differs from the one
            // last remembered, or on the first pass when the slot still holds Composer.Empty.
            // Otherwise the stored selection is reused.
            if (listChanged || selectionCallback === Composer.Empty) {
                val selection =
                    PillGroupSelection(
                        list
                    )
                composer.updateRememberedValue(
                    selection
                )

                selectionCallback = selection
            }
            // This end closes the group opened just before the changed check, so the remembered
            // slot stays at a fixed position.
            composer.endReplaceableGroup()
            PillGroup(
                list,
                null,
                null,
                null,
                3,
                selectionCallback as PillGroupSelection,
                composer,
                24576,
                14
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
