/*
 * Draws a clickable button in Compose whose content is either the label alone, the label with an
 * icon placed before or after it, or a loading indicator. Button looks up a ButtonStyle from
 * ButtonTokens for the chosen variant and size. It derives the background, text style and border
 * from the enabled, pressed and focused state, and publishes the text style and its color through
 * composition locals. ButtonContent and ButtonText read those locals instead of taking colors as
 * parameters. ButtonLoading draws a LoadingBall centered in the button's Box, and ButtonPreview
 * lays out every variant with one shared loading toggle.
 */
package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import sizes.SkapaSizes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.motion.VerticalTransition
import net.selravik.skapa.ui.util.enableResizeEffect
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * A standard button.
 * It has a minimum touch target size.
 *
 * @param label Text of the button
 * @param modifier [Modifier] to be applied to the button.
 * @param enabled Enable or disable this button
 * @param variant [ButtonVariant] of the button.
 * @param size [ButtonSize] of the button. Medium size is the default.
 * @param loading Shows a loading animation instead of the content and disables clicks while true
 * @param iconId The ID of an icon to be rendered on the button. If an Icon is not passed the
 * button will render a label centered.
 * @param iconPosition [IconPosition.Horizontal] of the button. Leading is default.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s
 * for this button. You can create and pass in your own remembered [MutableInteractionSource] if
 * you want to observe [Interaction]s and customize the appearance / behavior of this button for
 * different states.
 * @param onClick callback fired when button is clicked.
 */
@Composable
fun Button(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: ButtonVariant = ButtonVariant.Primary,
    size: ButtonSize = ButtonSize.Medium,
    loading: Boolean = false,

    @DrawableRes iconId: Int? = null,
    iconPosition: IconPosition.Horizontal = IconPosition.Horizontal.LEADING,

    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },

    onClick: () -> Unit
) {
    // Focus is read from the same interactionSource that is handed to clickable below, so keyboard
    // focus on the button shows up here; the result feeds both the background color and
    // focusableWithBorder.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // In this file this state is written only through enableResizeEffect, which receives it below;
    // its value drives background, text style and border, so any change recomposes the button with
    // pressed colors.
    val isPressed = remember { mutableStateOf(false) }

    val componentStyle = ButtonTokens.componentStyle(
        variant, size
    )

    // The style returns a state holder, and reading .value here subscribes this composition to
    // color changes for the current enabled, pressed and focused combination.
    val backgroundColor: Color = componentStyle.colors.backgroundColor(
        enabled, isPressed.value, isFocused.value
    ).value

    val textStyle = componentStyle.toTextStyle(
        enabled, isPressed.value
    )

    // Delegated with by, so buttonStroke is read as a plain border value in the modifier chain
    // while still tracking state.
    val buttonStroke by componentStyle.colors.borderStroke(
        enabled, isPressed.value
    )

    // Progress semantics are attached only while loading, so accessibility services see the button
    // as showing progress during that time.
    val buttonModifier = if (loading) Modifier.progressSemantics() else Modifier
    // Both clickable and enableResizeEffect receive this flag, so a loading button ignores taps
    // even when enabled is true; focusableWithBorder receives enabled instead, so the focus border
    // does not depend on loading.
    val isClickable = enabled && !loading

    // Danger buttons fall back to a default icon when none is given
    val isIconOnly = variant == ButtonVariant.Danger
    // For example Danger with iconId null resolves to R.drawable.danger and renders through
    // ButtonContent, while Primary with iconId null stays null and renders label-only text.
    val icon = if (isIconOnly && iconId == null) R.drawable.danger else iconId

    // Providing the style and its color here lets ButtonText's Text and ButtonContent's Icon tint
    // pick them up implicitly; moving content outside this block would lose the variant colors.
    CompositionLocalProvider(
        LocalTextStyle provides textStyle,
        LocalContentColor provides textStyle.color,
    ) {
        // Modifier order matters here: clickable and minimumTouchTargetSize wrap the caller's
        // modifier, and background and border follow defaultMinSize. Padding comes last, so it
        // sits inside the drawn background and border rather than outside them.
        Box(
            modifier = buttonModifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isClickable,
                    role = Role.Button,
                    onClick = onClick
                )
                .minimumTouchTargetSize()
                .then(modifier)
                .enableResizeEffect(
                    isPressed,
                    isClickable,
                    interactionSource,
                    0.97f,
                    onClick
                )
                .defaultMinSize(
                    minHeight = componentStyle.sizes.height
                )
                .background(
                    color = backgroundColor,
                    shape = ButtonTokens.shape
                )
                .border(
                    border = buttonStroke,
                    shape = ButtonTokens.shape
                )
                .focusableWithBorder(
                    isFocused = isFocused,
                    enabled = enabled,
                    cornerSize = componentStyle.sizes.height * 2,
                    borderType = componentStyle.colors.focusedBorderType,
                )
                .semantics { contentDescription = if (loading) label else "" }
                .padding(
                    componentStyle.sizes.padding,
                ),
            contentAlignment = Alignment.Center
        ) {
            // The loader and the transition are both children of this centered Box, so while
            // loading the ball is drawn in the same spot the content occupies.
            if (loading) {
                ButtonLoading(loadingAnimationType = componentStyle.loadingAnimationType)
            }

            // Content is visible only when not loading; half of SkapaSizes.iconSize is passed as
            // the transition's second argument.
            VerticalTransition(
                !loading,
                SkapaSizes.iconSize / 2
            ) {
                // icon is null only for a non-Danger variant called without iconId, which gives
                // the label-only layout with buttonSpacing on both sides.
                if (icon == null) {
                    ButtonText(
                        label = label,
                        modifier = Modifier.padding(
                            horizontal = componentStyle.buttonSpacing
                        )
                    )
                } else {
                    ButtonContent(
                        label = label,
                        iconId = icon,
                        iconPosition = iconPosition,
                        componentStyle = componentStyle,
                    )
                }
            }
        }
    }
}

/**
 * Declared on BoxScope so it can use align; Button calls it from inside its Box content.
 */
@Composable
internal fun BoxScope.ButtonLoading(loadingAnimationType: LoadingBallColor) {
    Row(
        Modifier.align(Alignment.Center)
            // A11y - disable semantics of loading because we have a content description for
            // the button already
            .clearAndSetSemantics { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The animation colors come from the style's loadingAnimationType, so each variant chooses
        // its own loader colors.
        LoadingBall(
            color = loadingAnimationType
        )
    }
}


/**
 * Preview of every variant with an icon. The first button's onClick flips loadingState, which all
 * buttons share, so tapping it switches every button's loading flag at once.
 */
@Preview(showBackground = true, widthDp = 500, heightDp = 860)
@Composable
fun ButtonPreview() {
    var loadingState by remember { mutableStateOf(false) }
    // Change this constant to see the disabled styling of all variants together.
    val enabled = true

    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        Surface(color = SkapaTheme.colors.palette.background) {
            Column(
                modifier = Modifier
                    .background(SkapaTheme.colors.neutral3)
                    .padding(vertical = Spacing.space50),
                verticalArrangement = Arrangement.spacedBy(Spacing.space75),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                //Parameters can be changed here
                Button(
                    label = "Primary",
                    enabled = enabled,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { loadingState = !loadingState }
                )
                Button(
                    label = "Primary Small",
                    enabled = enabled,
                    size = ButtonSize.Small,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { }
                )
                Button(
                    label = "Secondary",
                    enabled = enabled,
                    variant = ButtonVariant.Secondary,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { }
                )
                Button(
                    label = "Tertiary",
                    enabled = enabled,
                    variant = ButtonVariant.Tertiary,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { }
                )
                Button(
                    label = "Danger",
                    enabled = enabled,
                    variant = ButtonVariant.Danger,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { }
                )
                Button(
                    label = "Emphasised",
                    enabled = enabled,
                    variant = ButtonVariant.Emphasised,
                    loading = loadingState,
                    iconId = android.R.drawable.ic_btn_speak_now,
                    onClick = { }
                )
                // The overlay and inverse variants are grouped in a separate column with a colored
                // background of their own.
                Column(
                    modifier = Modifier
                        .background(SkapaTheme.colors.staticIKEABrandBlue)
                        .padding(Spacing.space50),
                    verticalArrangement = Arrangement.spacedBy(Spacing.space75),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Button(
                        label = "ImageOverlay",
                        enabled = enabled,
                        variant = ButtonVariant.ImageOverlay,
                        loading = loadingState,
                        iconId = android.R.drawable.ic_btn_speak_now,
                        onClick = { }
                    )
                    Button(
                        label = "Primary Inverse",
                        enabled = enabled,
                        variant = ButtonVariant.PrimaryInverse,
                        loading = loadingState,
                        iconId = android.R.drawable.ic_btn_speak_now,
                        onClick = { }
                    )
                    Button(
                        label = "Secondary Inverse",
                        enabled = enabled,
                        variant = ButtonVariant.SecondaryInverse,
                        loading = loadingState,
                        iconId = android.R.drawable.ic_btn_speak_now,
                        onClick = { }
                    )
                    Button(
                        label = "Tertiary Inverse",
                        enabled = enabled,
                        variant = ButtonVariant.TertiaryInverse,
                        loading = loadingState,
                        iconId = android.R.drawable.ic_btn_speak_now,
                        onClick = { }
                    )
                }
            }
        }
    }
}

@Composable
private fun ButtonContent(
    label: String,
    @DrawableRes iconId: Int,
    iconPosition: IconPosition.Horizontal = IconPosition.Horizontal.LEADING,
    componentStyle : ButtonStyle
) {

    // The icon gets spacing only on the side facing the label. With LEADING the pair is
    // (iconSpacing, 0.dp), giving icon, gap, label; with TRAILING it is (0.dp, iconSpacing),
    // giving label, gap, icon.
    val (iconLeadingSpace, iconTrailingSpace)
            = when (iconPosition) {
        IconPosition.Horizontal.LEADING -> Pair(componentStyle.iconSpacing, 0.dp)
        IconPosition.Horizontal.TRAILING -> Pair(0.dp, componentStyle.iconSpacing)
    }

    // Mirrors the icon side: the label edge next to the icon gets Spacing.space50 and the outer
    // edge gets buttonSpacing. For TRAILING, start is buttonSpacing and end is space50.
    val textSpacing = when (iconPosition) {
        IconPosition.Horizontal.LEADING -> PaddingValues(start = Spacing.space50, end = componentStyle.buttonSpacing)
        IconPosition.Horizontal.TRAILING -> PaddingValues(start = componentStyle.buttonSpacing, end = Spacing.space50)
    }

    // Draws the icon only in the slot matching the requested position
    val renderIconAt: @Composable RowScope.(rowPosition: IconPosition.Horizontal) -> Unit = { rowPosition ->
        if (iconPosition == rowPosition) {
            // Together with the spacer after the icon, this applies the pair computed above, so
            // exactly one of the two spacers has a nonzero width.
            Spacer(modifier = Modifier.width(iconLeadingSpace))
            // The tint is taken from the composition local provided in Button, so the icon follows
            // the variant's text color in every state.
            Icon(
                painter = painterResource(iconId),
                "",
                modifier = Modifier.size(ButtonTokens.iconSize),
                tint = LocalContentColor.current
            )
            Spacer(modifier = Modifier.width(iconTrailingSpace))
        }
    }

    // wrapContentSize keeps the row only as wide as icon plus label, so the parent Box's center
    // alignment centers the whole group.
    Row(
        modifier = Modifier
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lambda is called in both slots, but its position check lets only one call draw, so
        // the row holds one icon either before or after the text.
        renderIconAt(IconPosition.Horizontal.LEADING)
        ButtonText(
            label = label,
            modifier = Modifier.padding(textSpacing)
        )
        renderIconAt(IconPosition.Horizontal.TRAILING)
    }
}

/**
 * Default composable that only draws a text, properly centered, and applying styles
 * @param label - The text to be displayed on the button
 * @param modifier - Modifier to be applied to the layout of the button.
 */
@Composable
private fun ButtonText(
    label: String,
    modifier: Modifier = Modifier
) {
    // No style or color is passed, so the text uses LocalTextStyle and LocalContentColor from
    // Button; labels too long for the width end in an ellipsis.
    Text(
        modifier = modifier,
        text = label,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}
