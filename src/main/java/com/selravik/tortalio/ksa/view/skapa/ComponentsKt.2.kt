package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.InputField

//region BasicText
@Composable
fun GetDefaultTextComponent(
    text: String,
    modifier: Modifier? = null,
    skapaTypography: TextStyle = MaterialTheme.typography.bodyS,
    skapaColor: Color = SkapaColor.getColor().contentPrimary,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // A null modifier falls back to the empty Modifier.
    val textModifier: Modifier = modifier ?: Modifier
    BasicText(
        modifier = textModifier,
        text = text,
        style = skapaTypography.copy(color = skapaColor, textAlign = textAlign)
    )
}
//endregion

//region Input Field
@Composable
fun GetInputFieldComponent(
    fieldLabel: String,
    fieldModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    fieldEnabled: Boolean = true,
    fieldValue: MutableState<String>,
    keyboardType: KeyboardType = KeyboardType.Text,
    characterLimit: Int = 0,
    fieldValidationErrorMessage: (String) -> String = { "" },
    successValidate: MutableState<Boolean> = mutableStateOf(false),
    imeAction: ImeAction = ImeAction.Next,
    focusManager: FocusManager = LocalFocusManager.current,
    onChange: (String) -> Unit = remember(fieldValue) { { newValue -> fieldValue.value = newValue } }
) {
    // Runs on every recomposition with the current text. An empty result means no error, so the
    // default lambda never puts the field in the ERROR state.
    val errorValue = fieldValidationErrorMessage.invoke(fieldValue.value)
    // A supplied fieldModifier replaces everything, so isFullWidth and all four paddings are
    // ignored.
    val modifier = fieldModifier ?: if (isFullWidth) Modifier.fillMaxWidth()
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        ) else Modifier.padding(
        start = paddingStart,
        top = paddingTop,
        end = paddingEnd,
        bottom = paddingBottom,
    )
    // Zero means no limit. Only a nonzero value is passed as maxCharacterCount; a negative one
    // still takes this branch.
    if (characterLimit != 0) {
        // Done clears focus and Next moves focus down, whichever imeAction is shown.
        InputField(
            value = fieldValue.value,
            onChange = onChange,
            placeholderValue = fieldLabel,
            modifier = modifier,
            errorText = errorValue,
            maxCharacterCount = characterLimit,
            isEnabled = fieldEnabled,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType, imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }, onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            state = if (successValidate.value && fieldValue.value.isNotEmpty() && errorValue.isEmpty()) {
                // SUCCESS needs all three conditions: the flag is set, the text is non-empty and
                // there is no error. With the flag set, empty text shows DEFAULT.
                BaseField.State.SUCCESS
            } else if (errorValue.isEmpty()) {
                BaseField.State.DEFAULT
            } else {
                // Any non-empty error message wins, even when successValidate is true.
                BaseField.State.ERROR
            }
        )
    } else {
        // Same call without maxCharacterCount, so InputField's own default applies.
        InputField(
            value = fieldValue.value,
            onChange = onChange,
            placeholderValue = fieldLabel,
            modifier = modifier,
            errorText = errorValue,
            isEnabled = fieldEnabled,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType, imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }, onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            state = if (successValidate.value && fieldValue.value.isNotEmpty() && errorValue.isEmpty()) {
                BaseField.State.SUCCESS
            } else if (errorValue.isEmpty()) {
                BaseField.State.DEFAULT
            } else {
                BaseField.State.ERROR
            }
        )
    }
}
//endregion
