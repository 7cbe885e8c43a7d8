/*
 * Turns a button variant and size into a ButtonStyle. componentStyle combines three lookups: state
 * colours from componentStateColor, which reads SkapaTheme.colors and so must run in composition;
 * height, padding and spacing chosen by size; and the loading ball colour from
 * componentLoadingAnimation. ButtonStyle.toTextStyle later takes the label colour for the current
 * enabled and pressed state from those same colours. Shape and icon size are the same for every
 * variant and size.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaPalette
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.Spacing
import sizes.SkapaSizes

/**
 * The resolved look of a [Button]: colors per state, sizes, the loading ball color and the spacing
 * around label and icon.
 */
data class ButtonStyle(
    val colors: ButtonColors,
    val sizes: QuantityStepperStyle,
    val loadingAnimationType: LoadingBallColor,
    val buttonSpacing: Dp,
    val iconSpacing: Dp,
) {
    /** Bold label text in the content color of the given state. */
    @Composable
    fun toTextStyle(enabled: Boolean, pressed: Boolean): TextStyle =
        SkapaTheme.typesets.body.bodyM.copy(
            color = colors.contentColor(enabled, pressed).value,
            fontWeight = FontWeight.Bold,
        )
}

/**
 * Button tokens: the pill shape, the icon size, and the colors, sizes and loading ball of each
 * [ButtonVariant] and [ButtonSize].
 */
internal object ButtonTokens {
    val shape: Shape = SkapaShapes.radiusCap
    val iconSize: Dp = SkapaSizes.iconSize

    /**
     * Medium gives buttonHeightMedium, vertical padding space75 and space150 for both spacings.
     * Small gives buttonHeightSmall, space50 and space100. The when on size has no else, so a new
     * ButtonSize fails to compile until it has a branch, while the two spacing ifs send any
     * non-Medium size to the Small values.
     */
    @Composable
    fun componentStyle(variant: ButtonVariant, size: ButtonSize): ButtonStyle =
        ButtonStyle(
            colors = componentStateColor(variant),
            sizes = when (size) {
                ButtonSize.Medium -> QuantityStepperStyle(
                    height = SkapaSizes.buttonHeightMedium,
                    padding = PaddingValues(vertical = Spacing.space75),
                )
                ButtonSize.Small -> QuantityStepperStyle(
                    height = SkapaSizes.buttonHeightSmall,
                    padding = PaddingValues(vertical = Spacing.space50),
                )
            },
            loadingAnimationType = componentLoadingAnimation(variant),
            buttonSpacing = if (size == ButtonSize.Medium) Spacing.space150 else Spacing.space100,
            iconSpacing = if (size == ButtonSize.Medium) Spacing.space150 else Spacing.space100,
        )

    /** Filled variants turn lighter when pressed; outlined and text variants get a grey fill. */
    @Composable
    fun componentStateColor(variant: ButtonVariant): ButtonColors {
        val c = SkapaTheme.colors
        // A transparent thin stroke, used only by SecondaryInverse when disabled. Secondary
        // instead shows an interactiveDisabled1 border when disabled.
        val noStroke = BorderStroke(SkapaThickness.thicknessThin, c.transparent)
        // This when has no else, so a new ButtonVariant needs a colour entry here. Variants that
        // pass no border strokes get the ComponentStateColors defaults.
        return when (variant) {
            // Primary's pressed fill is the text token textAndIcon2.
            ButtonVariant.Primary -> ButtonColors(
                backgroundColor = c.interactivePrimaryBgDefault,
                contentColor = c.textAndIcon5,
                disabledBackgroundColor = c.interactiveDisabled1,
                disabledContentColor = c.interactiveDisabled2,
                pressedBackgroundColor = c.textAndIcon2,
            )
            // Secondary keeps the same neutral7 border at rest and when pressed; only the fill
            // changes, from transparent to interactiveSecondaryBgPressed. Disabled content and
            // border share interactiveDisabled1.
            ButtonVariant.Secondary -> ButtonColors(
                backgroundColor = c.transparent,
                contentColor = c.textAndIcon1,
                disabledBackgroundColor = c.transparent,
                disabledContentColor = c.interactiveDisabled1,
                borderStroke = BorderStroke(SkapaThickness.thicknessThin, c.neutral7),
                disabledBorderStroke = BorderStroke(SkapaThickness.thicknessThin, c.interactiveDisabled1),
                pressedBorderStroke = BorderStroke(SkapaThickness.thicknessThin, c.neutral7),
                pressedBackgroundColor = c.interactiveSecondaryBgPressed,
            )
            // Tertiary is Secondary without any border, so the press fill alone shows interaction.
            ButtonVariant.Tertiary -> ButtonColors(
                backgroundColor = c.transparent,
                contentColor = c.textAndIcon1,
                disabledBackgroundColor = c.transparent,
                disabledContentColor = c.interactiveDisabled1,
                pressedBackgroundColor = c.interactiveSecondaryBgPressed,
            )
            // Danger, like Emphasised, takes its pressed fill straight from SkapaPalette rather
            // than from the theme colours c.
            ButtonVariant.Danger -> ButtonColors(
                backgroundColor = c.semanticNegative,
                contentColor = c.staticWhite,
                disabledBackgroundColor = c.interactiveDisabled1,
                disabledContentColor = c.interactiveDisabled2,
                pressedBackgroundColor = SkapaPalette.lingonberry3700,
            )
            ButtonVariant.Emphasised -> ButtonColors(
                backgroundColor = c.interactiveEmphasisedBgDefault,
                contentColor = c.staticWhite,
                disabledBackgroundColor = c.interactiveDisabled1,
                disabledContentColor = c.interactiveDisabled2,
                pressedBackgroundColor = SkapaPalette.sky5700,
            )
            // ImageOverlay and PrimaryInverse share one entry: a staticWhite fill, staticBlack
            // content and stone400 when pressed.
            ButtonVariant.ImageOverlay, ButtonVariant.PrimaryInverse -> ButtonColors(
                backgroundColor = c.staticWhite,
                contentColor = c.staticBlack,
                disabledBackgroundColor = c.interactiveDisabled1,
                disabledContentColor = c.interactiveDisabled2,
                pressedBackgroundColor = SkapaPalette.stone400,
            )
            // SecondaryInverse is Secondary in white. Its disabled border is noStroke, so the
            // outline disappears instead of dimming.
            ButtonVariant.SecondaryInverse -> ButtonColors(
                backgroundColor = c.transparent,
                contentColor = c.staticWhite,
                disabledBackgroundColor = c.transparent,
                disabledContentColor = c.interactiveDisabled1,
                borderStroke = BorderStroke(SkapaThickness.thicknessThin, c.staticWhite),
                disabledBorderStroke = noStroke,
                pressedBorderStroke = BorderStroke(SkapaThickness.thicknessThin, c.staticWhite),
                pressedBackgroundColor = SkapaPalette.stone1300,
            )
            // TertiaryInverse is SecondaryInverse without borders and shares its stone1300 press
            // fill.
            ButtonVariant.TertiaryInverse -> ButtonColors(
                backgroundColor = c.transparent,
                contentColor = c.staticWhite,
                disabledBackgroundColor = c.transparent,
                disabledContentColor = c.interactiveDisabled1,
                pressedBackgroundColor = SkapaPalette.stone1300,
            )
        }
    }

    /** A white ball on dark and colored fills, a dark ball on light ones. */
    fun componentLoadingAnimation(variant: ButtonVariant): LoadingBallColor =
        when (variant) {
            // Unlike componentStateColor, this when has an else, so a new variant gets the Primary
            // ball without a compile error. The five listed variants get the Secondary ball;
            // Secondary, Tertiary, ImageOverlay and PrimaryInverse fall to the else. This function
            // reads no theme, so it need not be composable.
            ButtonVariant.Primary, ButtonVariant.Danger, ButtonVariant.Emphasised,
            ButtonVariant.SecondaryInverse, ButtonVariant.TertiaryInverse -> LoadingBallColor.Secondary
            else -> LoadingBallColor.Primary
        }
}
