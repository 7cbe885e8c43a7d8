package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import sizes.SkapaSizes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.DropdownProps
import net.selravik.skapa.foundation.Spacing
import com.selravik.ksa.tortalio.R

/**
 * A fluid select.
 * @param hint the hint that is displayed in the field.
 * Example: Choose an option.
 *
 * @param label the label of the field.
 * Example: Select.
 *
 * @param selectItemsParams the parameters for the list that appears when the user selects the field.
 * Example: [SelectItemsParams].
 *
 * @param expanded the flag that is responsible of displaying the listbox.
 * Example: *boolean flag*.
 *
 * @param onClick the callback that is triggered when the user clicks on the field.
 * Example: (Boolean) -> Unit.
 *
 * @param onClickContentDescription **Accessibility**: Try to give details about what happened. It helps the end user to understand your app.
 *
 * @param modifier the modifier to apply to this field.
 * Example: [Modifier].
 *
 * @param iconId the icon id to display at the start of the select field.
 * Example: id of the icon.
 *
 * @param helperText the helper text.
 * Example: Helper text.
 *
 * @param enabled controls the enabled state of the field. When `false`, the field will be disabled.
 * Example: *boolean flag*.
 *
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting end to end [Interaction]s
 * for this select. You can use this to change the textfield's appearance or preview the field
 * in different states.
 *
 * @param state the state of the field.
 * Example: [BaseField.State].
 */
@ExperimentalMaterialApi
@Composable
fun <T> Select(
    hint: String,
    label: String,
    selectItemsParams: SelectItemsParams<T>,
    expanded: Boolean,
    onClick: (Boolean) -> Unit,
    onClickContentDescription: String?,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    helperText: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    state: BaseField.State = BaseField.State.DEFAULT
) {
    // Attached to the dropdown's modifier so focus can be handed back to the field after an item
    // is picked.
    val focusRequester = remember { FocusRequester() }
    // Starts false and is set to true only when an item is picked; nothing here resets it.
    var selected by remember { mutableStateOf(false) }
    var shouldBeFocus by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    var width by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val shouldRequestFocus = remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        Dropdown(
            hint,
            label,
            {
                // Opening always reports true to onClick; closing is left to onDismissRequest.
                shouldRequestFocus.value = true
                onClick(true)
            },
            expanded,
            onClickContentDescription,
            modifier.focusRequester(focusRequester).onSizeChanged{
                // onSizeChanged reports pixels, so the width is converted with the current
                // density; for example 840 px at density 2.625 gives 320 dp. It stays 0.dp until
                // the field has been measured once.
                width = with(density){
                    it.width.toDp()
                }
            },
            iconId,
            helperText,
            enabled,
            selected,
            shouldBeFocus,
            interactionSource,
            state
        )
        // After a pick, selected becomes true for good, the item callback runs before
        // onDismissRequest, and focus is cleared with force and then requested back on the field,
        // so the keyboard focus leaves the list and lands on the select.
        ListBox(
            expanded = expanded,
            items = selectItemsParams.items,
            itemContent = selectItemsParams.itemContent,
            onDismissRequest = selectItemsParams.onDismissRequest,
            modifier = if (selectItemsParams.fluidMenu) Modifier.width(width) else Modifier,
            contentPadding = selectItemsParams.itemContentPadding,
            onItemSelected = {
                selected = true
                shouldBeFocus = false
                selectItemsParams.onItemSelected(it)
                selectItemsParams.onDismissRequest()
                focusManager.clearFocus(true)
                focusRequester.requestFocus()
            }
        )
    }
}
@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun SelectPreview() {

    var selectValue by remember { mutableStateOf("Choose an option") }
    var expanded by remember { mutableStateOf(false) }
    val list: List<String> = listOf("Option 1", "Option 2", "Option 3")
    // Bolds whichever entry equals the current value.
    val item: @Composable (String) -> Unit = {
        Text(text = it, fontWeight = if (selectValue == it) FontWeight.W900 else null)
    }

    val selectItemsParams = SelectItemsParams(
        items = list,
        itemContent = item,
        onItemSelected = {
            selectValue = it
            expanded = false
        },
        onDismissRequest = { expanded = false }
    )
    // The hint shows the chosen value, so it reads "Choose an option" until a pick replaces it.
    Select(
        hint = selectValue,
        label = "Select",
        selectItemsParams = selectItemsParams,
        expanded = expanded,
        onClick = { expanded = true },
        onClickContentDescription = "Choose an option",
        iconId = R.drawable.ic_select,
        helperText = "Helper text",
        state = BaseField.State.ERROR
    )
}

@Composable
private fun SelectClickableIcon(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    iconOnClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The ripple is unbounded with the icon's radius, so it draws a circle around the icon and not
    // across the row. fillMaxHeight makes the tap area as tall as the row.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = SkapaSizes.iconSize),
                enabled = enabled,
                role = Role.Button,
                onClick = iconOnClick
            )
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(SkapaSizes.iconSize)
                .semantics {
                    this.role = Role.Image
                },
            tint = if (enabled) SkapaTheme.colors.textAndIcon1 else SkapaTheme.colors.interactiveDisabled1
        )
    }
}

/**
 * A select field without a list box. [onClick] is invoked with `true` when the field or its
 * trailing icon is clicked. The helper text is only shown while the field is enabled.
 */
@Composable
fun Select(
    hint: String,
    label: String,
    onClick: (Boolean) -> Unit,
    onClickContentDescription: String?,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    helperText: String? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    active: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    state: BaseField.State = BaseField.State.DEFAULT
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The border depends on focus, active, enabled and the field state together.
    val (borderWidth, borderColor) = DropdownProps.borderStyle(isFocused, active, enabled, state)
    // Max intrinsic width makes the column as wide as its widest child. Min intrinsic height keeps
    // it no taller than its content needs.
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Min)
            .dropdownAccessibilityModifier(
                enabled,
                onClickContentDescription,
                { onClick(true) },
                state,
                label,
                hint,
                helperText
            )
    ) {
        Text(
            text = label,
            style = SkapaTheme.typesets.body.bodyM,
            color = if (enabled) SkapaTheme.colors.textAndIcon2 else SkapaTheme.colors.interactiveDisabled1,
            modifier = Modifier.padding(bottom = 2.dp)
        )
        // Focusable and clickable share the interaction source, so focusing this box flips
        // isFocused and with it the border. The indication is null, so the field shows no ripple.
        Box(
            modifier = Modifier
                .height(Spacing.space300)
                .focusable(enabled, interactionSource)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = { onClick(true) }
                )
        ) {
            // Border and background are applied before padding, so both cover the full row while
            // the content is inset.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .border(borderWidth, borderColor, RoundedCornerShape(4.dp))
                    .background(SkapaTheme.colors.neutral1)
                    .padding(horizontal = Spacing.space50, vertical = Spacing.space75)
                    .fillMaxWidth()
            ) {
                // The leading icon and its gap appear only when an icon id is given.
                iconId?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(SkapaSizes.iconSize)
                            .semantics {
                                this.role = Role.Image
                            },
                        tint = if (enabled) SkapaTheme.colors.textAndIcon1 else SkapaTheme.colors.interactiveDisabled1
                    )
                    Spacer(modifier = Modifier.width(Spacing.space25))
                }
                // Weight 1f gives the hint all remaining width, which keeps the trailing icon at
                // the end. Long hints are cut to one line with an ellipsis.
                Text(
                    text = hint,
                    modifier = Modifier.weight(1f),
                    style = SkapaTheme.typesets.body.bodyL.copy(color = DropdownProps.getTextColor(enabled, selected)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(Spacing.space100))
                // This icon keeps its own interaction source, so pressing it does not change the
                // field's focus state or border.
                SelectClickableIcon(
                    iconId = R.drawable.ic_select_trailing,
                    iconOnClick = { onClick(true) },
                    enabled = enabled
                )
            }
        }
        // When disabled, both the spacer and the helper text are dropped. When enabled with a null
        // helper text, the spacer is still added.
        if (enabled) {
            Spacer(modifier = Modifier.height(Spacing.space25))
            helperText?.let {
                HelperText(it, state.toHelperState())
            }
        }
    }
}
