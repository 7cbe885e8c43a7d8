package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.CustomIcons
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * ComposableSingletons object to the Skapa Components.
 */
internal object ComposableSingletons {

    /**
     * Both buttons read and flip the same loadingState, so clicking either one toggles the loading
     * look on both. rememberSaveable keeps the flag across configuration changes such as rotation.
     */
    val jumboButtonLambda: @Composable () -> Unit = {
        var loadingState by rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .background(color = SkapaTheme.colors.neutral3)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.space75),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            JumboButton(
                text = "Jumbo button",
                isLoading = loadingState,
                onClick = {
                    loadingState = !loadingState
                },
            )
            // Same toggle as above, passed as a trailing lambda, with footerVariant set to show
            // the footer style.
            JumboButton(
                text = "Jumbo button - Footer",
                footerVariant = true,
                isLoading = loadingState,
            ) { loadingState = !loadingState }
        }
    }

    /**
     * A single large emphasised loading ball, pinned to the top and centred horizontally.
     */
    val loadingLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingBall(
                ballColor = LoadingBallColor.Emphasised,
                size = LoadingBallSize.Large
            )
        }
    }

    val inlineMessageLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.spacedBy(Spacing.space100),
            horizontalAlignment = Alignment.Start
        ) {
            // The loop runs once, with showContainer true; adding false to the list would render
            // every message a second time without its container. The first two messages don't pass
            // showContainer and keep InlineMessage's default.
            listOf(true).forEach { showContainer ->

                InlineMessage(
                    messageContent = "Inline message with buttons",
                    buttons = InlineMessageButtons(
                        InlineMessageButton(text = "Button") {},
                    ),
                    trailingText = "Buttons",
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                InlineMessage(
                    messageContent = "Inline message with buttons",
                    buttons = InlineMessageButtons(
                        InlineMessageButton(text = "Button") {},
                        InlineMessageButton(text = "Button") {},
                    ),
                    trailingText = "Buttons",
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                InlineMessage(
                    messageContent = "Inline message Dismissible",
                    trailingText = "Dismissible",
                    showContainer = showContainer,
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // Long message with no trailingText, to show how the message text wraps.
                InlineMessage(
                    messageContent = "Big Informative title that goes over 1 line and maybe 2 lines ",
                    showContainer = showContainer,
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // Here the long text sits in trailingText instead, to show how the title wraps.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Big Informative title that goes over 1 line and maybe 2 lines",
                    showContainer = showContainer,
                )
                // A custom trailingIcon here and null below; messages that omit trailingIcon keep
                // InlineMessage's default.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Informative with custom Icon",
                    showContainer = showContainer,
                    trailingIcon = CustomIcons.customIcon,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Informative without Icon",
                    showContainer = showContainer,
                    trailingIcon = null,
                )
                InlineMessage(
                    messageContent = "Non dismissible without title",
                    showContainer = showContainer,
                )
                InlineMessage(
                    messageContent = "Non dismissible without title and icon",
                    showContainer = showContainer,
                    trailingIcon = null,
                )
                // The last three show each containerVariant; the earlier messages use the default
                // variant.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Positive",
                    containerVariant = InlineMessageVariant.Positive,
                    showContainer = showContainer,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Cautionary ",
                    containerVariant = InlineMessageVariant.Cautionary,
                    showContainer = showContainer,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Negative ",
                    containerVariant = InlineMessageVariant.Negative,
                    showContainer = showContainer,
                )
            }
        }
    }
}
