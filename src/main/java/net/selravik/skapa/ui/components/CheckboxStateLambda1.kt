/*
 * Wraps a MutableState<Boolean> as a one-argument function that passes each checked value, with
 * that state, to `invoke$lambda$6$lambda$2`.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class CheckboxStateLambda1(private val stateDelegate: MutableState<Boolean>) : Lambda<Unit>(1), Function1<Boolean, Unit> { override fun invoke(checked: Boolean) = `ComposableSingletons$CheckboxKt$1`.`invoke$lambda$6$lambda$2`(stateDelegate, checked) }
