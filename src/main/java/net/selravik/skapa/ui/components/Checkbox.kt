package net.selravik.skapa.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import androidx.compose.material.TriStateCheckbox as MaterialTriStateCheckbox

/**
 * A checkbox with an optional label and helper text. The whole row (box and label) toggles, so
 * the label is part of the touch target; with a null [onCheckedChange] the checkbox only shows
 * its state. [error] shows the helper text as an error.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    variant: CheckboxVariant = CheckboxVariant.Subtle,
    error: Boolean = false,
    helperText: String? = null,
) {
    TriStateCheckbox(
        label = label,
        state = ToggleableState(checked),
        modifier = modifier,
        enabled = enabled,
        variant = variant,
        error = error,
        helperText = helperText,
        onStateChange = onCheckedChange?.let { change -> { change(!checked) } },
    )
}

/**
 * A display-only checkbox: [value] true is checked, false unchecked, and null with
 * [isIndeterminate] the mixed state.
 */
@Composable
fun Checkbox(
    value: Boolean?,
    modifier: Modifier = Modifier,
    isIndeterminate: Boolean = false,
    enabled: Boolean = true,
    variant: CheckboxVariant = CheckboxVariant.Subtle,
) {
    val state = when {
        value == null && isIndeterminate -> ToggleableState.Indeterminate
        value == true -> ToggleableState.On
        else -> ToggleableState.Off
    }
    TriStateCheckbox(null, state, modifier, enabled, variant, onStateChange = null)
}

/**
 * A checkbox with a third, indeterminate state. A click reports the next state: unchecked and
 * indeterminate go to checked, checked goes to unchecked.
 */
@Composable
fun TriStateCheckbox(
    label: String?,
    state: ToggleableState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: CheckboxVariant = CheckboxVariant.Subtle,
    error: Boolean = false,
    helperText: String? = null,
    onStateChange: ((ToggleableState) -> Unit)?,
) {
    val style = CheckboxProps.style(variant, enabled)
    val interactionSource = remember { MutableInteractionSource() }
    val next = if (state == ToggleableState.On) ToggleableState.Off else ToggleableState.On
    Column(modifier) {
        Row(
            modifier = if (onStateChange != null) {
                Modifier.triStateToggleable(
                    state = state,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Checkbox,
                    onClick = { onStateChange(next) },
                )
            } else {
                Modifier
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No click of its own: the row toggles, so box and label act as one control.
            MaterialTriStateCheckbox(
                state = state,
                onClick = null,
                modifier = Modifier.padding(CheckboxProps.labelOffset).size(CheckboxProps.checkboxSize),
                enabled = enabled,
                colors = style.colors,
            )
            if (label != null) {
                Text(
                    text = label,
                    style = style.textStyle,
                    modifier = Modifier.padding(start = Spacing.space75),
                )
            }
        }
        if (helperText != null) {
            HelperText(
                label = helperText,
                state = if (error) HelperTextState.Error else HelperTextState.Regular,
                modifier = Modifier.padding(top = Spacing.space25),
            )
        }
    }
}

/**
 * A labelled group of checkboxes, one per item. [onCheckedChange] gets the index, the item and
 * its new checked value; the caller stores it (the items are not changed here).
 */
@Composable
fun <T> CheckboxGroup(
    items: List<CheckboxGroupItem<T>>,
    modifier: Modifier = Modifier,
    label: String? = null,
    variant: CheckboxVariant = CheckboxVariant.Subtle,
    onCheckedChange: (Int, CheckboxGroupItem<T>, Boolean) -> Unit,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.space50)) {
        if (label != null) {
            Text(
                text = label,
                style = SkapaTheme.typesets.body.bodyM.copy(color = SkapaTheme.colors.textAndIcon1),
                modifier = Modifier.semantics { heading() },
            )
        }
        items.forEachIndexed { index, item ->
            Checkbox(
                checked = item.checked,
                onCheckedChange = { onCheckedChange(index, item, it) },
                label = item.label,
                enabled = item.enabled,
                variant = variant,
            )
        }
    }
}
