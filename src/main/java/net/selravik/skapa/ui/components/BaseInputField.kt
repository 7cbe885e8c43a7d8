/*
 * Builds a labelled text input: a BasicTextField whose decoration box puts a label above a
 * bordered, filled box. That box holds optional leading and trailing content, and an optional
 * helper row sits below it. BaseInputField derives the border colour and width from focus, the
 * enabled flag and state, tracks text length for a character limit, and announces through the
 * accessibility manager when that limit becomes exceeded. TextFieldLayoutWithDecorators measures
 * the children that BaseInputFieldLayout emits, finding them by layout id, and placeChildren
 * positions them, so the id strings must match in both places.
 */
package net.selravik.skapa.ui.components

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import kotlin.math.roundToInt

import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Int.MAX_VALUE sentinel: the default maxLines for BaseInputField, and during measurement a width
 * equal to it makes the border's minWidth 0.
 */
private const val MaxHeight = Int.MAX_VALUE

/**
 * value is not held here: every edit goes to onChange, and the field shows whatever value the
 * caller passes back. A characterLimit of 0 or less turns off the limit check and length tracking.
 * The same interactionSource is given to BasicTextField and read for focus, so a caller-supplied
 * source also drives the border styling.
 */
@Composable
fun BaseInputField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    textColor: Color = SkapaTheme.colors.textAndIcon1,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    helperText: String? = null,
    characterLimit: Int = 0,
    accessibilityCharacterLimitMessage: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    state: BaseField.State = BaseField.State.DEFAULT,
    maxLines: Int = MaxHeight,
    shape: Shape,
) {

    // Reseeded whenever value changes. Between changes it is updated through onValueChange,
    // only when a character limit is set.
    val textLength = remember(value) { mutableStateOf(value.length ) }
    // Focus is read from the interaction source that BasicTextField emits into, and it drives both
    // border colour and width.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // True only when a positive limit is set and the text is longer than it: a limit of 10 with 11
    // characters gives true, and 10 characters gives false.
    val isCharacterLimitExceededBoolean = isCharacterLimitExceeded(characterLimit, value)
    // The announcement is sent once each time the limit becomes exceeded, not on every
    // recomposition.
    val context = LocalContext.current
    LaunchedEffect(isCharacterLimitExceededBoolean) {
        if (isCharacterLimitExceededBoolean && accessibilityCharacterLimitMessage != null) {
            announceForAccessibility(
                context,
                accessibilityCharacterLimitMessage
            )
        }
    }
    // A State rather than a Color, read only when the decoration box is composed, so the animated
    // colour is picked up there.
    val borderColor = indicatorColor(enabled, isFocused.value, state)
    // Focused fields get the thick border; the width switches instantly, unlike the colour.
    val indicatorWidth = if (isFocused.value) SkapaThickness.thicknessThick else SkapaThickness.thicknessThin
    // Only the text colour switches to the disabled colour; the cursor brush below keeps
    // textColor.
    val color = if (enabled) { textColor } else { SkapaTheme.colors.interactiveDisabled1 }

    val textStyle = SkapaTheme.typesets.body.bodyL.copy(
        color = color)
    val brush: Brush = SolidColor(textColor)

    // The decoration lambda receives innerTextField, the editable text itself, which is handed on
    // and composed once inside the custom layout.
    BasicTextField(
        value = value,
        onValueChange = { newText ->
            if(characterLimit > 0){
                // Keeps the displayed count in step with typing before the caller's new value
                // arrives; with no limit the count stays at its seeded value.
                setTextLength(textLength, newText.length)
            }
            onChange(newText)
        },
        // The field is exposed to accessibility services as a single merged node
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .then(modifier)
            .fillMaxWidth(),
        textStyle = textStyle,
        cursorBrush = brush,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
    ) { innerTextField ->

        TextFieldLayoutWithDecorators(
            label = {
                BaseInputFieldLabel(enabled = enabled, label = label)()
            },
            textField = innerTextField,
            // if `leading` isn't present, don't place it into `TextFieldLayoutWithDecorators` at any `composition`
            leading = leading,
            trailing = trailing,
            helper = helpRow(
                state = state,
                isCharacterLimitReached = isCharacterLimitExceededBoolean,
                helperText = helperText,
                characterLimit = characterLimit,
                textLength = getTextLength(textLength),
                enabled = enabled
            ),
            shape = shape,
            borderWidth = indicatorWidth,
            borderColor = getBorderColor(borderColor),
            singleLine = singleLine
        )
    }
}

/**
 * Custom layout with the label on top, a box of the border's size holding leading, text and
 * trailing, and the helper below. The reported height is box height plus label height plus helper
 * height.
 */
@Composable
private fun TextFieldLayoutWithDecorators(
    label: @Composable () -> Unit,
    textField: @Composable () -> Unit,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    helper: @Composable (() -> Unit)?,
    shape: Shape,
    borderWidth: Dp,
    borderColor: Color,
    singleLine: Boolean
) {
    // Created on each composition; it captures singleLine for the minimum height and the text
    // alignment.
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Vertical allowance in pixels, subtracted from the available height when measuring
            // the label, helper and text field.
            val placementPT = Spacing.space50.roundToPx()
            // Loose constraints (no minimum) let the label and helper take their natural size;
            // offset subtracts placementPT from both min and max height, never going below zero.
            val subComposeMeasuredConstraints = constraints.copy(minHeight = 0, minWidth = 0).offset(vertical = -placementPT)
            // first throws if no child has this id. BaseInputFieldLayout always emits Label,
            // Border and textField, while Leading, Trailing and Helper are looked up with
            // firstOrNull.
            val measurableLabel = measurables.first { it.layoutId == "Label" }.measure(subComposeMeasuredConstraints)
            // Leading is measured first, with loose full constraints, so trailing and text can
            // subtract its width.
            val measurableLeading = measurables.firstOrNull { it.layoutId == "Leading" }?.measure(
                constraints.copy(minHeight = 0, minWidth = 0)
            )
            val leadingWidth = measurableLeading?.width ?: 0
            // Trailing gets the width left after leading, so the two together cannot exceed the
            // max width.
            val measurableTrailing = measurables.firstOrNull { it.layoutId == "Trailing" }?.measure(
                constraints.copy(minHeight = 0, minWidth = 0).offset(horizontal = -leadingWidth)
            )
            val trailingWidth = measurableTrailing?.width ?: 0
            // The text field gets what remains horizontally; for example, a max width of 360 with
            // leading 48 and trailing 48 leaves 264. minHeight is cleared so the field can be
            // shorter than the box and be centred in it.
            val textFieldConstraints =
                constraints.offset(horizontal = -(leadingWidth + trailingWidth), vertical = -placementPT)
                    .copy(minHeight = 0)
            val measurableTextField = measurables.first { it.layoutId == "textField" }.measure(textFieldConstraints)

            // Calculate width and height
            val width = calculateWidth(measurableLeading, measurableTrailing, measurableTextField, constraints)
            // Minimum field height: 48 for a single line, 96 otherwise
            val height = calculateHeight(
                measurableTextField.height,
                ((if (singleLine) 48 else 96) * density).roundToInt(),
                constraints
            )
            // Calculate measurable border
            val measurableBorder = measurables.first { it.layoutId == "Border" }.measure(
                constraints.copy(
                    minWidth = if (width == MaxHeight) { 0 } else { width },
                    maxWidth = width,
                    maxHeight = height,
                    minHeight = height
                )
            )
            // Calculate other sizes
            val measurableHelper = measurables.firstOrNull { it.layoutId == "Helper" }?.measure(subComposeMeasuredConstraints)

            // Return layout result
            return layout(
                width,
                (height + measurableLabel.height + heightOf(measurableHelper))
            ) {
                // Placement uses the box height and width computed above, not the layout's total
                // height.
                placeChildren(this,
                    height,
                    width,
                    measurableLabel,
                    measurableLeading,
                    measurableTrailing,
                    measurableTextField,
                    measurableBorder,
                    measurableHelper,
                    singleLine)
            }
        }
    }

    // All children come from one BaseInputFieldLayout call and are matched by layout id, so
    // emission order does not decide where they go.
    Layout(
        content = {
            BaseInputFieldLayout(
                label = label,
                textField = textField,
                leading = leading,
                trailing = trailing,
                helper = helper,
                shape = shape,
                borderWidth = borderWidth,
                borderColor = borderColor,
                singleLine = singleLine
            )
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Emits the layout's children, each tagged with the id the measure policy looks up. Border, Label
 * and textField are always present; Leading, Trailing and Helper appear only when their lambdas
 * are non-null.
 */
@Composable
private fun BaseInputFieldLayout(
    label: @Composable () -> Unit,
    textField: @Composable () -> Unit,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    helper: @Composable (() -> Unit)?,
    shape: Shape,
    borderWidth: Dp,
    borderColor: Color,
    singleLine: Boolean,
) {
    // An empty box measured to the exact field size. background sits inside border in the modifier
    // chain, so the outline is drawn over the fill.
    Box(
        modifier = Modifier
            .layoutId("Border")
            .border(width = borderWidth, color = borderColor, shape = shape)
            .background(color = SkapaTheme.colors.neutral1, shape = shape),
    )
    // Label
    Box(modifier = Modifier.layoutId("Label")
        .padding(bottom = 2.dp)) {
        // The 2dp bottom padding on this box counts in the label's measured height, leaving a gap
        // above the border.
        label()
    }
    // Leading, trailing and helper content inherit textAndIcon3 as LocalContentColor; the label
    // and text field are outside this provider.
    CompositionLocalProvider(
        LocalContentColor provides SkapaTheme.colors.textAndIcon3,
        content = {
            // Leading
            if (leading != null) {
                PlaceableItem(
                    layoutId = "Leading",
                    content = leading,
                )
            }
            // Trailing
            if (trailing != null) {
                PlaceableItem(
                    layoutId = "Trailing",
                    content = trailing,
                )
            }
            if (helper != null) {
                PlaceableItem(
                    layoutId = "Helper",
                    content = helper,
                )
            }
        }
    )
    // Single-line fields get horizontal padding only, narrowed to space25 on the side that has
    // leading or trailing content. Multi-line fields get a fixed space50 horizontally and space75
    // vertically, whether or not leading or trailing content is present.
    val padding: PaddingValues = if (singleLine) {
        PaddingValues(start = if (leading != null) { Spacing.space25} else {Spacing.space50}, end = if (trailing != null) {Spacing.space25} else { Spacing.space50 })
    } else {
        PaddingValues(horizontal = Spacing.space50, vertical = Spacing.space75)
    }
    // TextField
    Box(modifier = Modifier
        .layoutId("textField")
        .then(Modifier.padding(padding)),
        propagateMinConstraints = true
    ) {
        // propagateMinConstraints passes the Box's minimum size, after padding, on to the inner
        // text field.
        textField()
    }
}

/**
 * Wraps optional content in a box sized to that content and tagged with the layout id; the content
 * is centred if the box is given more room.
 */
@Composable
private fun PlaceableItem(layoutId: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Wrap content modifier is used here to make sure that Box will be as big as the composable content is inside it.
    Box(modifier = Modifier
        .layoutId(layoutId)
        .then(modifier.wrapContentSize()),
        contentAlignment = Alignment.Center) {
        content()
    }
}

/****************/
/**Helper Functions */

private fun setTextLength(textLength: MutableState<Int>, length: Int) {
    textLength.value = length
}

/**
 * Branch order sets priority: disabled over error over success over focus, so an error field keeps
 * its negative colour while focused.
 */
@Composable
fun indicatorColor(
    enabled: Boolean,
    isFocused: Boolean,
    state: BaseField.State,
): State<Color> {
    val color = SkapaTheme.colors
    val targetValue =
        when {
            !enabled -> {
                color.interactiveDisabled1
            }
            state == BaseField.State.ERROR -> {
                color.semanticNegative
            }
            state == BaseField.State.SUCCESS -> {
                color.semanticPositive
            }
            isFocused -> {
                color.interactiveEmphasisedBorderSelected
            }
            else -> color.neutral5
        }

    // Enabled fields animate colour changes over 150 ms; disabled fields take the new colour
    // immediately.
    return if (enabled) {
        animateColorAsState(targetValue, tween(150))
    } else {
        rememberUpdatedState(targetValue)
    }
}

/**
 * True only for ERROR; SUCCESS and DEFAULT give false.
 */
fun isError(state: BaseField.State): Boolean {
    return state == BaseField.State.ERROR
}

/**
 * Places children relative to the layout: the label at the top, the border box directly under it,
 * and the helper under the box. height is the box height, so vertical centring of leading,
 * trailing and single-line text happens within the box only. placeRelative mirrors x positions in
 * right-to-left layouts.
 */
internal fun placeChildren(
    scope: Placeable.PlacementScope,
    height: Int,
    width: Int,
    placeableLabel: Placeable,
    placeableLeading: Placeable?,
    placeableTrailing: Placeable?,
    placeableTextField: Placeable,
    placeableBorder: Placeable,
    placeableHelper: Placeable?,
    singleLine: Boolean
) {
    with(scope) {
        placeableLabel.placeRelative(
            0,
            0
        )
        // Placed before leading, trailing and text, so it is drawn beneath them.
        placeableBorder.placeRelative(0, placeableLabel.height)
        // Centring example: a box height of 96 and a leading height of 48 give an offset of 24, so
        // y = label height + 24.
        placeableLeading?.placeRelative(
            x = 0,
            y = placeableLabel.height + Alignment.CenterVertically.align(placeableLeading.height, height)
        )
        // Right-aligned: x = width minus the trailing width.
        placeableTrailing?.placeRelative(
            x = width - placeableTrailing.width,
            y = placeableLabel.height + Alignment.CenterVertically.align(placeableTrailing.height, height)
        )
        // Text starts after the leading width; multi-line text is top-aligned so extra lines
        // extend downward.
        placeableTextField.placeRelative(
            x = widthOf(placeableLeading),
            y = placeableLabel.height + if (singleLine) Alignment.CenterVertically.align(placeableTextField.height, height) else Alignment.Top.align(placeableTextField.height, height)
        )
        // The helper starts at label height + box height, the same sum that makes up the reported
        // layout height above it.
        placeableHelper?.placeRelative(0, height + placeableLabel.height)
    }
}

/**
 * Sends a TYPE_ANNOUNCEMENT event carrying message, so a running screen reader speaks it.
 */
private fun announceForAccessibility(context: Context, message: String) {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Guarded because AccessibilityManager.sendAccessibilityEvent throws IllegalStateException
    // when accessibility is off.
    if (accessibilityManager.isEnabled) {
        val accessibilityEvent: AccessibilityEvent
        // The public AccessibilityEvent constructor exists from API 30 (R); older releases obtain
        // an event from the pool instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            accessibilityEvent = AccessibilityEvent()
        } else {
            @Suppress("DEPRECATION")
            accessibilityEvent = AccessibilityEvent.obtain()
        }
        accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        accessibilityEvent.text.add(message)
        accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
    }
}

/**
 * Exhaustive when over the enum, so adding a BaseField.State value fails to compile until it is
 * mapped here.
 */
fun BaseField.State.toHelperState() = when (this) {
    BaseField.State.ERROR -> HelperTextState.Error
    BaseField.State.SUCCESS -> HelperTextState.Success
    BaseField.State.DEFAULT -> HelperTextState.Regular
}

/*****************/
/** Size Functions **/

private fun widthOf(placeable: Placeable?) = placeable?.width ?: 0
/**
 * Absent optional children count as 0 in the width and height sums.
 */
private fun heightOf(placeable: Placeable?) = placeable?.height ?: 0

private fun getTextLength(textLength: MutableState<Int>): Int {
    return textLength.value
}

private fun isCharacterLimitExceeded(characterLimit: Int, value: String): Boolean {
    return characterLimit > 0 && (value.length > characterLimit)
}

/**
 * Adds the three measured widths and raises the sum to constraints.minWidth: leading 40, text 200
 * and trailing 40 with a minWidth of 320 give 320.
 */
private fun calculateWidth(placeableLeading: Placeable?, placeableTrailing: Placeable?, placeableTextField: Placeable, constraints: Constraints): Int {
    val textFieldWidth = maxOf(placeableTextField.width)
    return Math.max(textFieldWidth + widthOf(placeableLeading) + widthOf(placeableTrailing), constraints.minWidth)
}

/**
 * Reading value here subscribes the calling composition to colour changes, including animation
 * frames.
 */
private fun getBorderColor(borderColor: State<Color>): Color {
    return borderColor.value
}

/**
 * Takes the largest of text height, minimum field height and constraints.minHeight; for a single
 * line at density 2, text 40, minimum 96 and minHeight 0 give 96.
 */
private fun calculateHeight(heightTextField: Int, heightResult: Int, constraints: Constraints): Int {
    return Math.max(heightTextField, Math.max(heightResult, constraints.minHeight))
}
