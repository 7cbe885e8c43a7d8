/*
 * Wraps design-system components into composables for screens in this package: a text builder that
 * styles chosen substrings, a button, a hyperlink, a conditional divider and a password field. The
 * button, hyperlink and password field share one pattern: a modifier the caller passes is used as
 * is, otherwise one is built from the four paddings, with fillMaxWidth added first when
 * isFullWidth is true. The button and password field read MutableState holders, so changes made by
 * callers recompose them, and the password field writes typed text and the visibility toggle back
 * into its states. The two file annotations put these functions into a JVM facade class named
 * ComponentsKt that other files with the same annotations also contribute to.
 */
@file:JvmName("ComponentsKt")
@file:JvmMultifileClass

package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.IconPosition.Horizontal
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.ButtonSize
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.Hyperlink
import net.selravik.skapa.ui.components.HyperlinkColor
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.InputField

/**
 * Splits originalText into alternating plain and styled runs, in list order. Each subString is
 * found by its first occurrence and must appear in the text after the previous entry's end. For
 * example, "Read the terms and privacy" with [terms, privacy] gives plain "Read the " (0..9),
 * styled "terms" (9..14), plain " and " (14..19), styled "privacy" (19..26).
 */
@Composable
fun ChangeStringStyle(
    originalText: String,
    originalTextModifier: Modifier = Modifier,
    normalTextColor: Color = SkapaTheme.colors.textAndIcon1,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    styleStringList: ArrayList<SpannableTextStyle>
) {
    val annotatedString = buildAnnotatedString {
        // End of the last styled run, where the next plain run starts; it stays 0 for an empty
        // list, so the whole text becomes the tail run.
        var previousEndIndex = 0
        // An entry may repeat an earlier subString only if that text occurs first at or after
        // previousEndIndex, because indexOf always returns the first match.
        styleStringList.forEachIndexed { _, it ->
            appendStyledText(
                text = originalText.substring(
                    previousEndIndex,
                    endIndex = originalText.indexOf(it.subString)
                ),
                spanStyle = SpanStyle(normalTextColor)
            )
            // The styled run keeps the entry's spanStyle but takes its colour from the entry's
            // color field, and it also passes the entry's textStyle.
            appendStyledText(
                text = originalText.substring(
                    originalText.indexOf(it.subString),
                    originalText.indexOf(it.subString) + it.subString.length
                ),
                spanStyle = it.spanStyle.copy(color = it.color),
                style = it.textStyle
            )
            // Moves the cursor past this match so the next plain run starts right after it.
            previousEndIndex = originalText.indexOf(it.subString) + it.subString.length
        }

        // Appends any text after the last match. In the example previousEndIndex reaches 26, the
        // text length, so nothing is added.
        if (previousEndIndex < originalText.length) {
            val remainingText = originalText.substring(previousEndIndex, originalText.length)
            appendStyledText(remainingText, SpanStyle(normalTextColor))
        }
    }
    // The full annotated string is rendered once, with textStyle as the base style and the
    // caller's modifier.
    GetTextComponentWithStyle(
        textAsAnnotatedString = annotatedString,
        textStyle = textStyle,
        textModifier = originalTextModifier
    )
}

/**
 * Both state parameters are read through .value, so a caller who keeps the states and changes them
 * later switches the button's enabled and loading display without rebuilding the call.
 */
@Composable
fun GetButtonComponent(
    buttonLabel: String,
    buttonModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    isButtonEnabled: MutableState<Boolean> = mutableStateOf(true),
    buttonVariant: ButtonVariant = ButtonVariant.Primary,
    buttonSize: ButtonSize = ButtonSize.Medium,
    isButtonLoading: MutableState<Boolean> = mutableStateOf(false),
    buttonIconRes: Int? = null,
    buttonIconPosition: Horizontal = Horizontal.LEADING,
    onClick: () -> Unit
) {
    // Without an explicit modifier, the paddings (and optionally full width) are applied
    val modifier = if (buttonModifier == null) {
        // fillMaxWidth is applied before padding, so the padding sits inside the full width.
        if (isFullWidth) {
            Modifier.fillMaxWidth()
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom
                )
        } else {
            Modifier.padding(
                start = paddingStart,
                top = paddingTop,
                end = paddingEnd,
                bottom = paddingBottom
            )
        }
    } else {
        buttonModifier
    }
    // The Button is composed inside the SkapaTheme content lambda, using the resolved modifier and
    // the current values of the two states.
    SkapaTheme {
        Button(
            label = buttonLabel,
            modifier = modifier,
            enabled = isButtonEnabled.value,
            variant = buttonVariant,
            size = buttonSize,
            loading = isButtonLoading.value,
            iconId = buttonIconRes,
            iconPosition = buttonIconPosition,
            onClick = onClick
        )
    }
}

@Composable
fun GetHeaderDivider(value: Int) {
    // A divider is drawn only for a positive value. Zero or a negative value draws nothing.
    if (value > 0)
        Divider()
}

/**
 * @param linkLabel [String] displayed as hyperlink.
 * @param linkModifier [Modifier] to apply on the link component; when given it replaces the width and padding settings.
 * @param isFullWidth [Boolean] to decide to occupy the full width or wrap its content.
 * @param paddingStart [Dp] padding takes effect on the start of the link.
 * @param paddingEnd [Dp] padding takes effect on the end of the link.
 * @param paddingTop [Dp] padding takes effect on the top of the link.
 * @param paddingBottom [Dp] padding takes effect on the bottom of the link.
 * @param linkColor preset [HyperlinkColor] of the link.
 * @param textStyle for the component.
 * @param onClick action user wants to perform when this component is clicked.
 */
@Composable
fun GetHyperlinkComponent(
    linkLabel: String,
    linkModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    linkColor: HyperlinkColor = HyperlinkColor.DEFAULT,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    onClick: () -> Unit
) {
    // This is built on every call, but it is used only when no linkModifier is passed.
    val tempModifier = if (isFullWidth) Modifier
        .fillMaxWidth()
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        ) else Modifier
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        )
    // The arguments are passed by position, so their order must follow the Hyperlink signature.
    Hyperlink(
        linkLabel,
        true,
        linkModifier ?: tempModifier,
        textStyle,
        linkColor,
        onClick = onClick
    )
}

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
    // The validator runs again on every recomposition with the current text. The default always
    // returns an empty string, which leaves the field in the default state.
    val passwordValidationMessage = fieldValidationErrorMessage(fieldValue.value)

    // The elvis operator means an explicit fieldModifier overrides isFullWidth and all four
    // paddings.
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
            Modifier
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom,
                )
        }

    // While the password is visible, the icon and content description offer hiding it and the text
    // is shown plain. When it is hidden, PasswordVisualTransformation masks it. The keyboard's
    // action follows imeAction: Done clears focus, and Next moves focus down to the next field.
    InputField(
        value = fieldValue.value,
        onChange = { fieldValue.value = it },
        label = fieldLabel,
        iconId = if (isPasswordVisible.value) SkapaIcons.VisibilityHide.drawableId else SkapaIcons.VisibilityShow.drawableId,
        iconPosition = IconPosition.Horizontal.TRAILING,
        iconOnClick = { isPasswordVisible.value = !isPasswordVisible.value },
        iconContentDescription = if (isPasswordVisible.value) "Hide Password" else "Show Password",
        modifier = modifier,
        visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        helperText = passwordValidationMessage,
        accessibilityCharacterLimitMessage = null, state = if (passwordValidationMessage.isEmpty()) BaseField.State.DEFAULT else BaseField.State.ERROR,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = imeAction),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
        ),
    )
}
