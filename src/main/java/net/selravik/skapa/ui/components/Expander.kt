/*
 * Shows a region that grows and shrinks vertically above a toggle control. The caller owns the
 * open flag and gets the requested next state through onClick, so the component never flips open
 * itself. Opening and closing share one 300 ms animation anchored at the top. A click that asks to
 * open sets a flag, and an effect keyed on open reads it to move focus into the revealed content
 * after a delay. The Default variant toggles with a small secondary Button, and every other
 * variant uses an underlined clickable text label on the same interaction source.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * Expander Component for Jetpack Compose
 *
 * The expander component allows users to expand parts of their screen to reveal more
 * information. An expander has two states that toggle more information in either open or
 * closed state.
 *
 * @param modifier Modifier to be applied to expander component
 * @param open required boolean to indicate the open state of the expander
 * @param labelOpen required string for the label when the expand opens
 * @param labelClosed required string for the label when the expand is closed
 */
@Composable
fun Expander(
    labelOpen: String,
    labelClosed: String,
    modifier: Modifier = Modifier,
    open: Boolean,
    variant: ExpanderVariant = ExpanderVariant.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered so the same requester stays attached to the content Box across recompositions and
    // the effect below can target it.
    val focusRequester = remember { FocusRequester() }
    // Set only by the click handlers, and true only when a click asks to open. A change to open
    // made elsewhere, such as a caller starting with open = true, therefore does not pull focus.
    var shouldRequestFocus by remember { mutableStateOf(false) }
    // One spec serves both enter and exit, so opening and closing take the same time. It is typed
    // IntSize because the vertical expand and shrink animate the content's size.
    val animationSpec = tween<IntSize>(
        durationMillis = 300,
        easing = EasingCurves.easeEasy
    )

    // Chosen from the caller's open value, so the label only changes once the parent passes the
    // new state back.
    val label = if (open) labelOpen else labelClosed

    // Effect that triggers when the 'open' state changes
    LaunchedEffect(open) {
        // The effect restarts whenever open changes. A change of open during the delay cancels
        // this coroutine, so no focus request follows, but the flag has already been cleared.
        if (open && shouldRequestFocus) {
            // Reset the flag
            shouldRequestFocus = false
            // Delay focus request to ensure the UI is ready
            delay(300) // Small delay to ensure UI is rendered and available
            // The requester must be attached to the content Box, which exists only after
            // AnimatedVisibility composes it. The 300 ms wait matches the animation duration.
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // During the exit animation the content stays composed, and it is removed only when the
        // shrink finishes.
        AnimatedVisibility(
            visible = open,
            enter = expandVertically(
                animationSpec = animationSpec,
                expandFrom = Alignment.Top
            ),
            exit = shrinkVertically(
                animationSpec = animationSpec,
                shrinkTowards = Alignment.Top
            ),
        ) {
            // focusable makes the Box itself a focus target, so requestFocus has somewhere to land
            // even if the content holds nothing focusable. ExpanderPadding picks the bottom gap
            // for each variant.
            Box(
                modifier = Modifier
                    .padding(bottom = ExpanderPadding.padding(variant))
                    .focusRequester(focusRequester)
                    .focusable(enabled = true),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
        // Only Default gets a Button. Any other variant, such as Paragraph, takes the text branch.
        if (variant == ExpanderVariant.Default) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The click records whether it opens before reporting the inverted state. For
                // example, while closed, shouldRequestFocus becomes true and onClick(true) is
                // called. If the parent then sets open to true, the effect focuses the content.
                Button(
                    label = label,
                    variant = ButtonVariant.Secondary,
                    size = ButtonSize.Small,
                    interactionSource = interactionSource,
                    onClick = {
                        shouldRequestFocus = !open
                        onClick(!open)
                    }
                )
            }
        } else {
            val colors = SkapaTheme.colors
            // indication = null removes the press ripple. Focus is shown instead by
            // focusableWithBorder, fed by the same interactionSource's focus state, and
            // Role.Button presents the text to accessibility services as a button.
            Text(
                text = label,
                modifier = Modifier
                    .minimumTouchTargetSize()
                    .padding(PaddingValues(horizontal = 0.dp))
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        enabled = true,
                        role = Role.Button,
                        onClick = {
                            shouldRequestFocus = !open
                            onClick(!open)
                        }
                    )
                    .focusableWithBorder(
                        isFocused = interactionSource.collectIsFocusedAsState(),
                    ),
                color = colors.textAndIcon2,
                fontWeight = FontWeight.W400,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Previews a closed Default, an open Default and a closed Paragraph expander. Each onClick is a
 * no-op, so clicks never change what is shown.
 */
@Preview
@Composable
fun ExpanderPreview() {
    SkapaTheme {
        Column (verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Expander(
                labelOpen = "Bottom Expander",
                labelClosed = "Bottom Expander",
                open = false,
                onClick = {}
            ) {
                Text("Default Expander")
            }
            // Starts open, so its content appears without the delayed focus move, because
            // shouldRequestFocus is still false.
            Expander(
                labelOpen = "Bottom Expander",
                labelClosed = "Bottom Expander",
                open = true,
                onClick = {}
            ) {
                Column (
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.medium)
                        .padding(8.dp)
                ) {
                    Text("Expanded By Default Content")
                }
            }
            Expander(
                labelOpen = "Right Expander",
                labelClosed = "Right Expander",
                variant = ExpanderVariant.Paragraph,

                open = false,
                onClick = {}
            ) {
                Text("Right Expander")
            }
        }
    }
}
