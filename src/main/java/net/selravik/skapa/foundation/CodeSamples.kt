/*
 * Shows the design foundation in small Compose previews. Four top-level entry points each wrap a
 * preview in SkapaTheme, with light or dark chosen from the system setting. Each then calls a
 * member of CodeSamples, which just delegates to one of the preview composables below. The
 * previews read colors, typesets, spacing, shapes and easing straight from the foundation objects.
 * In the IDE preview they render without the SkapaTheme wrapper that the entry points add. The
 * member calls are qualified with CodeSamples, so each entry point reaches the object's member
 * rather than calling itself.
 */
package net.selravik.skapa.foundation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

/**
 * isSystemInDarkTheme() is read during composition, so the scheme handed to SkapaTheme follows the
 * device's dark-mode setting and updates when it changes.
 */
@Composable
fun SkapaTokenSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTokenSample() }
    )
}

@Composable
fun SkapaTypographySample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTypographySample() }
    )
}

/**
 * Same wrapping as the other entry points. Only the delegated preview differs; here it is the
 * looping size animation.
 */
@Composable
fun SkapaAnimationSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaAnimationSample() }
    )
}

@Composable
fun SkapaTypesetsSample() {
    SkapaTheme(
        isSystemInDarkTheme(),
        content = { CodeSamples.SkapaTypesetsSample() }
    )
}

/**
 * Stacks a heading, a description and a swatch, centered, with space50 between items. The swatch
 * shows neutral1 outlined by neutral7 with the thin stroke and radiusS shape.
 */
@Suppress("ktlint:standard:function-naming")
@Preview(widthDp = 300, heightDp = 500, backgroundColor = 0xFF333333)
@Composable
fun CodeSample() {
    Surface(color = SkapaTheme.colors.palette.background) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.space50),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // semantics { heading() } marks this text as a heading so accessibility services can
            // jump to it; the description below is left as plain text.
            Text(
                text = "Sample",
                style = SkapaTheme.typesets.heading.headingXS,
                modifier = Modifier.semantics { heading() },
                color = SkapaTheme.colors.textAndIcon1,
            )
            Text(
                text = "Description goes here",
                style = SkapaTypography.TypeScale.font50.long,
                color = SkapaTheme.colors.textAndIcon2,
            )
            // Modifier order matters here: size fixes the box first, then the background is
            // painted, then the border is drawn over the fill.
            Box(
                modifier =
                    Modifier
                        .size(Spacing.space100)
                        .background(color = SkapaTheme.colors.neutral1)
                        .border(
                            width = SkapaThickness.thicknessThin,
                            color = SkapaTheme.colors.neutral7,
                            shape = SkapaShapes.radiusS,
                        ),
            )
        }
    }
}

/**
 * Puts a raw fontSize text above the short and long line-height variants of the same type-scale
 * step, so they can be compared from the top-left.
 */
@Suppress("ktlint:standard:function-naming")
@Preview
@Composable
fun TypographyScale() {
    Surface(color = SkapaTheme.colors.palette.background) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "Font size 18.sp", fontSize = FontSizes.fontSize200)
            Text(
                text = "Skapa type scale 200, with short line high 26.sp",
                style = SkapaTypography.TypeScale.font200.short,
            )
            Text(
                text = "Skapa type scale 200, with long line high 28.sp",
                style = SkapaTypography.TypeScale.font200.long,
            )
        }
    }
}

/**
 * Uses the theme's typesets (heading, body) rather than raw type-scale entries, the way components
 * are meant to pick text styles.
 */
@Suppress("ktlint:standard:function-naming")
@Preview
@Composable
fun TypographyUsage() {
    Surface(color = SkapaTheme.colors.palette.background) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Skapa heading M",
                style = SkapaTheme.typesets.heading.headingM,
                modifier = Modifier.semantics { heading() },
            )
            Text(
                text = "Skapa body M",
                style = SkapaTheme.typesets.body.bodyM,
            )
        }
    }
}

/**
 * The animated value runs from 0 to 1 in 400 ms and back in another 400 ms because of
 * RepeatMode.Reverse, so one pulse takes 800 ms with linear easing.
 */
@Suppress("ktlint:standard:function-naming")
@Preview
@Composable
fun transitionAnimation() {
    // The transition is remembered across recompositions and keeps running as long as this
    // composable stays in composition.
    val infiniteTransition = rememberInfiniteTransition()
    val scale by
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        tween(
                            durationMillis = 400,
                            easing = EasingCurves.easeLinear,
                        ),
                    repeatMode = RepeatMode.Reverse,
                ),
        )
    // The outer box has a fixed size so the layout does not change as the inner shape grows.
    // Centering makes the shape grow from the middle.
    Box(
        Modifier.size(Spacing.space300),
        contentAlignment = Alignment.Center,
    ) {
        // The width is space300 times scale. At scale 0.5 it is half of space300; at 0 it has no
        // size. radiusCap shapes the filled background.
        Box(
            modifier =
                Modifier
                    .size(Spacing.space300.times(scale))
                    .background(color = SkapaTheme.colors.neutral7, shape = SkapaShapes.radiusCap),
        )
    }
}

/**
 * The samples by the foundation they show: tokens (colors, spacing, shapes), the type scale,
 * motion, and the typesets.
 */
internal object CodeSamples {
    /**
     * Each member takes no parameters and forwards to one preview function. These are what the
     * top-level entry points invoke inside SkapaTheme.
     */
    @Composable
    fun SkapaTokenSample() = CodeSample()

    @Composable
    fun SkapaTypographySample() = TypographyScale()

    @Composable
    fun SkapaAnimationSample() = transitionAnimation()

    @Composable
    fun SkapaTypesetsSample() = TypographyUsage()
}
