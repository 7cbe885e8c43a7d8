/*
 * Simulates a failed upload for demo purposes: pressing the button shows a loading state for three
 * seconds, then reveals a negative inline message. Two remembered flags connect the parts, with
 * loading feeding the button and showInlineMessage controlling whether the message is visible. The
 * click handler launches a coroutine in the composition's scope to flip both flags after the
 * delay, and dismissing the message clears its flag so another click can show it again.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.DismissParams
import net.selravik.skapa.ui.components.InlineMessage
import net.selravik.skapa.ui.components.InlineMessageVariant

@Composable
internal fun InlineMessageSample() {
    // Starts false so the message stays hidden until the first simulated upload finishes.
    var showInlineMessage by remember {mutableStateOf(false)}
    var loading by remember { mutableStateOf(false) }
    // Coroutines launched here are cancelled when this composable leaves composition, so a pending
    // delay cannot update state afterwards.
    val scope = rememberCoroutineScope()
    SkapaTheme {
        Surface(color = SkapaTheme.colors.neutral1) {
            Column(modifier = Modifier.padding(horizontal = Spacing.space125)) {
                Box(
                    Modifier
                        .background(color = SkapaTheme.colors.neutral3)
                        .height(Spacing.space1000)
                        .fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(Spacing.space100))

                // The message's visibility comes only from showInlineMessage; the close action
                // just clears that flag.
                InlineMessage(
                    body = "Check your internet connection and try please again.",
                    modifier = Modifier.padding(bottom = Spacing.space150),
                    title = "Upload failed",
                    variant = InlineMessageVariant.Negative,
                    dismissible = DismissParams(
                        visible = showInlineMessage,
                        onDismissClicked = { showInlineMessage = false },
                        dismissButtonContentDescription = "Close",
                    ),
                )

                Button(
                    modifier = Modifier.fillMaxWidth().padding(bottom = Spacing.space150),
                    label = "Upload Image",
                    variant = ButtonVariant.Emphasised,
                    loading = loading,
                    onClick = {
                        loading = true
                        scope.launch {
                            // Suspends for 3000 ms without blocking the UI thread, standing in for
                            // upload time.
                            delay(3000)
                            // Both flags change in the same step, so the message appears as the
                            // loading state ends.
                            loading = false
                            showInlineMessage = true
                        }
                    }
                )
            }
        }
    }
}
