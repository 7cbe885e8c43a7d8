/*
 * Holds two reusable composable lambdas for lazy list items: the first adds a vertical gap of
 * Spacing.space750 and the second a horizontal gap of Spacing.space150.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.selravik.skapa.foundation.Spacing

object `ComposableSingletons$OrderDetailFragmentKt` {
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(Spacing.space750))
    }

    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(Spacing.space150))
    }
}
