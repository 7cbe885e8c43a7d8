/*
 * Draws a square, icon-only button in a Box that swaps its icon for a loading animation while
 * loading is true. componentStyle maps the IconButtonVariant to a ButtonVariant and picks colours
 * and a loading animation from ButtonTokens, and sizeSpec supplies padding and dimensions. The
 * composable then builds one modifier chain in a fixed order: semantics, click handling, touch
 * target, the caller's modifier, press resizing, padding, size, background, border and focus
 * border. Focus state comes from the interaction source, and pressed state is a remembered holder
 * shared with enableResizeEffect.
 */
package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.motion.VerticalTransition
import net.selravik.skapa.ui.util.enableResizeEffect
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize
import sizes.SkapaSizes

/**
 * An IconButton is a square-shaped, typically icon-only button that allows for a user to
 * engage with a predefined action.
 *
 * Available variants: Primary, Secondary, Tertiary, Emphasised, ImageOverlay, PrimaryInverse,
 * SecondaryInverse, TertiaryInverse.
 *
 * Note: For accessibility support and to align with code conventions, please include a contentDescription for each icon used.
 *
 * @param modifier A [Modifier] for this component
 * @param onClick A function invoked when the IconButton is clicked
 * @param iconResource A drawable resource ID for the icon to display
 * @param contentDescription Accessibility description for this IconButton
 * @param enabled Whether the IconButton will respond to user interactions
 * @param variant The appearance style for the IconButton
 * @param size The size of the IconButton
 * @param interactionSource The [MutableInteractionSource] for the IconButton
 * @param loading Whether the IconButton should display a loading animation
 */
@Composable
public fun IconButton(
    @DrawableRes iconResource: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: IconButtonVariant = IconButtonVariant.Primary,
    size: IconButtonSize = IconButtonSize.Medium,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    loading: Boolean = false,
    onClick: () -> Unit,
) {
  // Pulling out global properties
  val isFocused = interactionSource.collectIsFocusedAsState()
  // This holder is created here but never written in this function; it is handed to
  // enableResizeEffect, and the colour lookups below read its value, so pressed colours follow
  // whatever that modifier sets.
  val isPressed = remember { mutableStateOf(false) }

  // Get values from component styling
  val style = componentStyle(variant, size)
  val colors = style.colors

  // Get state values from styling
  val backgroundColor = colors.backgroundColor(enabled, isPressed.value, isFocused.value).value
  // Only the background colour takes the focus flag; content colour and border ignore focus, which
  // is shown instead by focusableWithBorder.
  val contentColorState = colors.contentColor(enabled, isPressed.value)
  val borderState = colors.borderStroke(enabled, isPressed.value)

  // Set up IconButton modifiers and clickable properties
  val modifiersWithAccessibility = if (loading) {
    // Progress semantics sit at the head of the chain and are added only while loading, so the
    // node is only marked as showing progress in that state.
    Modifier.progressSemantics()
  } else {
    Modifier
  }

  // Clicks are off when disabled or loading, and indication is null, so no default ripple is
  // drawn. The minimum touch target and clickable area wrap the caller's modifier rather than
  // being set by it.
  val modifiersWithClickable = modifiersWithAccessibility
    .clickable(
      interactionSource = interactionSource,
      indication = null,
      enabled = enabled && !loading,
      role = Role.Button,
      onClick = onClick,
    )
    .minimumTouchTargetSize()
    .then(modifier)
    .enableResizeEffect(
      isPressed = isPressed,
      enabled = enabled && !loading,
      interactionSource = interactionSource,
      0.97f,
      onClick = onClick,
    )

  // Padding comes before size, so the padding surrounds the sized square. For Small, each side of
  // the footprint is smallSize plus twice Spacing.space25, while the drawn square stays smallSize.
  val modifiersWithSize = modifiersWithClickable
    .padding(style.sizes.padding)
    .size(style.sizes.width, style.sizes.height)

  // Background, border and focus border come after size, so they cover only the sized square and
  // not the padding from sizeSpec.
  Box(
    modifier = modifiersWithSize
      .background(color = backgroundColor, shape = ButtonTokens.shape)
      .border(
        borderState.value,
        ButtonTokens.shape,
      )
      .focusableWithBorder(
        isFocused = isFocused,
        enabled = enabled,
        cornerSize = style.sizes.height * 2,
        borderType = style.colors.focusedBorderType,
      ),
    contentAlignment = Alignment.Center,
  ) {
    // The LoadingBall and the Icon are not exclusive branches; both are centred in the Box, and
    // the icon leaves through its transition rather than being removed at once.
    if (loading) {
      LoadingBall(
        color = style.loadingAnimationType,
        size = LoadingBallSize.Medium,
      )
    }

    VerticalTransition(
      visible = !loading,
      SkapaSizes.iconSize / 2,
    ) {
      // The icon is always SkapaSizes.iconSize, whatever the button size, so smaller sizes leave
      // less room around it.
      Icon(
        painter = painterResource(iconResource),
        contentDescription = contentDescription,
        modifier = Modifier.size(SkapaSizes.iconSize),
        tint = contentColorState.value,
      )
    }
  }
}

/**
 * Shows every size together with enabled, disabled and inverted loading states under the system
 * dark or light theme.
 */
@Preview
@Composable
public fun IconButtonPreview() {
  SkapaTheme(isSystemInDarkTheme()) {
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.padding(100.dp),
    ) {
      // A single flag drives every button's loading state, so clicking any enabled button toggles
      // them all together.
      var isLoading by remember { mutableStateOf(false) }

      Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.space100),
      ) {
        Text("IconButtons")
        Row(
          horizontalArrangement = Arrangement.spacedBy(Spacing.space100),
        ) {
          IconButton(
            iconResource = R.drawable.ic_shopping_cart_small_fill_24,
            contentDescription = "icon",
            enabled = true,
            size = IconButtonSize.Medium,
            variant = IconButtonVariant.Primary,
            loading = isLoading,
            onClick = {
              isLoading = !isLoading
            },
          )
          IconButton(
            iconResource = R.drawable.ic_shopping_cart_small_fill_24,
            contentDescription = "icon",
            enabled = true,
            size = IconButtonSize.Small,
            variant = IconButtonVariant.Primary,
            loading = isLoading,
            onClick = {
              isLoading = !isLoading
            },
          )
          IconButton(
            iconResource = R.drawable.ic_shopping_cart_small_fill_24,
            contentDescription = "icon",
            enabled = true,
            size = IconButtonSize.XSmall,
            variant = IconButtonVariant.Primary,
            loading = isLoading,
            onClick = {
              isLoading = !isLoading
            },
          )
        }

        IconButton(
          iconResource = R.drawable.ic_collapse_all_down_24,
          contentDescription = "icon",
          enabled = true,
          size = IconButtonSize.XSmall,
          variant = IconButtonVariant.Primary,
          loading = isLoading,
          onClick = {
            isLoading = !isLoading
          },
        )

        // This button is disabled, so its onClick never runs; it only reflects the shared flag.
        IconButton(
          iconResource = R.drawable.ic_collapse_all_down_24,
          contentDescription = "icon",
          enabled = false,
          size = IconButtonSize.XSmall,
          variant = IconButtonVariant.Primary,
          loading = isLoading,
          onClick = {
            isLoading = !isLoading
          },
        )

        // This button is passed the inverse of the flag, so it is loading whenever the others are
        // not.
        IconButton(
          iconResource = R.drawable.ic_collapse_all_down_24,
          contentDescription = "icon",
          enabled = true,
          size = IconButtonSize.XSmall,
          variant = IconButtonVariant.Primary,
          loading = !isLoading,
          onClick = {
            isLoading = !isLoading
          },
        )
      }

    }
  }
}

/**
 * Every size is square (width equals height). Smaller sizes get more padding: Medium has none,
 * Small has space25 and XSmall has space50.
 */
private fun sizeSpec(size: IconButtonSize): QuantityStepperStyle {
  return when (size) {
    IconButtonSize.Medium -> QuantityStepperStyle(
      padding = PaddingValues(0.dp),
      width = ButtonSizes.mediumSize,
      height = ButtonSizes.mediumSize,
    )
    IconButtonSize.Small -> QuantityStepperStyle(
      padding = PaddingValues(Spacing.space25),
      width = ButtonSizes.smallSize,
      height = ButtonSizes.smallSize,
    )
    IconButtonSize.XSmall -> QuantityStepperStyle(
      padding = PaddingValues(Spacing.space50),
      width = ButtonSizes.xSmallSize,
      height = ButtonSizes.xSmallSize,
    )
  }
}

@Composable
private fun componentStyle(variant: IconButtonVariant, size: IconButtonSize): IconButtonStyle {
  // This when has no else branch, so a new IconButtonVariant fails to compile until it is mapped
  // here to a ButtonVariant.
  val buttonVariant = when (variant) {
    IconButtonVariant.Primary -> ButtonVariant.Primary
    IconButtonVariant.Secondary -> ButtonVariant.Secondary
    IconButtonVariant.Tertiary -> ButtonVariant.Tertiary
    IconButtonVariant.Emphasised -> ButtonVariant.Emphasised
    IconButtonVariant.ImageOverlay -> ButtonVariant.ImageOverlay
    IconButtonVariant.PrimaryInverse -> ButtonVariant.PrimaryInverse
    IconButtonVariant.SecondaryInverse -> ButtonVariant.SecondaryInverse
    IconButtonVariant.TertiaryInverse -> ButtonVariant.TertiaryInverse
  }

  // The colours and the loading animation both come from the same mapped ButtonVariant, so an icon
  // button matches the regular button of that variant.
  return IconButtonStyle(
    colors = ButtonTokens.componentStateColor(buttonVariant),
    sizes = sizeSpec(size),
    loadingAnimationType = ButtonTokens.componentLoadingAnimation(variant = buttonVariant),
  )
}
