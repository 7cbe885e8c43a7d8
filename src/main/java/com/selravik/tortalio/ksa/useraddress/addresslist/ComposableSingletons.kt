package com.selravik.tortalio.ksa.useraddress.addresslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.j_2
import net.selravik.skapa.foundation.k_2

/**
 * Each lambda here is created once and shared, so every use of the heading gets the same instance.
 */
internal object ComposableSingletons {

    // Heading item of the address list
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.delivery_address)
        val typeset = k_2.typesets.heading.headingM
        GetTextComponentWithStyle(
            text = text,
            paddingStart = j_2.space150,
            paddingTop = j_2.space150,
            paddingEnd = j_2.space300,
            paddingBottom = j_2.space75,
            textStyle = typeset
        )
    }
}
