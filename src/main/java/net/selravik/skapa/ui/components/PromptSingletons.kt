/*
 * Holds the composable wrapper for PromptPreviewLambda, created once under that lambda's trace key
 * and exposed as a plain two-argument function.
 */
package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object PromptSingletons {
    @JvmField
    val instance = PromptSingletons

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -553208649,
        false,
        PromptPreviewLambda
    ) as (Composer, Int) -> Unit
}
