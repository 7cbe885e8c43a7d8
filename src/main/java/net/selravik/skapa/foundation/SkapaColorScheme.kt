/*
 * Builds the light theme's color set by mapping each component role, such as badge, button, amount
 * indicator and field states, to one palette entry, and exposes it through an internal getter. The
 * instance is flagged as not dark mode through isDarkMode. Several roles share one palette entry,
 * so the mapping is many-to-one.
 */
package net.selravik.skapa.foundation

/**
 * Created once when this file's top-level properties initialize, and kept private so the only
 * access is through skapaLightColors. Named arguments tie each role to its entry, so their order
 * does not matter. Editing an argument here recolors only that role. Changing
 * SkapaPalette.stone1600 itself would recolor every role that uses it here:
 * badgeNeutralSelectedBackground, buttonDarkPrimaryBackground, the three buttonLightSecondary
 * strokes, buttonNegativeBackground, buttonTertiaryLabel and fieldActive.
 */
private val lightColors =
    SkapaColors(
        amountIndicatorPositive = SkapaPalette.forest4500,
        amountIndicatorNegative = SkapaPalette.lingonberry4500,
        amountIndicatorSuper = SkapaPalette.sun1500,
        amountIndicatorIncreaseBackground = SkapaPalette.sky3500,
        amountIndicatorIncreaseContent = SkapaPalette.sun5500,
        amountIndicatorDecreaseContent = SkapaPalette.lingonberry4500,
        amountIndicatorDecreaseBackground = SkapaPalette.stone100,
        badgeDefaultBackground = SkapaPalette.stone400,
        badgeDefaultContent = SkapaPalette.stone100,
        badgeNeutralPressedBackground = SkapaPalette.stone1300,
        badgeNeutralSelectedBackground = SkapaPalette.stone1600,
        badgeNegativeBackground = SkapaPalette.lingonberry3500,
        badgeNegativeDisabledBackground = SkapaPalette.lingonberry3600,
        badgeNegativePressedBackground = SkapaPalette.lingonberry3700,
        badgePositiveBackground = SkapaPalette.stone400,
        badgePositiveContent = SkapaPalette.stone700,
        badgePositiveDisabledBackground = SkapaPalette.stone100,
        badgeInformationBackground = SkapaPalette.sky5500,
        badgeInformationDisabledBackground = SkapaPalette.sky5600,
        badgeInformationPressedBackground = SkapaPalette.sky5700,
        badgeInformationSelectedBackground = SkapaPalette.sky5500,
        buttonDarkPrimaryBackground = SkapaPalette.stone1600,
        buttonDarkPrimaryDisabledBackground = SkapaPalette.stone1400,
        buttonDarkPrimaryLabel = SkapaPalette.stone1700,
        buttonDarkPrimaryPressedBackground = SkapaPalette.stone200,
        buttonDarkPrimaryPressedLabel = SkapaPalette.stone400,
        buttonDarkTertiaryLabel = SkapaPalette.stone500,
        buttonDarkTertiaryPressedBackground = SkapaPalette.stone100,
        buttonDarkTertiaryPressedLabel = SkapaPalette.stone200,
        buttonLightSecondaryLabel = SkapaPalette.stone400,
        buttonLightSecondaryPressedLabel = SkapaPalette.stone700,
        buttonLightSecondaryPressedStroke = SkapaPalette.stone1600,
        buttonLightSecondaryStroke = SkapaPalette.stone1600,
        buttonLightSecondaryDisabledStroke = SkapaPalette.stone1600,
        buttonLightTertiaryPressedBackground = SkapaPalette.stone100,
        buttonLightTertiaryLabel = SkapaPalette.stone200,
        buttonLightTertiaryPressedLabel = SkapaPalette.stone400,
        buttonLoadingBackground = SkapaPalette.stone500,
        buttonLoadingIndicator = SkapaPalette.stone700,
        buttonLoadingPressedContent = SkapaPalette.stone1300,
        buttonNegativeBackground = SkapaPalette.stone1600,
        buttonNegativePressedBackground = SkapaPalette.sun6500,
        buttonPrimaryBackground = SkapaPalette.sky5500,
        buttonPrimaryDisabledBackground = SkapaPalette.lingonberry3500,
        buttonSecondaryBackground = SkapaPalette.forest3500,
        buttonTertiaryLabel = SkapaPalette.stone1600,
        buttonTertiaryPressedBackground = SkapaPalette.stone1000,
        buttonTextLink = SkapaPalette.stone400,
        buttonTextLinkPressed = SkapaPalette.sky5500,
        buttonTransparentBackground = SkapaPalette.sun1500,
        buttonTransparentPressedBackground = SkapaPalette.sky3500,
        buttonTransparentPressedContent = SkapaPalette.stone200,
        countdownOnField = SkapaPalette.stone100,
        fieldActive = SkapaPalette.stone1600,
        fieldBackground = SkapaPalette.stone1300,
        fieldBackgroundDisabled = SkapaPalette.stone1000,
        fieldControlActive = SkapaPalette.stone700,
        fieldControlToggle = SkapaPalette.stone100,
        isDarkMode = false,
    )

/**
 * The getter runs on each read but returns the same stored object every time, so all callers share
 * one instance rather than getting a fresh copy.
 */
internal val skapaLightColors: SkapaColors get() = lightColors
