package net.selravik.skapa.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * A plain card: an optional [label] above the [title] and an optional [body], with no background
 * or border of its own. The whole card takes [onClick].
 */
@Composable
fun CardRegular(
    title: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    body: String? = null,
    size: CardTextSize = CardTextSize.Regular,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val style = CardProps.style(CardVariant.Regular, size, Color.Unspecified, Color.Unspecified, enabled)
    CardLayout(style, modifier, label, title, body, enabled, onClick, button = null)
}

/**
 * A card on a filled background with a border: [eyebrow] over [heading] and [description], and
 * with [showButton] a call-to-action button labelled [buttonText]. [backgroundColor] fills the
 * card (neutral2 when unspecified); [descriptionColor], when given, recolours all its texts. An
 * [elevated] card casts a shadow.
 */
@Composable
fun CardEmphasised(
    heading: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    eyebrow: String? = null,
    buttonText: String? = null,
    showButton: Boolean = false,
    buttonVariant: CardButtonVariant = CardButtonVariant.Primary,
    backgroundColor: Color = Color.Unspecified,
    descriptionColor: Color = Color.Unspecified,
    elevated: Boolean = false,
    size: CardTextSize = CardTextSize.Regular,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // CardProps takes the fill as contentColor and the text colour as backgroundColor.
    val style = CardProps.style(CardVariant.Emphasised, size, descriptionColor, backgroundColor, enabled)
    val button: (@Composable () -> Unit)? = if (showButton && buttonText != null) {
        { Button(label = buttonText, variant = buttonVariant.value, enabled = enabled, onClick = onClick) }
    } else {
        null
    }
    CardLayout(
        style,
        if (elevated) modifier.shadow(4.dp) else modifier,
        eyebrow,
        heading,
        description,
        enabled,
        onClick,
        button,
    )
}

@Composable
private fun CardLayout(
    style: CardStyle,
    modifier: Modifier,
    label: String?,
    title: String,
    body: String?,
    enabled: Boolean,
    onClick: () -> Unit,
    button: (@Composable () -> Unit)?,
) {
    Column(
        modifier
            .widthIn(max = CardProps.maxContentWidth)
            .background(style.backgroundColor)
            .border(BorderStroke(style.border, SkapaTheme.colors.neutral3))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(style.contentPadding),
    ) {
        if (label != null) {
            Text(text = label, style = style.subtitleStyle)
            Spacer(Modifier.height(Spacing.space50))
        }
        Text(text = title, style = style.titleStyle, modifier = Modifier.semantics { heading() })
        if (body != null) {
            Spacer(Modifier.height(Spacing.space50))
            Text(text = body, style = style.contentStyle)
        }
        if (button != null) {
            Spacer(Modifier.height(style.sectionSpacer))
            button()
        }
    }
}
