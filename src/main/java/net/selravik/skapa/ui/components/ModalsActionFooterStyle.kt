package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Style configuration for [ModalsActionFooter].
 */
@Stable
internal data class ModalsActionFooterStyle(
    val paddingValues: PaddingValues,
    val spacing: Dp
)
