/*
 * Holds two fixed composable lambdas, created once in this object: one adds a space750-high Spacer
 * as a lazy list item, and the other draws nothing.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.Spacing

object `ComposableSingletons$OrderProductListFragmentKt` {
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(Spacing.space750))
    }

    internal val `lambda-2`: @Composable () -> Unit = {}
}
