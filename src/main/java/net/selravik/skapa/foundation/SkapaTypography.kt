/*
 * Builds the design system's text styles from one fixed type scale. skapaBody and skapaHeading
 * copy scale steps into body and heading typesets with the chosen font family, and skapaTypography
 * maps those typesets onto Material Typography slots. Three static composition locals carry the
 * family, the typesets and the Material typography down the tree, and each has its own fallback
 * for when nothing provides it.
 */
package net.selravik.skapa.foundation

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The type scale: one [SkapaTypeset] (short and long line height) per font size step of
 * [FontSizes].
 */
internal object SkapaTypography {
    /**
     * Each step pairs a font size with two line heights 2 sp apart up to font500 and 4 sp apart
     * from font600 on. For example, font50 is 18/20 sp and font700 is 40/44 sp. The scale has no
     * 400 step.
     */
    object TypeScale {
        val font50 = SkapaTypeset(FontSizes.fontSize50, 18.sp, 20.sp)
        val font75 = SkapaTypeset(FontSizes.fontSize75, 20.sp, 22.sp)
        val font100 = SkapaTypeset(FontSizes.fontSize100, 22.sp, 24.sp)
        val font200 = SkapaTypeset(FontSizes.fontSize200, 26.sp, 28.sp)
        val font300 = SkapaTypeset(FontSizes.fontSize300, 28.sp, 30.sp)
        val font500 = SkapaTypeset(FontSizes.fontSize500, 32.sp, 34.sp)
        val font600 = SkapaTypeset(FontSizes.fontSize600, 36.sp, 40.sp)
        val font700 = SkapaTypeset(FontSizes.fontSize700, 40.sp, 44.sp)
    }
}

/** Body text styles, regular weight. */
@Immutable
data class BodyTypeset(
    val bodyL: TextStyle,
    val bodyM: TextStyle,
    val bodyS: TextStyle,
    val bodyXs: TextStyle,
) {
    /** The regular body text: the medium size. */
    val bodyNormal: TextStyle get() = bodyM
}

/** Heading styles, bold, in the scheme's strongest text color. */
@Immutable
data class HeadingTypeset(
    val headingL: TextStyle,
    val headingM: TextStyle,
    val headingS: TextStyle,
    val headingXS: TextStyle,
) {
    /** The small heading. */
    val headingSm: TextStyle get() = headingS
}

internal fun skapaBody(fontFamily: FontFamily): BodyTypeset {
    // The copy keeps each step's size and line height and replaces only the family and weight.
    // bodyXs also swaps in fontSize25 but keeps font50's shorter line height.
    fun body(style: TextStyle) = style.copy(fontFamily = fontFamily, fontWeight = FontWeight.Normal)
    return BodyTypeset(
        bodyL = body(SkapaTypography.TypeScale.font100.long),
        bodyM = body(SkapaTypography.TypeScale.font75.long),
        bodyS = body(SkapaTypography.TypeScale.font50.long),
        bodyXs = body(SkapaTypography.TypeScale.font50.short.copy(fontSize = FontSizes.fontSize25)),
    )
}

/** On a large screen every heading takes the next bigger step of the scale. */
internal fun skapaHeading(fontFamily: FontFamily, largeScreen: Boolean, color: Color): HeadingTypeset {
    val scale = SkapaTypography.TypeScale
    // Headings always use their step's short line height and take the passed colour. Body styles
    // get no colour in skapaBody.
    fun heading(style: TextStyle) = style.copy(fontFamily = fontFamily, fontWeight = FontWeight.Bold, color = color)
    // For example, headingS is font300 on a small screen and font500 on a large one, because the
    // scale skips 400. headingXS moves from font200 to font300.
    return if (largeScreen) {
        HeadingTypeset(
            headingL = heading(scale.font700.short),
            headingM = heading(scale.font600.short),
            headingS = heading(scale.font500.short),
            headingXS = heading(scale.font300.short),
        )
    } else {
        HeadingTypeset(
            headingL = heading(scale.font600.short),
            headingM = heading(scale.font500.short),
            headingS = heading(scale.font300.short),
            headingXS = heading(scale.font200.short),
        )
    }
}

/** Material typography for components that read MaterialTheme, taken from the typesets. */
internal fun skapaTypography(typeset: SkapaTypesets, colors: SkapaColors): Typography =
    Typography(
        defaultFontFamily = typeset.fontFamily,
        h4 = typeset.heading.headingL,
        h5 = typeset.heading.headingM,
        h6 = typeset.heading.headingS,
        subtitle1 = typeset.heading.headingXS,
        body1 = typeset.body.bodyL.copy(color = colors.textAndIcon1),
        body2 = typeset.body.bodyM.copy(color = colors.textAndIcon2),
        button = typeset.body.bodyM.copy(fontWeight = FontWeight.Bold),
        caption = typeset.body.bodyS,
    )

/**
 * Without a provider, readers get FontFamily.Default. A new provided value recomposes the whole
 * subtree under the provider, not only the readers.
 */
internal val LocalFontFamily = staticCompositionLocalOf<FontFamily> { FontFamily.Default }

/**
 * The fallback is a small-screen set on FontFamily.Default, with headings in the light scheme's
 * textAndIcon1, so typesets read outside a provider still resolve.
 */
internal val LocalTypeset = staticCompositionLocalOf {
    SkapaTypesets(
        FontFamily.Default,
        skapaBody(FontFamily.Default),
        skapaHeading(FontFamily.Default, false, skapaLightColors.textAndIcon1),
    )
}

/**
 * The fallback is Material's stock Typography, not skapaTypography, so Material components outside
 * a provider use Material's own styles.
 */
internal val LocalTypography = staticCompositionLocalOf { Typography() }
