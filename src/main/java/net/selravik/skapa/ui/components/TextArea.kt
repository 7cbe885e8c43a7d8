/*
 * Provides a multi-line text field and a preview of it. TextArea passes its arguments unchanged to
 * BaseInputField with singleLine false and a 4 dp rounded shape. The caller owns the text, so
 * value must be updated from onChange for typing to appear.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.ui.components.BaseField.State

/**
 * characterLimit defaults to 0 and is forwarded as is. accessibilityCharacterLimitMessage has no
 * default, so every caller must pass it, even as null. Autocorrect is off by default, and an
 * interaction source is remembered at the call site when none is given.
 */
@Composable
fun TextArea(
	value: String,
	onChange: (String) -> Unit,
	label: String,
	modifier: Modifier = Modifier,
	helperText: String? = null,
	characterLimit: Int = 0,
	accessibilityCharacterLimitMessage: String?,
	enabled: Boolean = true,
	visualTransformation: VisualTransformation = VisualTransformation.None,
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false),
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	state: State = State.DEFAULT,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = BaseInputField(
	modifier = modifier,
	value = value,
	onChange = onChange,
	label = label,
	helperText = helperText,
	characterLimit = characterLimit,
	enabled = enabled,
	singleLine = false,
	visualTransformation = visualTransformation,
	keyboardOptions = keyboardOptions,
	keyboardActions = keyboardActions,
	state = state,
	interactionSource = interactionSource,
	accessibilityCharacterLimitMessage = accessibilityCharacterLimitMessage,
	shape = RoundedCornerShape(4.dp),
)

/**
 * Preview with helper text and a 200-character limit.
 */
@Preview
@Composable
fun TextAreaPreview() {
	// rememberSaveable keeps the typed text across recreation. Writing it back from onChange is
	// what makes input show in the field.
	var textAreaValue by rememberSaveable { mutableStateOf("") }
	TextArea(
		value = textAreaValue,
		onChange = { textAreaValue = it },
		label = "Label",
		helperText = "Helper text",
		characterLimit = 200,
		accessibilityCharacterLimitMessage = "TextLimit Reached",
		state = State.DEFAULT,
	)
}
