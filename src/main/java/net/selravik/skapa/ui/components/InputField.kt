package net.selravik.skapa.ui.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.components.BaseField.State
import net.selravik.skapa.ui.components.BaseField.State.DEFAULT
import com.selravik.ksa.tortalio.R

/**
 * A text field with a label and multiple support elements.
 *
 * @param value The current text input to be shown in the text field.
 * @param onChange Called when the user types into the text field.
 * @param label The label to be displayed inside the text field container.
 * @param modifier The Modifier to be applied to this text field.
 * @param prefixLabel Prefix to be displayed before the input.
 * @param suffixLabel Suffix to be displayed after the input.
 * @param helperText Helper text to be displayed at the bottom of the text field.
 * @param characterLimit If greater than zero, a character counter is displayed at the right of the
 * helper text with maximum input length allowed.
 * @param accessibilityCharacterLimitMessage Used to override screen reader's character count message.
 * It should include the placeholder for [characterLimit] and current count. Example message:
 * "The background text has %1$d characters left" (where %1$d is the remaining space left).
 * @param enabled Controls the enabled state of the text field. When `false`, the component will
 * not respond to user input, and it will appear visually disabled and disabled to accessibility
 * services.
 * @param visualTransformation Transforms the visual representation of the input [value]. For
 * example, you can use [PasswordVisualTransformation] to create a password text field. By default
 * no visual transformation is applied.
 * @param keyboardOptions A [KeyboardOptions] describing the keyboard's behavior in this text field.
 * @param keyboardActions A [KeyboardActions] describing the actions to run when certain keyboard
 * actions are performed.
 * @param state State of the text field.
 */
@Composable
public fun InputField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    prefixLabel: String? = null,
    suffixLabel: String? = null,
    helperText: String? = null,
    @IntRange(from = 0)
    characterLimit: Int = 0,
    accessibilityCharacterLimitMessage: String?,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @SuppressLint("RestrictedApi")
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    state: State = State.DEFAULT,
) {
    // With iconId null, iconPosition has no effect, because both takeIf results are null.
    // interactionSource is not passed, so the other overload's default remembers a new
    // MutableInteractionSource for each call site.
    InputField(
        value = value,
        onChange = onChange,
        label = label,
        iconId = null,
        iconOnClick = {},
        iconContentDescription = null,
        modifier = modifier,
        iconPosition = IconPosition.Horizontal.LEADING,
        prefixLabel = prefixLabel,
        suffixLabel = suffixLabel,
        helperText = helperText,
        characterLimit = characterLimit,
        accessibilityCharacterLimitMessage = accessibilityCharacterLimitMessage,
        enabled = enabled,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        state = state,
    )
}

/**
 * The preview shows the field with and without icons, affixes, helper text and counter, all bound
 * to the same text state.
 */
@Composable
fun InputFieldPreview() {
    // rememberSaveable keeps the text across configuration changes. All five fields below read and
    // write this one state, so typing in any of them updates every field.
    var text by rememberSaveable { mutableStateOf("Hello") }
    SkapaTheme {
        // Spacing.space50 separates the fields vertically, and they are aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.space50),
            horizontalAlignment = Alignment.Start,
        ) {
            // accessibilityCharacterLimitMessage has no default in either overload, so every call
            // must pass it, even as null.
            InputField(
                value = text,
                onChange = {
                    text = it
                },
                label = "Simple Input field",
                modifier = Modifier,
                accessibilityCharacterLimitMessage = null,
            )

            // Passing iconId selects the overload with icon parameters, because the simpler
            // overload does not accept them. LEADING places the icon in the prefix slot.
            InputField(
                value = text,
                onChange = {
                    text = it
                },
                label = "Important field",
                iconId = R.drawable.ikea_zds_ic_warning_20,
                iconOnClick = {},
                iconContentDescription = "Danger",
                iconPosition = IconPosition.Horizontal.LEADING,
                accessibilityCharacterLimitMessage = null,
            )

            // characterLimit 20 is greater than zero, so a counter appears beside the helper text.
            // With the initial "Hello", a message of the documented form would report 20 - 5 = 15
            // characters left. The message is null here, so there is no override.
            InputField(
                value = text,
                onChange = {
                    text = it
                },
                label = "Input field with Help text & counter",
                modifier = Modifier,
                prefixLabel = "$",
                helperText = "Help Text",
                characterLimit = 20,
                accessibilityCharacterLimitMessage = null,
            )

            // TRAILING puts the icon in the same suffix slot as suffixLabel, so both are given to
            // one affixItem. The icon has no content description for accessibility services.
            InputField(
                value = text,
                onChange = {
                    text = it
                },
                label = "Important field",
                iconId = R.drawable.ikea_zds_ic_warning_20,
                iconOnClick = {},
                iconContentDescription = null,
                iconPosition = IconPosition.Horizontal.TRAILING,
                suffixLabel = "Suffix",
                accessibilityCharacterLimitMessage = null,
            )

            // This field has a suffix text but no icon, so the trailing affix holds only the text.
            InputField(
                value = text,
                onChange = {
                    text = it
                },
                label = "Important field",
                modifier = Modifier,
                suffixLabel = "Suffix",
                accessibilityCharacterLimitMessage = null,
            )
        }
    }
}

/**
 * A text field with a label and multiple support elements.
 *
 * @param value The current text input to be shown in the text field.
 * @param onChange Called when the user types into the text field.
 * @param label The label to be displayed inside the text field container.
 * @param iconId Icon id to be displayed in inside the text field container.
 * @param iconOnClick Callback for [iconId].
 * @param iconContentDescription Used by accessibility services to describe [iconId].
 * @param modifier The Modifier to be applied to this text field.
 * @param iconPosition The position of icon component, either leading or trailing side of the field.
 * @param prefixLabel Prefix to be displayed before the input.
 * @param suffixLabel Suffix to be displayed after the input.
 * @param helperText Helper text to be displayed at the bottom of the text field.
 * @param characterLimit If greater than zero, a character counter is displayed at the right of the
 * helper text with maximum input length allowed.
 * @param accessibilityCharacterLimitMessage Used to override screen reader's character count message.
 * It should include the placeholder for [characterLimit] and current count. Example message:
 * "The background text has %1$d characters left" (where %1$d is the remaining space left).
 * @param enabled Controls the enabled state of the text field. When `false`, the component will
 * not respond to user input, and it will appear visually disabled and disabled to accessibility
 * services.
 * @param visualTransformation Transforms the visual representation of the input [value]. For
 * example, you can use [PasswordVisualTransformation] to create a password text field. By default
 * no visual transformation is applied.
 * @param keyboardOptions A [KeyboardOptions] describing the keyboard's behavior in this text field.
 * @param keyboardActions A [KeyboardActions] describing the actions to run when certain keyboard
 * actions are performed.
 * @param state State of the text field.
 * @param interactionSource A [MutableInteractionSource] for the text field which can optionally be
 * used to observe its interactions.
 */
@Composable
public fun InputField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    @DrawableRes iconId: Int?,
    iconOnClick: (() -> Unit)?,
    iconContentDescription: String?,
    modifier: Modifier = Modifier,
    iconPosition: IconPosition.Horizontal = IconPosition.Horizontal.LEADING,
    prefixLabel: String? = null,
    suffixLabel: String? = null,
    helperText: String? = null,
    @IntRange(from = 0)
    characterLimit: Int = 0,
    accessibilityCharacterLimitMessage: String?,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    state: State = DEFAULT,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // iconPosition can equal only one of LEADING or TRAILING, so at most one of leadingIcon and
    // trailingIcon is non-null. A null iconId leaves both null whatever the position.
    val leadingIcon = iconId.takeIf { iconPosition == IconPosition.Horizontal.LEADING }
    // Both affixItem calls below get the same iconContentDescription and iconOnClick. These two
    // checks alone decide which side receives the icon id.
    val trailingIcon = iconId.takeIf { iconPosition == IconPosition.Horizontal.TRAILING }
    // The field is forced to one line both ways, through singleLine and maxLines = 1. The prefix
    // and suffix each combine an optional text with the icon for that side. The field's own
    // enabled flag goes to both affix items as well as to the field itself.
    BaseInputField(
        value = value,
        onChange = onChange,
        label = label,
        modifier = modifier,
        leading = affixItem(
            position = AffixItemPosition.LEADING,
            affixLabel = prefixLabel,
            iconId = leadingIcon,
            iconContentDescription = iconContentDescription,
            iconOnClick = iconOnClick,
            enabled = enabled,
        ),
        trailing = affixItem(
            position = AffixItemPosition.TRAILING,
            affixLabel = suffixLabel,
            iconId = trailingIcon,
            iconContentDescription = iconContentDescription,
            iconOnClick = iconOnClick,
            enabled = enabled,
        ),
        helperText = helperText,
        characterLimit = characterLimit,
        accessibilityCharacterLimitMessage = accessibilityCharacterLimitMessage,
        enabled = enabled,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        state = state,
        interactionSource = interactionSource,
        maxLines = 1,
        shape = RoundedCornerShape(4.dp),
    )
}
