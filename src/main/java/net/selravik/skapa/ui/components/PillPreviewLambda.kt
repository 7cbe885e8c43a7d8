/*
 * Composes a preview column of pills that all share one remembered Boolean, so clicking any pill
 * flips the selection shown by every pill at once. The state is created in a remembered slot
 * starting as true. Each Pill reads it through isPillSelected and gets a remembered click lambda
 * that inverts it through setPillState. The column's layout node is built inline: its measure
 * policy, density, layout direction and view configuration are written into the node before the
 * children compose. Dividers split the text-only pills, the medium icon pills and the small icon
 * pills.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Lambda
import net.selravik.skapa.foundation.Spacing

object PillPreviewLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Reading value during composition records a read of the snapshot state, so a later write
     * schedules this body to recompose.
     */
    @JvmStatic
    fun isPillSelected(pillState: MutableState<Boolean>): Boolean = pillState.value

    /**
     * Any pill's click writes here, and every pill that read the state then shows the new value.
     */
    @JvmStatic
    fun setPillState(pillState: MutableState<Boolean>, selected: Boolean) {
        pillState.value = selected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags report nothing new and the composer allows
        // skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1533600621,
                    changed,
                    -1,
                    "net.selravik.skapa.ui.components.ComposableSingletons\$PillKt.lambda-1.<anonymous> (Pill.kt:388)"
                )
            }
            // setup local state
            composer.startReplaceableGroup(-492369756)
            var rememberedState = composer.rememberedValue()
            // mutableStateOf(true) runs only while the slot is still Composer.Empty. Later passes
            // get the same state object back, so the selection survives recomposition and all
            // pills start selected.
            if (rememberedState === Composer.Empty) {
                rememberedState = mutableStateOf(true)
                composer.updateRememberedValue(
                    rememberedState
                )
            }
            composer.endReplaceableGroup()
            // The cast relies on this slot only ever holding the state stored just above.
            val pillState = rememberedState as MutableState<Boolean>
            // Sets the vertical gap placed between each pair of children in the column.
            val arrangement = Arrangement.spacedBy(Spacing.space50)
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            // Children stack top to bottom, aligned to the start edge and spaced by the
            // arrangement above.
            val measurePolicy = columnMeasurePolicy(
                arrangement,
                Alignment.Start,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            // These ambient values are read so they can be written into the node below; a change
            // in any of them reaches the node on the next pass.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val materializer = materializerOf(
                modifier
            )
            // Building nodes needs an applier of the expected kind; without one, invalidApplier
            // fails at once.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a new layout node; later passes reuse the node already
            // in place.
            if (composer.inserting) {
                composer.createNode(
                    constructor
                )
            } else {
                composer.useNode()
            }
            // Reuse stays off while the node's properties are written and is switched back on
            // before the children compose.
            composer.disableReusing()

            val updater =
                Updater<ComposeUiNode>(
                    composer
                )
            // Updater.set applies a value when the node is first inserted or when the value
            // differs from the last one written.
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(density, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // Applies the empty Modifier chain to the node before its children run.
            materializer.invoke(
                SkippableUpdater<ComposeUiNode>(
                    composer
                ),
                composer,
                0
            )
            // show each pill to visually compare state changes
            composer.startReplaceableGroup(2058660585)
            // Each pill reads the shared state on its own; because all pills read one object, they
            // always show the same selection.
            val selected =
                isPillSelected(
                    pillState
                )
            composer.startReplaceableGroup(1157296644)
            val stateChanged =
                composer.changed(pillState)
            var onClick = composer.rememberedValue()

            // The click lambda is rebuilt only if pillState differs from the remembered one or the
            // slot is empty. pillState keeps one identity, so in practice the lambda is created
            // once.
            if (stateChanged || onClick === Composer.Empty) {
                // Toggles the state: a pill showing true sets it to false, and the next click sets
                // it back to true.
                onClick = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClick
                )
            }
            composer.endReplaceableGroup()
            // A text-only pill with no size given, shown next to the same text in PillSize.Small
            // below.
            Pill(
                "Category",
                null,
                false,
                null,
                selected,
                null,
                onClick as () -> Unit,
                composer,
                6,
                46
            )
            val selectedSmall =
                isPillSelected(
                    pillState
                )
            val size =
                PillSize.Small

            composer.startReplaceableGroup(1157296644)
            val stateChangedSmall =
                composer.changed(pillState)
            var onClickSmall = composer.rememberedValue()

            if (stateChangedSmall || onClickSmall === Composer.Empty) {
                onClickSmall = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClickSmall
                )
            }
            composer.endReplaceableGroup()
            Pill(
                "Category",
                null,
                false,
                size,
                selectedSmall,
                null,
                onClickSmall as () -> Unit,
                composer,
                3078,
                38
            )
            // Separates the text-only pills from the medium pills with icons.
            Divider(
                null,
                composer,
                0,
                1
            )
            val pillSize =
                PillSize.Medium

            val selectedMediumIcon =
                isPillSelected(
                    pillState
                )
            composer.startReplaceableGroup(1157296644)
            val stateChangedMediumIcon =
                composer.changed(pillState)
            var onClickMediumIcon = composer.rememberedValue()

            if (stateChangedMediumIcon || onClickMediumIcon === Composer.Empty) {
                onClickMediumIcon = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClickMediumIcon
                )
            }
            composer.endReplaceableGroup()
            // A medium pill with its icon given as a drawable resource id. The next pill passes
            // the same drawable as a painter, so both forms can be compared.
            Pill(
                "Category",
                android.R.drawable.ic_btn_speak_now,
                null,
                false,
                pillSize,
                selectedMediumIcon,
                null,
                null,
                onClickMediumIcon as () -> Unit,
                composer,
                24630,
                204
            )
            // Turns the drawable into a Painter during composition for the painter-taking Pill
            // call.
            val painterResource = painterResource(
                android.R.drawable.ic_btn_speak_now,
                composer,
                6
            )
            val selectedMediumPainter =
                isPillSelected(
                    pillState
                )
            composer.startReplaceableGroup(1157296644)
            val stateChangedMediumPainter =
                composer.changed(pillState)
            var onClickMediumPainter = composer.rememberedValue()

            if (stateChangedMediumPainter || onClickMediumPainter === Composer.Empty) {
                onClickMediumPainter = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClickMediumPainter
                )
            }
            composer.endReplaceableGroup()
            Pill(
                "Category",
                painterResource,
                null,
                false,
                pillSize,
                selectedMediumPainter,
                null,
                onClickMediumPainter as () -> Unit,
                composer,
                24646,
                76
            )
            // Separates the medium icon pills from the small icon pills.
            Divider(
                null,
                composer,
                0,
                1
            )
            val selectedSmallIcon =
                isPillSelected(
                    pillState
                )
            composer.startReplaceableGroup(1157296644)
            val stateChangedSmallIcon =
                composer.changed(pillState)
            var onClickSmallIcon = composer.rememberedValue()

            if (stateChangedSmallIcon || onClickSmallIcon === Composer.Empty) {
                onClickSmallIcon = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClickSmallIcon
                )
            }
            composer.endReplaceableGroup()
            // A small pill with the icon given by resource id, sized by the PillSize.Small value
            // set earlier.
            Pill(
                "Category",
                android.R.drawable.ic_btn_speak_now,
                null,
                false,
                size,
                selectedSmallIcon,
                null,
                null,
                onClickSmallIcon as () -> Unit,
                composer,
                24630,
                204
            )
            // A separate painter is loaded for the small row rather than reusing the medium one.
            val smallPainterResource = painterResource(
                android.R.drawable.ic_btn_speak_now,
                composer,
                6
            )
            val selectedSmallPainter =
                isPillSelected(
                    pillState
                )
            composer.startReplaceableGroup(1157296644)
            val stateChangedSmallPainter =
                composer.changed(pillState)
            var onClickSmallPainter = composer.rememberedValue()

            if (stateChangedSmallPainter || onClickSmallPainter === Composer.Empty) {
                onClickSmallPainter = {
                    setPillState(
                        pillState, !isPillSelected(pillState)
                    )
                }
                composer.updateRememberedValue(
                    onClickSmallPainter
                )
            }
            composer.endReplaceableGroup()
            Pill(
                "Category",
                smallPainterResource,
                null,
                false,
                size,
                selectedSmallPainter,
                null,
                onClickSmallPainter as () -> Unit,
                composer,
                24646,
                76
            )
            // These ends must mirror the starts in reverse order: the children group, the layout
            // node, the node setup group and the column group. Otherwise the composer's group
            // structure no longer matches.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skipped pass jumps over the whole column and leaves the pills as last composed.
            composer.skipToGroupEnd()
        }
    }
}
