/*
 * Gathers the accordion's animation specs, its size-based content padding and its text styles for
 * the enabled and selected states. The expand and visibility tweens both use 300 ms with easeEasy,
 * so the size change and the fade run in step. style reads SkapaTheme, so it can be called only
 * during composition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

internal object AccordionProps {
    val expandAnimation: FiniteAnimationSpec<IntSize> =
        tween(
            durationMillis = 300,
            easing = EasingCurves.easeEasy,
        )

    val visibilityAnimation: FiniteAnimationSpec<Float> =
        tween(
            durationMillis = 300,
            easing = EasingCurves.easeEasy,
        )

    /**
     * Top padding is space50 for every size, and only the bottom padding changes with size.
     */
    fun contentPadding(size: AccordionSize): PaddingValues = when (size) {
        AccordionSize.Small -> PaddingValues(bottom = Spacing.space150, top = Spacing.space50)
        AccordionSize.Medium -> PaddingValues(bottom = Spacing.space200, top = Spacing.space50)
        AccordionSize.Large -> PaddingValues(bottom = Spacing.space250, top = Spacing.space50)
    }

    @Composable
    fun style(
        enabled: Boolean,
        selected: Boolean,
    ): AccordionColors {
        val colors = SkapaTheme.colors
        val headingXS = SkapaTheme.typesets.heading.headingXS

        // When the accordion is disabled, title and caption both take interactiveDisabled1,
        // whatever the selected flag is.
        return AccordionColors(
            title = headingXS.copy(
                color = if (enabled) colors.textAndIcon1 else colors.interactiveDisabled1,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Bold,
            ),
            caption = SkapaTheme.typesets.body.bodyM.copy(
                color = if (enabled) colors.textAndIcon2 else colors.interactiveDisabled1,
            ),
        )
    }
}
