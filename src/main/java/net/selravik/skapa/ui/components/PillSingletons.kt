/*
 * Holds the composable wrapper for PillPreviewLambda, created once under that lambda's trace key
 * and exposed as a plain two-argument function.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object PillSingletons {
    @JvmField
    val instance = PillSingletons

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1533600621,
        false,
        PillPreviewLambda
    ) as (Composer, Int) -> Unit
}
