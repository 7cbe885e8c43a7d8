package net.selravik.skapa.ui.components

import android.text.Spanned
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import fonts.Skapa
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaTypography
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.alignComponentToFirstLineLabel
import net.selravik.skapa.ui.calculateTextStyleHeightInPx
import net.selravik.skapa.ui.util.LinkTouchListener
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize

/**
 * RadioButtonGroup orchestrates a Group of [Label]s paired with a [RadioButton]. This allows to precisely configure a consistent
 * style for every entry in a group of [Label]s and their [RadioButton]s.
 *
 * @param items defines the lay out of each [RadioButton] including its [Label]
 * @param selected used to indicate which [RadioGroupItem.key]s is selected and by extension which of the [items] is
 * selected
 * @param modifier Modifier for the radio button group.
 * @param groupName [Label] to apply to the whole group
 * @param variant Determines the variant of the RadioButton to display
 * @param onItemSelected Called when this radio button is selected
 *
 */
@Composable
fun <T> RadioButtonGroup(
    items: List<RadioGroupItem<T>>,
    selected: T?,
    modifier: Modifier = Modifier,
    groupName: String? = null,
    variant: RadioButtonVariant = RadioButtonVariant.Emphasised,
    onItemSelected: (RadioGroupItem<T>) -> Unit
) {
    // Falls back to the first item when no key matches
    val labels = items.find { it.key == selected } ?: items.first()

    // selectableGroup marks the column as one radio group for accessibility services, so each
    // child with Role.RadioButton is reported as part of a set.
    Column(
        modifier = modifier.selectableGroup(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The group name and its spacer appear only when the name is non-null and non-empty.
        if (!groupName.isNullOrEmpty()) {
            Text(
                text = groupName,
                color = SkapaTheme.colors.textAndIcon1,
                fontWeight = FontWeight.Bold,
                style = SkapaTypography.TypeScale.font75.short,
            )
            Spacer(modifier = Modifier.height(Spacing.space25))
        }

        // Exactly one item is marked selected, the one whose key equals the resolved item's key;
        // when selected matches no key, the first item is shown as selected. An empty items list
        // throws from first().
        items.forEach { item ->
            RadioButton(
                label = item.label,
                selected = item.key == labels.key,
                modifier = Modifier.fillMaxWidth(),
                enabled = item.enabled,
                variant = variant,
                onClick = { onItemSelected(item) }
            )
        }
    }
}

/**
 * RadioButton
 *
 * Skapa RadioButton is a radio button composable that allows users to visually configure the radio
 * button and label. RadioButtons go in sets of two or more.
 *
 * @param selected whether this radio button is in selected state
 * @param modifier Modifier for the radio button.
 * @param enabled Controls the enabled state of the RadioButton. Passing "false" disables the button.
 * @param variant Determines the variant of the RadioButton to display
 * @param interactionSource are [Interaction]s that observe what type of interaction occurred on an interaction.
 * @param onClick Called when this radio button is clicked.
 */
@Composable
fun RadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier.minimumTouchTargetSize(),
    enabled: Boolean = true,
    variant: RadioButtonVariant = RadioButtonVariant.Emphasised,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) {
    val isFocused = interactionSource.collectIsFocusedAsState()

    val style = RadioButtonDefaults.style(variant)

    val radioColor by style.radioColor(enabled, selected)
    val dotRadius by style.radioDot(selected)

    // Unbounded, so the ripple spreads past the circle's bounds to the fixed radius instead of
    // being clipped to the canvas.
    val ripple = ripple(bounded = false, radius = RadioButtonDefaults.radioButtonRippleRadius)
    val selectableModifier =
        if (onClick != null) {
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = if (isFocused.value) null else ripple,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
        } else {
            // Without a click handler the button is not interactive but still reports the radio
            // role to accessibility services.
            Modifier.semantics {
                role = Role.RadioButton
            }
        }
    // Order matters: requiredSize forces the fixed box even under tighter incoming constraints,
    // the focus border is drawn around that box, and wrapContentSize then centres the content
    // inside it.
    val canvasModifier = modifier
        .then(selectableModifier)
        .semantics { role = Role.RadioButton }
        .requiredSize(RadioButtonDefaults.radioButtonSize)
        .focusableWithBorder(isFocused, enabled, SkapaShapes.radiusCap)
        .wrapContentSize(Alignment.Center)

    Canvas(modifier = canvasModifier) {
        val strokeWidth = RadioButtonDefaults.radioStrokeWidth.toPx()
        val backgroundColor = style.backgroundColor
        val radius = RadioButtonDefaults.radioRadius.toPx()
        // Circles are shrunk by half the stroke so the outline stays inside the radius
        val halfStroke = strokeWidth / 2
        // The fill is drawn first so the stroke paints over its edge. For example, with a 10px
        // radius and a 2px stroke, the outline is centred at 9px and covers 8px to 10px.
        drawCircle(backgroundColor, radius = radius - halfStroke, style = Fill)
        drawCircle(
            radioColor,
            radius = RadioButtonDefaults.radioRadius.toPx() - halfStroke,
            style = Stroke(width = strokeWidth),
        )
        // The dot is only drawn for a positive radius, and it is shrunk by half a stroke like the
        // ring.
        if (dotRadius > 0.dp) {
            drawCircle(radioColor, radius = dotRadius.toPx() - halfStroke, style = Fill)
        }
    }
}

/**
 * RadioButton
 *
 * Skapa RadioButton is a radio button composable that allows users to visually configure the radio
 * button and label. RadioButtons go in sets of two or more.
 *
 * @param label text shown next to the radio button; a [Spanned] label is rendered through a TextView
 * @param selected whether this radio button is in selected state
 * @param modifier Modifier for the radio button.
 * @param enabled Controls the enabled state of the RadioButton. Passing "false" disables the button.
 * @param variant Determines the variant of the RadioButton to display
 * @param interactionSource are [Interaction]s that observe what type of interaction occurred on an interaction.
 * @param onClick Called when this radio button is clicked.
 */
@Composable
fun RadioButton(
    label: CharSequence,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: RadioButtonVariant = RadioButtonVariant.Emphasised,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) {
    // The label colour depends only on the variant and the enabled state, not on selection.
    val contentColor by RadioButtonDefaults.style(variant).contentColor(enabled)
    val labelStyle = SkapaTheme.typesets.body.bodyM.copy(color = contentColor)

    // The label's line height, used to place the button centre on the first text line.
    val fontHeightPx = calculateTextStyleHeightInPx(labelStyle)

    val selectableModifier =
        if (onClick != null) {
            // The row handles clicks without its own indication; the inner button shares the
            // interactionSource, so presses on the row show the inner button's ripple.
            Modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
        } else {
            Modifier.semantics {
                role = Role.RadioButton
            }
        }
    Row(
        modifier = modifier
            .then(selectableModifier)
            .semantics(mergeDescendants = true) {}
    ) {
        // The first line baseline should be aligned with the center of RadioButton
        RadioButton(
            selected = selected,
            modifier = Modifier
                .height(Spacing.space300)
                .alignBy { measured -> alignComponentToFirstLineLabel(measured.measuredHeight, fontHeightPx) }
                .clearAndSetSemantics {},
            enabled = enabled,
            variant = variant,
            interactionSource = interactionSource,
            onClick = onClick,
        )
        // Spanned labels go through a TextView so their spans and links keep working; this path is
        // centred vertically in the row instead of being aligned by baseline.
        if (label is Spanned) {
            LegacyLabel(
                label = label,
                textStyle = labelStyle,
                modifier = Modifier
                    .padding(
                        start = Spacing.space100,
                        end = Spacing.space50,
                    )
                    .then(Modifier.align(Alignment.CenterVertically))
            )
        } else {
            // Plain labels are converted to String, which drops any styling. alignByBaseline pairs
            // with the button's alignBy so the first line lines up with the button centre.
            ComposeLabel(
                label = label.toString(),
                textStyle = labelStyle,
                modifier = Modifier
                    .padding(
                        start = Spacing.space100,
                        end = Spacing.space50,
                        bottom = Spacing.space75,
                    ).then(Modifier.alignByBaseline())
            )
        }
    }
}

// Renders a spanned label through a platform TextView
@Composable
private fun LegacyLabel(label: Spanned, textStyle: TextStyle, modifier: Modifier = Modifier) {
    // TextView takes colours as ARGB ints.
    val textColor = textStyle.color.toArgb()
    // The factory runs only when the view is created, so the label, colour and size are read once
    // at that point.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                text = label
                setTextColor(textColor)
                // Links use the text colour, so they are not tinted differently from the rest of
                // the label.
                setLinkTextColor(textColor)
                // The style's font size value is applied as sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize.value)
                // Taps on the TextView are handled by LinkTouchListener so links in the spans can
                // respond.
                setOnTouchListener(LinkTouchListener())
                typeface = ResourcesCompat.getFont(context, Skapa.type_immovable_regular)
            }
        },
        modifier = modifier,
    )
}

/**
 * A Composable function to display text by providing a label, text style, modifier
 * @param label text to be displayed by the composable
 * @param textStyle style of the text to be displayed
 * @param modifier [Modifier]
 */
@Composable
private fun ComposeLabel(label: String, textStyle: TextStyle, modifier: Modifier = Modifier) {
    // Text picks up the colour and typography from the provided style, because none is passed to
    // it directly.
    ProvideTextStyle(textStyle) {
        Text(
            text = label,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RadioButtonPreview() = SkapaTheme(isSystemInDarkTheme()) {
    RadioButton(false, enabled = true)
    RadioButton(true, enabled = true)
    RadioButton(false, enabled = false)
    RadioButton(true, enabled = false)
    RadioButton(false, enabled = true, variant = RadioButtonVariant.Subtle)
    RadioButton(true, enabled = true, variant = RadioButtonVariant.Subtle)
    RadioButton(false, enabled = false, variant = RadioButtonVariant.Subtle)
    RadioButton(true, enabled = false, variant = RadioButtonVariant.Subtle)

    RadioButton("Radio button with label", false, enabled = true)
    RadioButton("Radio button with label", true, enabled = true)
    RadioButton("Radio button with label", false, enabled = false)
    RadioButton("Radio button with label", true, enabled = false)
    RadioButton("Radio button with label", false, enabled = true, variant = RadioButtonVariant.Subtle)
    RadioButton("Radio button with label", true, enabled = true, variant = RadioButtonVariant.Subtle)
    RadioButton("Radio button with label", false, enabled = false, variant = RadioButtonVariant.Subtle)
    RadioButton("Radio button with label", true, enabled = false, variant = RadioButtonVariant.Subtle)

    RadioButton("When a Radio Button label exceeds one line the text overflows onto a second", false, enabled = true)
    RadioButton("When a Radio Button label exceeds one line the text overflows onto a second", true, enabled = true)
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        false,
        enabled = false,
    )
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        true,
        enabled = false,
    )
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        false,
        enabled = true,
        variant = RadioButtonVariant.Subtle,
    )
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        true,
        enabled = true,
        variant = RadioButtonVariant.Subtle,
    )
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        false,
        enabled = false,
        variant = RadioButtonVariant.Subtle,
    )
    RadioButton(
        "When a Radio Button label exceeds one line the text overflows onto a second",
        true,
        enabled = false,
        variant = RadioButtonVariant.Subtle,
    )
}

@Preview(showBackground = true)
@Composable
fun RadioButtonGroupPreview() {
    val radioGroup = listOf(
        RadioGroupItem(
            "a",
            "Radio button with label",
        ),
        RadioGroupItem(
            "b",
            "When a Radio Button label exceeds one line the text overflows onto a second",
        ),
        RadioGroupItem(
            "c",
            "Radio text 2",
        ),
    )

    SkapaTheme {
        // Starts at null, which matches no key, so the group shows the first item as selected
        // until one is clicked.
        var selectedKey by remember {
            mutableStateOf<String?>(null)
        }

        val selected = selectedKey

        RadioButtonGroup(
            radioGroup,
            selected,
            modifier = Modifier.fillMaxWidth(),
            groupName = "Group name"
        ) { selectedKey = it.key }
    }
}
