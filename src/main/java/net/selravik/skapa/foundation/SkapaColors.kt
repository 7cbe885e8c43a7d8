/*
 * Defines the color roles of one light or dark scheme, plus the composition local that carries the
 * active scheme down the tree. Component colors are stored as constructor values. The general
 * roles are getters that use pick to choose a SkapaPalette entry by isDarkMode, so one class
 * serves both schemes and every access recomputes the choice. The palette getter maps a few of
 * those roles onto a Material Colors object. LocalColors is a static composition local, so
 * providing a different SkapaColors recomposes the whole subtree below the provider, not only the
 * places that read it.
 */
package net.selravik.skapa.foundation

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Provides the current [SkapaColors], Light colors by default.
 */
internal val LocalColors = staticCompositionLocalOf { skapaLightColors }

/**
 * The color roles of one scheme (light or dark). The component roles are given by the scheme
 * (SkapaColorScheme.kt, SkapaColorSchemes.kt); the general roles (text and icon, neutral, semantic,
 * interactive, elevation, static) follow from [isDarkMode] and [SkapaPalette]; [palette] is the
 * Material scheme handed to MaterialTheme.
 */
@Immutable
class SkapaColors(
    val amountIndicatorPositive: Color,
    val amountIndicatorNegative: Color,
    val amountIndicatorSuper: Color,
    val amountIndicatorIncreaseBackground: Color,
    val amountIndicatorIncreaseContent: Color,
    val amountIndicatorDecreaseContent: Color,
    val amountIndicatorDecreaseBackground: Color,
    val badgeDefaultBackground: Color,
    val badgeDefaultContent: Color,
    val badgeNeutralPressedBackground: Color,
    val badgeNeutralSelectedBackground: Color,
    val badgeNegativeBackground: Color,
    val badgeNegativeDisabledBackground: Color,
    val badgeNegativePressedBackground: Color,
    val badgePositiveBackground: Color,
    val badgePositiveContent: Color,
    val badgePositiveDisabledBackground: Color,
    val badgeInformationBackground: Color,
    val badgeInformationDisabledBackground: Color,
    val badgeInformationPressedBackground: Color,
    val badgeInformationSelectedBackground: Color,
    val buttonDarkPrimaryBackground: Color,
    val buttonDarkPrimaryDisabledBackground: Color,
    val buttonDarkPrimaryLabel: Color,
    val buttonDarkPrimaryPressedBackground: Color,
    val buttonDarkPrimaryPressedLabel: Color,
    val buttonDarkTertiaryLabel: Color,
    val buttonDarkTertiaryPressedBackground: Color,
    val buttonDarkTertiaryPressedLabel: Color,
    val buttonLightSecondaryLabel: Color,
    val buttonLightSecondaryPressedLabel: Color,
    val buttonLightSecondaryPressedStroke: Color,
    val buttonLightSecondaryStroke: Color,
    val buttonLightSecondaryDisabledStroke: Color,
    val buttonLightTertiaryPressedBackground: Color,
    val buttonLightTertiaryLabel: Color,
    val buttonLightTertiaryPressedLabel: Color,
    val buttonLoadingBackground: Color,
    val buttonLoadingIndicator: Color,
    val buttonLoadingPressedContent: Color,
    val buttonNegativeBackground: Color,
    val buttonNegativePressedBackground: Color,
    val buttonPrimaryBackground: Color,
    val buttonPrimaryDisabledBackground: Color,
    val buttonSecondaryBackground: Color,
    val buttonTertiaryLabel: Color,
    val buttonTertiaryPressedBackground: Color,
    val buttonTextLink: Color,
    val buttonTextLinkPressed: Color,
    val buttonTransparentBackground: Color,
    val buttonTransparentPressedBackground: Color,
    val buttonTransparentPressedContent: Color,
    val countdownOnField: Color,
    val fieldActive: Color,
    val fieldBackground: Color,
    val fieldBackgroundDisabled: Color,
    val fieldControlActive: Color,
    val fieldControlToggle: Color,
    val isDarkMode: Boolean,
) {
    // Every scheme-dependent getter goes through here. The first argument is the light-scheme
    // color and the second the dark one, so swapping them inverts a role in both schemes.
    private fun pick(light: Color, dark: Color) = if (isDarkMode) dark else light

    // Text and icons, strongest first.
    val textAndIcon1: Color get() = pick(SkapaPalette.stone1600, SkapaPalette.stone100)
    val textAndIcon2: Color get() = pick(SkapaPalette.stone1300, SkapaPalette.stone400)
    val textAndIcon3: Color get() = pick(SkapaPalette.stone1000, SkapaPalette.stone700)
    val textAndIcon4: Color get() = pick(SkapaPalette.stone900, SkapaPalette.stone800)
    // textAndIcon5 is the inverse of textAndIcon1 (stone100 in light, stone1600 in dark), for
    // content laid on the strong primary fill; palette uses it as onPrimary.
    val textAndIcon5: Color get() = pick(SkapaPalette.stone100, SkapaPalette.stone1600)

    // Neutral surfaces and strokes, lightest (in the light scheme) first.
    val neutral1: Color get() = pick(SkapaPalette.stone100, SkapaPalette.stone1700)
    // There is no neutral4; the steps go 1, 2, 3, 5, 6, 7. In the dark scheme the order reverses:
    // neutral2 is stone200 in light but stone1600 in dark.
    val neutral2: Color get() = pick(SkapaPalette.stone200, SkapaPalette.stone1600)
    val neutral3: Color get() = pick(SkapaPalette.stone300, SkapaPalette.stone1500)
    val neutral5: Color get() = pick(SkapaPalette.stone500, SkapaPalette.stone1300)
    val neutral6: Color get() = pick(SkapaPalette.stone700, SkapaPalette.stone1000)
    // neutral7 resolves to the same colors as textAndIcon1 and interactivePrimaryBgDefault. Each
    // getter is separate, so changing one leaves the others as they are.
    val neutral7: Color get() = pick(SkapaPalette.stone1600, SkapaPalette.stone100)

    // elevation1 matches neutral1 in light (both stone100) but not in dark (stone1600 against
    // stone1700), so raised surfaces stand apart from the background only in the dark scheme.
    val elevation1: Color get() = pick(SkapaPalette.stone100, SkapaPalette.stone1600)
    val elevation2: Color get() = pick(SkapaPalette.stone100, SkapaPalette.stone1500)
    // The inverse surface (toasts): dark in both schemes.
    val elevation3: Color get() = pick(SkapaPalette.stone1600, SkapaPalette.stone1400)

    // Disabled controls: fill, text, stroke.
    val interactiveDisabled1: Color get() = pick(SkapaPalette.stone500, SkapaPalette.stone1300)
    // In both schemes the disabled trio reuses neutral steps: interactiveDisabled1 equals
    // neutral5, 2 equals neutral3 and 3 equals neutral6.
    val interactiveDisabled2: Color get() = pick(SkapaPalette.stone300, SkapaPalette.stone1500)
    val interactiveDisabled3: Color get() = pick(SkapaPalette.stone700, SkapaPalette.stone1000)

    // The primary fill is the darkest stone in light and the lightest in dark, which is why
    // textAndIcon5 pairs with it.
    val interactivePrimaryBgDefault: Color get() = pick(SkapaPalette.stone1600, SkapaPalette.stone100)
    val interactiveEmphasisedBgDefault: Color get() = pick(SkapaPalette.sky5500, SkapaPalette.sky2500)
    val interactiveSecondaryBgDefault: Color get() = pick(SkapaPalette.stone100, SkapaPalette.stone1700)
    val interactiveSecondaryBgPressed: Color get() = pick(SkapaPalette.stone300, SkapaPalette.stone1400)
    val interactiveSubtleBorderDefault: Color get() = pick(SkapaPalette.stone700, SkapaPalette.stone1000)
    val interactiveSubtleBorderSelected: Color get() = pick(SkapaPalette.stone1600, SkapaPalette.stone100)

    // These four semantic roles give the same colors as success1, critical1, warning1 and accent1
    // below, yet they are defined as separate getters.
    val semanticPositive: Color get() = pick(SkapaPalette.forest4500, SkapaPalette.forest2500)
    val semanticNegative: Color get() = pick(SkapaPalette.lingonberry4500, SkapaPalette.lingonberry1500)
    val semanticCaution: Color get() = pick(SkapaPalette.sun5500, SkapaPalette.sun4500)
    val semanticInformative: Color get() = pick(SkapaPalette.sky5500, SkapaPalette.sky2500)

    // Status pairs for badges and image placeholders: the strong tone (1) and its light fill (2).
    val success1: Color get() = pick(SkapaPalette.forest4500, SkapaPalette.forest2500)
    // The second color of each pair is the lighter fill in the light scheme; in dark it takes a
    // deeper palette step, e.g. forest1500 against forest3500.
    val success2: Color get() = pick(SkapaPalette.forest1500, SkapaPalette.forest3500)
    val critical1: Color get() = pick(SkapaPalette.lingonberry4500, SkapaPalette.lingonberry1500)
    val critical2: Color get() = pick(SkapaPalette.lingonberry1500, SkapaPalette.lingonberry3700)
    val warning1: Color get() = pick(SkapaPalette.sun5500, SkapaPalette.sun4500)
    val warning2: Color get() = pick(SkapaPalette.sun1500, SkapaPalette.sun6500)
    val accent1: Color get() = pick(SkapaPalette.sky5500, SkapaPalette.sky2500)
    val accent2: Color get() = pick(SkapaPalette.sky1500, SkapaPalette.sky4500)

    // Reads the other getter instead of the palette, so it always tracks
    // interactiveEmphasisedBgDefault in both schemes.
    val interactiveEmphasisedBorderSelected: Color get() = interactiveEmphasisedBgDefault

    // Static colors skip pick and stay the same whichever scheme is active.
    val staticWhite: Color get() = SkapaPalette.stone100
    val staticBlack: Color get() = SkapaPalette.stone1700
    val staticGrey: Color get() = SkapaPalette.stone1000
    val staticIKEABrandBlue: Color get() = SkapaPalette.sky5500
    val transparent: Color get() = Color.Transparent

    /** The Material colors for MaterialTheme, built from the roles above. */
    val palette: Colors
        get() = if (isDarkMode) {
            // Both branches pass the same roles. darkColors marks the result as dark (isLight
            // false) and fills unset slots such as primaryVariant and onSecondary with Material's
            // dark defaults. A new Colors object is built on every read of palette.
            darkColors(
                primary = interactivePrimaryBgDefault,
                secondary = interactiveEmphasisedBgDefault,
                background = neutral1,
                surface = elevation1,
                error = semanticNegative,
                onPrimary = textAndIcon5,
                onBackground = textAndIcon1,
                onSurface = textAndIcon1,
            )
        } else {
            // lightColors sets isLight true and uses Material's light defaults for the slots not
            // given here.
            lightColors(
                primary = interactivePrimaryBgDefault,
                secondary = interactiveEmphasisedBgDefault,
                background = neutral1,
                surface = elevation1,
                error = semanticNegative,
                onPrimary = textAndIcon5,
                onBackground = textAndIcon1,
                onSurface = textAndIcon1,
            )
        }
}
