/*
 * Holds the composable wrapper for PillGroupPreviewLambda, created once under that lambda's trace
 * key and exposed as a plain two-argument function.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object PillGroupSingletons {
    @JvmField
    val instance = PillGroupSingletons

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1563442039,
        false,
        PillGroupPreviewLambda
    ) as (Composer, Int) -> Unit
}
