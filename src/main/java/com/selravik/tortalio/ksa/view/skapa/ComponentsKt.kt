package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.selravik.tortalio.ksa.view.skapa.view.CustomClickableInputField
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.CheckboxVariant

/**
 * Creates GetCheckboxWithTextComponent which will display a checkbox with a text label
 * @param textLabel - [String] is string to be shown as main text component
 * @param componentModifier - [Modifier], replaces the default width and padding when passed
 * @param isFullWidth - [Boolean]
 * @param isCheckBoxChecked - [MutableState] holding the checked state of the checkbox
 * @param paddingStart - [Dp]
 * @param paddingEnd - [Dp]
 * @param paddingTop - [Dp]
 * @param paddingBottom - [Dp]
 * @param textStyle - [TextStyle] for main text component
 */
@Composable
fun GetCheckboxWithTextComponent(
    textLabel: String,
    componentModifier : Modifier? = null,
    isFullWidth: Boolean = true,
    isCheckBoxChecked: MutableState<Boolean> = mutableStateOf(false),
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
) {
    // A passed componentModifier replaces the whole default, so isFullWidth and all four padding
    // values are ignored, and nothing is added to it.
    val rowModifier = componentModifier ?: if (isFullWidth) {
        Modifier.fillMaxWidth().padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
    } else {
        Modifier.padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
    }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checked value is read from and written back to the caller's MutableState, so the
        // caller sees each toggle and can set it from outside.
        Checkbox(
            checked = isCheckBoxChecked.value,
            variant = CheckboxVariant.Emphasised,
            onCheckedChange = { updatedValue : Boolean -> isCheckBoxChecked.value = updatedValue }
        )
        // Only a start gap is set on the label, to separate it from the checkbox. The Row's
        // vertical centering aligns the two.
        GetTextComponentWithStyle(
            textLabel = textLabel,
            textModifier = Modifier.padding(
                start = Spacing.space100,
                top = getSpace0(),
                end = getSpace0(),
                bottom = getSpace0(),
            ),
            textStyle = textStyle,
        )
    }
}

/**
 * Creates GetCustomClickableInputField which will allow to display field chevron as end icon on input field
 * @param fieldValue - [String] Value of the field
 * @param fieldLabel - [String] Label of the Field
 * @param fieldModifier - needs to be passed when this modifier is applied outside of this block
 * @param paddingStart - [Dp]
 * @param paddingEnd - [Dp]
 * @param paddingTop - [Dp]
 * @param paddingBottom - [Dp]
 * @param fieldValidationErrorMessage - returns the error message for a value, empty when it is valid
 * @param isFullWidth - [Boolean]
 * @param onClick - On click callback
 */
@Composable
fun GetCustomClickableInputField(
    fieldValue: String,
    fieldLabel: String,
    fieldModifier : Modifier? = null,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    fieldValidationErrorMessage: (String) -> String= {getCustomClickableInputFieldValidation()},
    isFullWidth: Boolean = true,
    onClick: () -> Unit

) {
    // Same rule as the checkbox: a passed fieldModifier overrides isFullWidth and the padding
    // parameters.
    val componentModifier = fieldModifier ?: if (isFullWidth) {
        Modifier.fillMaxWidth().padding(start= paddingStart, end=paddingEnd, top=paddingTop, bottom=paddingBottom)
    } else {
        Modifier.padding(start= paddingStart, end=paddingEnd, top=paddingTop, bottom=paddingBottom)
    }
    val validationMessage = fieldValidationErrorMessage(fieldValue)
    // The default validator ignores the passed value and returns the result of
    // getCustomClickableInputFieldValidation(). Validation runs again on every recomposition with
    // the current fieldValue.
    val isValid = validationMessage.isEmpty()
    CustomClickableInputField(
        value = fieldValue,
        fieldLabel = fieldLabel,
        modifier = componentModifier,
        endIcon = SkapaIcons.ChevronDownSmall.drawableId,
        validationErrorMessage = validationMessage,
        isValidNumber = if (isValid) BaseField.State.DEFAULT else BaseField.State.ERROR,
        onClick = onClick
    )
}
