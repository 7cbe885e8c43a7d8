@file:OptIn(InternalComposeApi::class)

package net.selravik.skapa.ui.components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import net.selravik.skapa.foundation.Spacing

/**
 * Each composable lambda is created once and held here. Its instance is therefore the same on
 * every composition, and callers receiving it are not invalidated by a new lambda.
 */
object `ComposableSingletons$QuantityStepperKt` {
    /** Centers the BasicTextField's inner text field in a row. */
    @JvmField
    var innerTextFieldLambda: ((Composer, Int) -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ 843467148,
        /* tracked = */ false,
        /* block = */ { innerTextField: (Composer, Int) -> Unit, composer: Composer, changedFlags: Int ->
            var dirty = changedFlags
            // If the caller left the 3-bit slot under mask 14 empty, the field's change state is
            // unknown. It is then found with changedInstance: 4 marks it changed and 2 marks it
            // the same.
            if (changedFlags and 14 == 0) {
                dirty = dirty or if (composer.changedInstance(innerTextField)) 4 else 2
            }
            // The row is re-emitted unless the bits under mask 91 equal 18 (inner field reported
            // unchanged) and the composer is skipping. Any other flag, including a forced
            // recomposition, falls through to the full body.
            if (dirty and 91 != 18 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        843467148,
                        dirty,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-1.<anonymous> (QuantityStepper.kt:439)"
                    )
                }
                val centerVertically = Alignment.CenterVertically
                val center = Arrangement.Center
                // Group keys must stay constant. The composer matches them against its stored
                // groups, so a changed key discards the remembered content below it.
                composer.startReplaceableGroup(693286680)
                val modifier = Modifier
                val measurePolicy =
                    rowMeasurePolicy(center, centerVertically, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection =
                    composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val materializer = materializerOf(modifier)
                if (!(composer.applier is Applier<*>)) {
                    invalidApplier()
                }
                // A node is created only on first insertion. On recomposition the existing node is
                // reused, so its identity and state survive.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater = Updater<ComposeUiNode>(composer)
                val setMeasurePolicy = companion.SetMeasurePolicy
                // Updater.set applies a value only when the node is inserted or the value differs
                // from the last one. Repeated recompositions with the same density or direction
                // cost no writes.
                updater.set(measurePolicy, setMeasurePolicy)
                val setDensity = companion.SetDensity
                updater.set(density, setDensity)
                val setLayoutDirection = companion.SetLayoutDirection
                updater.set(layoutDirection, setLayoutDirection)
                val setViewConfiguration = companion.SetViewConfiguration
                updater.set(viewConfiguration, setViewConfiguration)
                composer.enableReusing()
                val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
                materializer.invoke(skippableUpdater, composer, 0)
                composer.startReplaceableGroup(2058660585)
                val rowScope = RowScopeInstance
                // Only the inner field's own bits (mask 14) are forwarded, so it can skip by
                // itself when its flags show no change.
                innerTextField.invoke(composer, dirty and 14)
                // Groups must close in the reverse order they opened: 2058660585, then the node,
                // then -1323940314, then 693286680. A mismatch breaks the slot table for every
                // later group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the skip check above holds. The node and children from the
                // last composition are kept unchanged.
                composer.skipToGroupEnd()
            }
        }
    ) as ((Composer, Int) -> Unit, Composer, Int) -> Unit

    /** Column of sample quantity steppers sharing one value. */
    @JvmField
    var quantityStepperRowLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ 955879049,
        /* tracked = */ false,
        /* block = */ { composer: Composer, changedFlags: Int ->
            if (changedFlags and 11 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        955879049,
                        changedFlags,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-2.<anonymous> (QuantityStepper.kt:528)"
                    )
                }
                // Gap placed between consecutive steppers in the column.
                val space50 = Spacing.space50
                val start = Alignment.Start
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier
                val verticalArrangement = Arrangement.spacedBy(space50)
                val measurePolicy =
                    columnMeasurePolicy(verticalArrangement, start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection =
                    composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val materializer = materializerOf(modifier)
                if (!(composer.applier is Applier<*>)) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater = Updater<ComposeUiNode>(composer)
                val setMeasurePolicy = companion.SetMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setDensity = companion.SetDensity
                updater.set(density, setDensity)
                val setLayoutDirection = companion.SetLayoutDirection
                updater.set(layoutDirection, setLayoutDirection)
                val setViewConfiguration = companion.SetViewConfiguration
                updater.set(viewConfiguration, setViewConfiguration)
                composer.enableReusing()
                val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
                materializer.invoke(skippableUpdater, composer, 0)
                composer.startReplaceableGroup(2058660585)
                val columnScope = ColumnScopeInstance
                composer.startReplaceableGroup(-492369756)
                // The state is created only when nothing is remembered yet, which is on first
                // composition. Later passes get back the same MutableState, so the value survives
                // recomposition.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    val newState = mutableStateOf(0)
                    composer.updateRememberedValue(newState)
                    rememberedValue = newState
                }
                composer.endReplaceableGroup()
                // One state backs all four steppers below. Pressing any of them changes the value
                // every stepper shows.
                val valueState = rememberedValue as MutableState<Int>
                // Used only by the wide stepper. The other steppers keep their own width.
                val fullWidthModifier = modifier.fillMaxWidth()
                // Reading valueState.value in this scope subscribes it to the state, so every
                // write triggers recomposition with the new value.
                val smallStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                // The callback is rebuilt only if the state object differs from last time. Because
                // the state itself is remembered, each callback is normally created once and stays
                // stable.
                val smallStateChanged = composer.changed(valueState)
                var onSmallStepperChange = composer.rememberedValue()
                if (smallStateChanged || onSmallStepperChange == Composer.Empty) {
                    onSmallStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onSmallStepperChange)
                }
                composer.endReplaceableGroup()
                QuantityStepper(
                    smallStepperValue,
                    null,
                    0,
                    9999,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onSmallStepperChange as (Int) -> Unit,
                    composer,
                    113273856,
                    102
                )
                val shortStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val shortStateChanged = composer.changed(valueState)
                var onShortStepperChange = composer.rememberedValue()
                if (shortStateChanged || onShortStepperChange == Composer.Empty) {
                    onShortStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onShortStepperChange)
                }
                composer.endReplaceableGroup()
                QuantityStepper(
                    shortStepperValue,
                    null,
                    0,
                    999,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onShortStepperChange as (Int) -> Unit,
                    composer,
                    113273856,
                    102
                )
                val mediumStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val mediumStateChanged = composer.changed(valueState)
                var onMediumStepperChange = composer.rememberedValue()
                if (mediumStateChanged || onMediumStepperChange == Composer.Empty) {
                    onMediumStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onMediumStepperChange)
                }
                composer.endReplaceableGroup()
                QuantityStepper(
                    mediumStepperValue,
                    null,
                    0,
                    0,
                    QuantityStepperSize.Medium,
                    false,
                    null,
                    "plus",
                    "minus",
                    onMediumStepperChange as (Int) -> Unit,
                    composer,
                    113270784,
                    110
                )
                val wideStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val wideStateChanged = composer.changed(valueState)
                var onWideStepperChange = composer.rememberedValue()
                if (wideStateChanged || onWideStepperChange == Composer.Empty) {
                    onWideStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onWideStepperChange)
                }
                composer.endReplaceableGroup()
                QuantityStepper(
                    wideStepperValue,
                    fullWidthModifier,
                    0,
                    0,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onWideStepperChange as (Int) -> Unit,
                    composer,
                    113270832,
                    108
                )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the bits under mask 11 equal 2 and the composer is skipping.
                // The column keeps its previous output.
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /** Full-width quantity stepper that shows toasts for keyboard and value events. */
    @JvmField
    var toastInputLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ -1414276793,
        /* tracked = */ false,
        /* block = */ { composer: Composer, changedFlags: Int ->
            if (changedFlags and 11 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1414276793,
                        changedFlags,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-3.<anonymous> (QuantityStepper.kt:572)"
                    )
                }
                // Same remember rule as above. The value starts at 0 and is created once per
                // composition of this lambda.
                composer.startReplaceableGroup(-492369756)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    val newState = mutableStateOf(0)
                    composer.updateRememberedValue(newState)
                    rememberedValue = newState
                }
                composer.endReplaceableGroup()
                val valueState = rememberedValue as MutableState<Int>
                // The context is read from the composition so the Toast calls below have one to
                // show in.
                val context = composer.consume(LocalContext)
                val fullWidthModifier = Modifier.fillMaxWidth()
                val currentValue = valueState.value
                val imeAction = ImeAction.Done
                // Done on the keyboard only shows a toast. It does not change the value.
                val keyboardActions = KeyboardActions(
                    onDone = {
                        Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show()
                    }
                )
                // Input from the text field only shows the typed number. The stepper value is
                // changed through onValueChange alone.
                val onValueInput = { i: Int ->
                    Toast.makeText(
                        context,
                        "New input value: $i",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // This is the only place that writes the value. The write drives recomposition,
                // which passes the new number back into the stepper.
                val onValueChange = { newValue: Int ->
                    valueState.value = newValue
                    Toast.makeText(
                        context,
                        "Value updated by from buttons or input field: $newValue",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                QuantityStepper(
                    currentValue,
                    fullWidthModifier,
                    0,
                    0,
                    null,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    imeAction,
                    keyboardActions,
                    onValueInput,
                    onValueChange,
                    composer,
                    918552624,
                    0,
                    124
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // The previous output is kept when flags under mask 11 equal 2 and the composer is
                // skipping.
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal fun getLambda_1(): ((Composer, Int) -> Unit, Composer, Int) -> Unit = innerTextFieldLambda

    internal fun getLambda_2(): (Composer, Int) -> Unit = quantityStepperRowLambda

    internal fun getLambda_3(): (Composer, Int) -> Unit = toastInputLambda
}
