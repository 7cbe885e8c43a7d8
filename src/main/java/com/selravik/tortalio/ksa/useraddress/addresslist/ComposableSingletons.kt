/*
 * Holds a composable lambda for a lazy-list item that shows the delivery address heading string in
 * the theme's medium heading style, with fixed spacing padding.
 */
package com.selravik.tortalio.ksa.useraddress.addresslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme

/**
 * As an object, its lambda is created once and the same instance is reused on every use.
 */
internal object ComposableSingletons {

    // Heading item of the address list
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.delivery_address)
        val typeset = SkapaTheme.typesets.heading.headingM
        GetTextComponentWithStyle(
            textLabel = text,
            paddingStart = Spacing.space150,
            paddingTop = Spacing.space150,
            paddingEnd = Spacing.space300,
            paddingBottom = Spacing.space75,
            textStyle = typeset
        )
    }
}
