/*
 * Two sample screens show the design system's Button inside SkapaTheme, which follows the system
 * dark-mode setting. ButtonSample flips one button's loading flag on each click. ButtonDemoSample
 * builds a login form: saveable email and password text feed two input fields, a hyperlink flag
 * turns on when tapped, and two full-width buttons read one shared loading flag.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.ButtonSize
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.Hyperlink
import net.selravik.skapa.ui.components.InputField

@Composable
internal fun ButtonSample() {
    // remember keeps the flag across recompositions but not across configuration changes such as
    // rotation.
    val loadingState = remember { mutableStateOf(false) }
    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Button(
                label = "Label",
                modifier = Modifier,
                enabled = true,
                variant = ButtonVariant.Emphasised,
                size = ButtonSize.Medium,
                loading = loadingState.value,
            ) {
                // Each click inverts the flag: false becomes true, and a second click sets it back
                // to false; the Button recomposes because it reads the state's value.
                loadingState.value = !loadingState.value
            }
        }
    }
}

@Composable
internal fun ButtonDemoSample() {
    val loadingState = remember { mutableStateOf(false)}
    val hyperLinkActive = remember { mutableStateOf(false)}
    // rememberSaveable keeps typed text across configuration changes, unlike the two remember
    // flags above.
    val emailText = rememberSaveable { mutableStateOf("") }
    val passwordText = rememberSaveable { mutableStateOf("") }
    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        Column(
            modifier = Modifier
                .padding(Spacing.space125)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Spacing.space50),
            horizontalAlignment = Alignment.Start
        ) {
            // The field is controlled: it shows emailText's value, and onChange writes each edit
            // back into the state.
            InputField(
                value = emailText.value,
                onChange = {
                    emailText.value = it
                },
                label = "Email address", accessibilityCharacterLimitMessage = null,
                helperText = null
            )
            // PasswordVisualTransformation masks only what is drawn, so passwordText still holds
            // the typed characters.
            InputField(
                value = passwordText.value,
                onChange = {
                    passwordText.value = it
                },
                label = "Password", accessibilityCharacterLimitMessage = null,
                helperText = null,
                visualTransformation = PasswordVisualTransformation()
            )
            Hyperlink(
                text = "Forgot password?",
                active = hyperLinkActive.value,
                onClick = {
                    hyperLinkActive.value = true
                }
            )
            // The top padding adds space50 to the Column's own space50 gap, so the Log in button
            // sits twice as far below the link.
            Button(
                label = "Log in",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.space50),
                enabled = true,
                variant = ButtonVariant.Emphasised,
                size = ButtonSize.Medium,
                loading = loadingState.value
            ) {  }
            // This button reads the same loadingState as Log in, so both show loading together.
            Button(
                label = "Sign up",
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Medium,
                loading = loadingState.value
            ) {  }
        }
    }
}
