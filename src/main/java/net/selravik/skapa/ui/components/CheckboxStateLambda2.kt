/*
 * Holds a MutableState<Boolean> and, when invoked with a checked value, forwards both to
 * `invoke$lambda$6$lambda$2` unchanged.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class CheckboxStateLambda2(private val stateDelegate: MutableState<Boolean>) : Lambda<Unit>(1), Function1<Boolean, Unit> { override fun invoke(checked: Boolean) = `ComposableSingletons$CheckboxKt$1`.`invoke$lambda$6$lambda$2`(stateDelegate, checked) }
