/*
 * Renders a collapsible section: a header row with a title, an optional caption, a leading image
 * and a rotating chevron, above a body that animates in and out. The two shorter overloads turn a
 * String caption into an AnnotatedString and pass everything on to the full version. The component
 * keeps no open state of its own. The caller passes open, gets the requested new value through
 * onClick, and must feed that value back into open before anything changes. Text and chevron
 * styling come from AccordionProps based on enabled and subtle, while the chevron angle and body
 * visibility both follow open.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import icons.Icons
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.AccordionProps
import net.selravik.skapa.foundation.Spacing

/**
 * Offers no leadingImage or showDivider parameter, so this form always has an empty leading image
 * and a divider above the header.
 */
@Composable
fun Accordion(
    title: String,
    modifier: Modifier = Modifier,
    caption: String? = null,
    open: Boolean = false,
    size: AccordionSize = AccordionSize.Medium,
    subtle: Boolean = false,
    horizontalPadding: Dp = Spacing.space150,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // A null caption stays null and hides the caption row; any other string is wrapped unchanged.
    Accordion(
        title = title,
        modifier = modifier,
        leadingImage = IconContent.Empty,
        annotatedCaption = caption?.let { AnnotatedString(caption) },
        open = open,
        size = size,
        subtle = subtle,
        showDivider = true,
        horizontalPadding = horizontalPadding,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
        content = content,
    )
}

/**
 * Same as the shorter overload, but the leading image and divider can be chosen; the caption is
 * still converted the same way.
 */
@Composable
fun Accordion(
    title: String,
    modifier: Modifier = Modifier,
    leadingImage: IconContent = IconContent.Empty,
    caption: String? = null,
    open: Boolean = false,
    size: AccordionSize = AccordionSize.Medium,
    subtle: Boolean = false,
    showDivider: Boolean = true,
    horizontalPadding: Dp = Spacing.space150,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Accordion(
        title = title,
        modifier = modifier,
        leadingImage = leadingImage,
        annotatedCaption = caption?.let { AnnotatedString(caption) },
        open = open,
        size = size,
        subtle = subtle,
        showDivider = showDivider,
        horizontalPadding = horizontalPadding,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
        content = content,
    )
}

/**
 * Stateless: onClick receives the state being requested, not the state after the change, so with
 * open = false a tap calls onClick(true).
 */
@Composable
fun Accordion(
    title: String,
    modifier: Modifier = Modifier,
    leadingImage: IconContent = IconContent.Empty,
    annotatedCaption: AnnotatedString? = null,
    open: Boolean = false,
    size: AccordionSize = AccordionSize.Medium,
    subtle: Boolean = false,
    showDivider: Boolean = true,
    horizontalPadding: Dp = Spacing.space150,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // The style is recomputed on every recomposition, and the slot lambdas below read it through
    // style.value, so they always see the current enabled and subtle look.
    val style = rememberUpdatedState(
        AccordionProps.style(enabled, subtle),
    )
    val layoutDirection = LocalLayoutDirection.current
    // Mirror the chevron rotation in right-to-left layouts
    val rotationDirection = if (layoutDirection == LayoutDirection.Rtl) -1 else 1

    // Targets 180 degrees when open (-180 in RTL) and 0 when closed, animating from the current
    // angle. Toggling during an animation therefore turns the chevron back from wherever it is.
    val rotate = animateFloatAsState(
        targetValue = if (open) 180f * rotationDirection else 0f,
        animationSpec = AccordionProps.visibilityAnimation,
    )

    // Each size maps one to one, and because when is used as an expression it must stay
    // exhaustive, so a new AccordionSize value needs a branch here.
    val itemSize = when (size) {
        AccordionSize.Small -> ListViewItemSize.Small
        AccordionSize.Medium -> ListViewItemSize.Medium
        AccordionSize.Large -> ListViewItemSize.Large
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            Divider()
        }
        // Arguments are passed by position: title, the click and semantics modifier, caption,
        // leading image, chevron, then size, padding, enabled and interaction source, so
        // reordering them changes their meaning. The same interactionSource goes to both clickable
        // and ListViewItem, so both observe one stream of interactions.
        ListViewItem(
            {
                Text(
                    text = title,
                    style = style.value.title,
                )
            },
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = { onClick(!open) },
            ).semantics {
                // The accessibility actions report true, as onClick handles each request
                if (open) {
                    // Only the action that changes the current state is exposed: collapse while
                    // open, and expand (below) while closed.
                    collapse {
                        onClick(false)
                        true
                    }
                } else {
                    expand {
                        onClick(true)
                        true
                    }
                }
            },
            {
                // The caption appears only for Medium and Large, and only if it is non-null and
                // not blank, so a caption of "  " shows nothing.
                if (size != AccordionSize.Small && !annotatedCaption.isNullOrBlank()) {
                    Text(
                        text = annotatedCaption,
                        style = style.value.caption,
                    )
                }
            },
            {
                // The leading image is sized by the same mapped item size as the row.
                ListViewItemLeading(leadingImage, itemSize)
            },
            {
                // The chevron is decorative, with no description, because the expand and collapse
                // semantics already state the state. Its tint follows the title colour, so it dims
                // along with the title.
                Icon(
                    painter = painterResource(Icons.Chevron),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotate.value),
                    tint = style.value.title.color,
                )
            },
            null,
            itemSize,
            horizontalPadding,
            enabled,
            interactionSource,
            null,
        )
        // The body sits below the header and becomes visible exactly when open is true.
        Content(open, size, horizontalPadding, content)
    }
}

/**
 * Grows the body downward from its top edge while fading it in, and shrinks it back toward the top
 * while fading it out. Content stays composed until the exit animation finishes.
 */
@Composable
private fun Content(
    visible: Boolean,
    size: AccordionSize,
    horizontalPadding: Dp,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(AccordionProps.expandAnimation, Alignment.Top) +
            fadeIn(AccordionProps.visibilityAnimation),
        exit = shrinkVertically(AccordionProps.expandAnimation, Alignment.Top) +
            fadeOut(AccordionProps.visibilityAnimation),
    ) {
        // The caller's horizontal padding and the size-based padding from AccordionProps are both
        // applied, one inside the other.
        Box(
            modifier = Modifier.padding(horizontal = horizontalPadding)
                .padding(AccordionProps.contentPadding(size)),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * The first two accordions share isExpanded, so tapping either one opens or closes both. The third
 * has its own state.
 */
@Preview
@Composable
fun AccordionPreview() {
    var isExpanded by remember { mutableStateOf(true) }
    var isExpanded2 by remember { mutableStateOf(true) }
    SkapaTheme(isSystemInDarkTheme()) {
        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Accordion(
                    title = "Title",
                    caption = "Description",
                    open = isExpanded,
                    size = AccordionSize.Small,
                    horizontalPadding = 0.dp,
                    onClick = { isExpanded = it },
                ) {
                    Text("Content")
                }
                Accordion(
                    title = "Title",
                    leadingImage = IconContent.Empty,
                    caption = "Description",
                    open = isExpanded,
                    size = AccordionSize.Small,
                    horizontalPadding = 0.dp,
                    onClick = { isExpanded = it },
                ) {
                    Text("Content")
                }
                // Forcing RTL here shows the mirrored chevron, which turns to -180 degrees when
                // open.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Accordion(
                        title = "Title",
                        caption = "Description",
                        open = isExpanded2,
                        size = AccordionSize.Medium,
                        onClick = {
                            isExpanded2 = it
                        },
                    ) {
                        Text("Content")
                    }
                }
            }
        }
    }
}
