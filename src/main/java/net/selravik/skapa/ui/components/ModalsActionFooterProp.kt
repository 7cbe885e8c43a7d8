/*
 * Maps a footer button alignment to a ModalsActionFooterStyle built from Spacing tokens, where the
 * padding is shared and only the second value changes with the alignment.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import net.selravik.skapa.foundation.Spacing

/**
 * Helper class to modify ModalsActionFooterProp properties.
 */
internal object ModalsActionFooterProp {

    /**
     * Reads nothing from the theme, but is marked composable, so it can only be called from
     * composition.
     */
    @Composable
    fun style(buttonAlignment: ModalFooterButtonAlignment): ModalsActionFooterStyle {
        // Both alignments use this same padding: space100 horizontally and space125 vertically.
        val padding = PaddingValues(
            horizontal = Spacing.space100,
            vertical = Spacing.space125
        )
        // With no else branch, this when must list every alignment value, so a new alignment will
        // not compile until it gets a branch here.
        return when (buttonAlignment) {
            ModalFooterButtonAlignment.SideBySide -> ModalsActionFooterStyle(
                padding,
                Spacing.space75
            )

            ModalFooterButtonAlignment.Stacked -> ModalsActionFooterStyle(
                padding,
                Spacing.space25,
            )
        }
    }
}
