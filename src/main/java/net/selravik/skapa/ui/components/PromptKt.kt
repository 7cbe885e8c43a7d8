/*
 * Builds modal prompt dialogs from a header, a body slot and one or two action buttons. Each
 * Prompt overload reads its colours, text styles and paddings from PromptProps.style(), opens a
 * Compose Dialog, and places a heading, the caller's content and a private Footer top to bottom
 * inside a rounded Surface. Footer lays the buttons out in a Column or a Row, chosen by
 * FooterButtonAlignment. Neither overload hides itself. The dialog stays on screen until the
 * caller stops composing it, usually from onDismissRequest or a button action, as the preview does
 * with a state flag.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.Spacing

/**
 * A dialog for presenting informative content, actions, or a question as a single choice.
 *
 * @param header Header text content
 * @param primaryAction Primary action button
 * @param onDismissRequest Action when outside tap / dimissed
 * @param modifier Compose [Modifier]
 * @param dialogProperties Compose dialog properties
 * @param content Body composable
 */
@Composable
fun Prompt(
    header: String,
    primaryAction: PromptAction,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    dialogProperties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    // Read once per composition and used below for the surface colour, the header and body styles,
    // and the paddings. Footer reads it again on its own, so its padding comes from the same
    // source.
    val promptStyle = PromptProps.style()

    // Window dismiss requests, such as back presses or outside taps when dialogProperties allows
    // them, go straight to the caller. The button actions never call onDismissRequest.
    Dialog(onDismissRequest = onDismissRequest, properties = dialogProperties) {
        // The caller's modifier sizes and places the whole card, not the inner Column.
        Surface(
            modifier = modifier,
            shape = SkapaShapes.radiusM,
            color = promptStyle.backgroundColor,
        ) {
            val headerTextStyle = promptStyle.headerTextStyle

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header gets its style explicitly, so the ProvideTextStyle below does not
                // affect it.
                Text(
                    modifier = Modifier
                        .padding(promptStyle.headerPaddingValues)
                        .semantics(mergeDescendants = false) {
                            // Marks the header as a heading so accessibility services can jump to
                            // it. With mergeDescendants false, it is not merged into a single
                            // semantics node with its descendants.
                            heading()
                        },
                    text = header,
                    style = headerTextStyle,
                )
                // Only the body slot inherits contentTextStyle. A Text in content without its own
                // style picks it up, while the footer buttons sit outside this scope.
                ProvideTextStyle(promptStyle.contentTextStyle) {
                    Box(
                        modifier = Modifier.padding(promptStyle.bodyPaddingValues),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        content()
                    }
                }
                // Single-action layout: Footer gets no secondary button and falls back to the
                // side-by-side Row, so only the primary button is drawn, stretched to the footer's
                // width.
                Footer(
                    primaryButton = {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            label = primaryAction.label,
                            onClick = primaryAction.action,
                            variant = ButtonVariant.Primary,
                            size = ButtonSize.Small,
                        )
                    },
                )
            }
        }
    }
}

/**
 * A dialog for presenting informative content, actions, or a question as a single choice.
 *
 * @param header Header text content
 * @param primaryAction Primary action button
 * @param secondaryAction Secondary action button
 * @param onDismissRequest Action when outside tap / dimissed
 * @param modifier Compose [Modifier]
 * @param buttonAlignment Arrangement of the footer buttons
 * @param dialogProperties Compose dialog properties
 * @param content Body composable
 */
@Composable
fun Prompt(
    header: String,
    primaryAction: PromptAction,
    secondaryAction: PromptAction,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    buttonAlignment: FooterButtonAlignment = FooterButtonAlignment.SideBySide,
    dialogProperties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    val promptStyle = PromptProps.style()

    // Dismissal works the same way as in the single-action overload: only the caller removes the
    // dialog.
    Dialog(onDismissRequest = onDismissRequest, properties = dialogProperties) {
        // IntrinsicSize.Min sets the card's height to the minimum intrinsic height of its content.
        Surface(
            modifier = modifier.height(IntrinsicSize.Min),
            shape = SkapaShapes.radiusM,
            color = promptStyle.backgroundColor,
        ) {
            val headerTextStyle = promptStyle.headerTextStyle

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(promptStyle.headerPaddingValues)
                        .semantics(mergeDescendants = false) {
                            heading()
                        },
                    text = header,
                    style = headerTextStyle,
                )
                ProvideTextStyle(promptStyle.contentTextStyle) {
                    Box(
                        modifier = Modifier.padding(promptStyle.bodyPaddingValues),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        content()
                    }
                }
                // buttonAlignment chooses between the stacked and side-by-side footer layouts. The
                // button order in each case is decided inside Footer.
                Footer(
                    buttonAlignment = buttonAlignment,
                    primaryButton = {
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = false),
                            label = primaryAction.label,
                            onClick = primaryAction.action,
                            variant = ButtonVariant.Primary,
                            size = ButtonSize.Small,
                        )
                    },
                    secondaryButton = {
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = false),
                            label = secondaryAction.label,
                            onClick = secondaryAction.action,
                            variant = ButtonVariant.Secondary,
                            size = ButtonSize.Small,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Interactive preview of the two-button overload across the font scales that FontScalePreviews
 * supplies.
 */
@Composable
@FontScalePreviews
internal fun PromptPreview() {
    // Kept in remembered state so that a dismiss request removes the dialog on the next
    // recomposition.
    val showPrompt = remember { mutableStateOf(true) }
    // No-op actions: tapping either button leaves the dialog open, and only a dismiss request
    // closes it.
    val primaryAction = PromptAction(label = "Primary", action = { })
    val secondaryAction = PromptAction(label = "Secondary", action = { })

    // The dialog is composed only while the flag is true. The keyed remember reuses the same
    // dismiss lambda across recompositions for as long as the state object stays the same.
    if (showPrompt.value) Prompt(
        header = "Prompt Header",
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        onDismissRequest = remember(showPrompt) { { showPrompt.value = false } },
        content = {
            Text(
                "Use a dialog for presenting informative content, actions, or a question as a single choice",
            )
        },
    )
}

/**
 * Generic Footer used by [Prompt]. For internal use only.
 *
 * @param buttonAlignment Stacked or side by side buttons
 * @param primaryButton Primary button
 * @param secondaryButton Optional secondary button
 */
@Composable
private fun Footer(
    buttonAlignment: FooterButtonAlignment = FooterButtonAlignment.SideBySide,
    primaryButton: @Composable () -> Unit,
    secondaryButton: (@Composable () -> Unit)? = null,
) {
    // Footer reads the style independently, so its padding does not depend on anything passed in
    // from Prompt.
    val promptStyle = PromptProps.style()
    // Any value other than Stacked, including the default SideBySide, falls through to the Row
    // branch.
    if (buttonAlignment == FooterButtonAlignment.Stacked) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(promptStyle.footerPaddingValues),
            verticalArrangement = Arrangement.spacedBy(Spacing.space25),
            horizontalAlignment = Alignment.Start,
        ) {
            // Stacked order puts the primary button on top and the secondary below it, separated
            // by Spacing.space25.
            primaryButton()
            if (secondaryButton != null) {
                secondaryButton()
            }
        }
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(promptStyle.footerPaddingValues),
            horizontalArrangement = Arrangement.spacedBy(Spacing.space75),
            verticalAlignment = Alignment.Top,
        ) {
            // Side by side, the secondary button is composed first, so in a left-to-right layout
            // it sits to the left of the primary. When the secondary is null, the primary stands
            // alone at the row's start.
            if (secondaryButton != null) {
                secondaryButton()
            }
            primaryButton()
        }
    }
}
