/*
 * Draws a clickable text link that can take keyboard focus, whose look depends on a color choice
 * and an active flag. It also has a preview and a helper that returns the same styling as a
 * SpanStyle. Hyperlink looks up the component style for the color and turns it into a TextStyle
 * over the given base style. It reads focus from the interaction source to draw a focus border.
 * The caller owns the active flag, so a click only calls onClick and any change to active has to
 * come from that callback.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.util.FocusBorderType
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.keyboardFocusRequester

@Composable
fun Hyperlink(text: String,
              active: Boolean,
              modifier: Modifier = Modifier,
              style: TextStyle = LocalTextStyle.current,
              color: HyperlinkColor = HyperlinkColor.DEFAULT,
              interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
              onClick: () -> Unit)
{
    val componentStyle = HyperlinkProps.componentStyle(color)
    // This reads the same interactionSource that is passed to focusable below, so the border
    // follows the focus state that modifier reports.
    val isFocused = interactionSource.collectIsFocusedAsState()

    val annotatedText = AnnotatedString(text)

    val textStyle = componentStyle.toTextStyle(active, style)


    // The focus modifiers come first and the caller's modifier is appended after them with then.
    // The WHITE variant gets the Inverse border type because it is meant for dark backgrounds,
    // like the neutral6 box in the preview.
    val clickableModifier =
        Modifier
            .focusable(enabled = true, interactionSource)
            .focusableWithBorder(
                isFocused = isFocused,
                enabled = true,
                borderType = if (color == HyperlinkColor.WHITE) FocusBorderType.Inverse else FocusBorderType.Default)
            .keyboardFocusRequester(action = onClick)

            .then(modifier)


    // ClickableText passes the character offset of the tap, and the lambda drops it so onClick
    // keeps its no-argument signature.
    ClickableText(text = annotatedText,

        modifier = clickableModifier,
        style = textStyle,
        onClick = { onClick.invoke() })
}

@Preview
@Composable
fun HyperlinkPreview() {
    // All four links share this one flag, so clicking any of them makes every link active at once.
    // Nothing in the preview sets it back to false.
    var active by remember{mutableStateOf(false)}


    SkapaTheme(darkTheme = isSystemInDarkTheme(), content = {
        Surface(color = SkapaTheme.colors.neutral2
        ) {
            Column(modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(Spacing.space75),
                horizontalAlignment = Alignment.CenterHorizontally)

            {
                Hyperlink("Hyperlink default",active,color=HyperlinkColor.DEFAULT) {
                    active = true
                }

                Hyperlink("Hyperlink dark",active,color=HyperlinkColor.DARK) {
                    active = true
                }

                Hyperlink("Hyperlink grey",active,color=HyperlinkColor.GREY) {
                    active = true
                }

                // The dark backdrop and padding give the white link enough contrast to be seen.
                Box(
                    modifier = Modifier
                        .background(color = SkapaTheme.colors.neutral6)
                        .padding(24.dp),
                    contentAlignment = Alignment.TopStart
                )
                {
                    Hyperlink("Hyperlink white",active,color=HyperlinkColor.WHITE) {
                        active = true
                    }
                }
            }
        }
    })
}

/**
 * The color parameter comes first with a default, but active has none, so a caller that leaves out
 * color must name the argument, as in hyperlinkStyle(active = true).
 */
@Composable
fun hyperlinkStyle(color: HyperlinkColor = HyperlinkColor.DEFAULT, active:Boolean): SpanStyle {

    return HyperlinkProps.componentStyle(color).toSpanStyle(active)
}
