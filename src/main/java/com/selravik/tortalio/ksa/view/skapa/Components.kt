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

@Composable
fun ChangeStringStyle(
    originalText: String,
    originalTextModifier: Modifier = Modifier,
    normalTextColor: Color = SkapaTheme.colors.textAndIcon1,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    styleStringList: ArrayList<SpannableTextStyle>
) {
    val annotatedString = buildAnnotatedString {
        var previousEndIndex = 0
        // Each subString is found by its first occurrence, so entries must be listed in text order
        // and not overlap. An earlier match than previousEndIndex, or a missing subString (indexOf
        // gives -1), makes substring throw. Example: "Buy now today" with ["now"] gives "Buy "
        // plain, "now" styled, then previousEndIndex 7.
        styleStringList.forEachIndexed { _, it ->
            appendStyledText(
                text = originalText.substring(
                    previousEndIndex,
                    endIndex = originalText.indexOf(it.subString)
                ),
                spanStyle = SpanStyle(normalTextColor)
            )
            appendStyledText(
                text = originalText.substring(
                    originalText.indexOf(it.subString),
                    originalText.indexOf(it.subString) + it.subString.length
                ),
                spanStyle = it.spanStyle.copy(color = it.color),
                textStyle = it.textStyle
            )
            previousEndIndex = originalText.indexOf(it.subString) + it.subString.length
        }

        // Appends the text after the last styled piece. With an empty list the whole text is
        // appended here in normalTextColor.
        if (previousEndIndex < originalText.length) {
            val remainingText = originalText.substring(previousEndIndex, originalText.length)
            appendStyledText(remainingText, SpanStyle(normalTextColor))
        }
    }
    GetTextComponentWithStyle(
        annotatedText = annotatedString,
        skapaTextStyle = textStyle,
        modifier = originalTextModifier
    )
}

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
        if (isFullWidth) {
            // Width is filled before padding, so the padding sits inside the full width.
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
        // A caller modifier is used as-is, so the padding and isFullWidth arguments are ignored.
        buttonModifier
    }
    // The states are read through .value below, so changing them recomposes the button.
    val isEnabled = isButtonEnabled
    val buttonVariant1 = buttonVariant
    val buttonSize1 = buttonSize
    val isButtonLoading1 = isButtonLoading
    val buttonIconRes1 = buttonIconRes
    val buttonIconPosition1 = buttonIconPosition

    SkapaTheme {
        Button(
            label = buttonLabel,
            modifier = modifier,
            isEnabled = isEnabled.value,
            variant = buttonVariant1,
            size = buttonSize1,
            isLoading = isButtonLoading1.value,
            iconRes = buttonIconRes1,
            iconPosition = buttonIconPosition1,
            onClick = onClick
        )
    }
}
