package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.InputField

// Password input field with a visibility toggle; a non-empty validation message puts the field in the error state.
@Composable
fun GetPasswordInputFieldComponent(
    fieldLabel: String,
    fieldModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    fieldValue: MutableState<String>,
    isPasswordVisible: MutableState<Boolean>,
    fieldValidationErrorMessage: (String) -> String = { "" },
    imeAction: ImeAction = ImeAction.Next,
    focusManager: FocusManager = LocalFocusManager.current,
) {
    // Runs on every recomposition against the current text; an empty result means valid and keeps
    // the field in the DEFAULT state.
    val passwordValidationMessage = fieldValidationErrorMessage(fieldValue.value)

    // A non-null fieldModifier replaces the built modifier entirely, so the width and padding
    // arguments are then ignored.
    val modifier = fieldModifier
        ?: if (isFullWidth) {
            Modifier
                .fillMaxWidth()
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom,
                )
        } else {
            // Without full width the field wraps its content but keeps the same padding.
            Modifier
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom,
                )
        }

    // The trailing icon names the next action: while the text is shown it offers hide, otherwise
    // show. Only the action matching imeAction fires: Done clears focus, Next moves focus down.
    InputField(
        value = fieldValue.value,
        onValueChanged = { fieldValue.value = it },
        label = fieldLabel,
        icon = if (isPasswordVisible.value) SkapaIcons.VisibilityHide.drawableId else SkapaIcons.VisibilityShow.drawableId,
        iconPosition = IconPosition.Horizontal.TRAILING,
        onIconClick = { isPasswordVisible.value = !isPasswordVisible.value },
        contentDescription = "Show Password",
        modifier = modifier,
        visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        errorMessage = passwordValidationMessage,
        state = if (passwordValidationMessage.isEmpty()) BaseField.State.DEFAULT else BaseField.State.ERROR,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = imeAction),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
        ),
    )
}
