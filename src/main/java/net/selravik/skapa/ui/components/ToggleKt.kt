@file:JvmName("ToggleKt")

package net.selravik.skapa.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.util.focusableWithBorder
import net.selravik.skapa.ui.util.minimumTouchTargetSize
import net.selravik.skapa.ui.components.ToggleProps

/**
 * This is a composable representing toggle component.
 *
 * Use this component to select almost mutually exclusive items, for example, favorites / all events.
 *
 * Example usage:
 *      Toggle(
 *          toggleOptions = toggleOptions,
 *          selectedIndex = selectedIndex,
 *          fluidState = !hasSpace,
 *          onSelect = {selectedIndex = it}
 *      )
 *
 * The Toggle should be in a state sensitive scope, meaning it should be able
 * to hold the state of its components. Usually you achieve this by using
 * `rememberSaveable` composable at a higher level.
 *
 * @param toggleOptions state of the Toggle, a list of [ToggleOption.ToggleItem]
 * @param modifier the [Modifier] to be applied to the Toggle layout
 * @param selectedIndex the index for the currently selected [ToggleOption.ToggleItem]
 * @param fluidState indicates to scale buttons to available width
 * @param onSelect function to update the current selected state, as passed from a higher hierarchy of composable
 *
 * @see [ToggleOption.ToggleItem]
 *
 */
@JvmName("ToggleWithLabel")
@Composable
fun Toggle(
    toggleOptions: List<ToggleIconItem.Text>,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    fluidState: Boolean = false,
    onSelect: (Int) -> Unit
){
    // Both overloads share ToggleLayout and ToggleContent and differ only in what each item draws.
    val style = ToggleProps.style()

    ToggleLayout(
        modifier = modifier,
        fluidState = fluidState,
        optionsSize = toggleOptions.size
    ) {
        ToggleContent(
            toggleOptions = toggleOptions,
            selectedIndex = selectedIndex,
            onSelect = onSelect
        ) { item ->
            val textColor by style.contentColor(enabled = item.enabled)

            Text(
                modifier = Modifier.padding(vertical = 5.dp),
                text = item.label,
                textAlign = TextAlign.Center,
                color = textColor,
                style = style.textStyle,
            )
        }
    }
}

/**
 * This is a composable representing toggle component.
 *
 * Use this component to select almost mutually exclusive items. This component can only
 * be used to display icons, if you need to display text use the [Toggle] that takes [ToggleOption.ToggleItem]
 *
 * Example usage:
 *      Toggle(
 *          toggleOptions = toggleOptions,
 *          selectedIndex = selectedIndex,
 *          fluidState = !hasSpace,
 *          onSelect = {selectedIndex = it}
 *      )
 *
 * The Toggle should be in a state sensitive scope, meaning it should be able
 * to hold the state of its components. Usually you achieve this by using
 * `rememberSaveable` composable at a higher level.
 *
 * @param toggleOptions state of the Toggle, a list of [ToggleOption.ToggleIconItem]
 * @param modifier the [Modifier] to be applied to the Toggle layout
 * @param selectedIndex the index for the currently selected [ToggleOption.ToggleIconItem]
 * @param fluidState indicates to scale buttons to available width
 * @param onSelect function to update the current selected state, as passed from a higher hierarchy of composable
 *
 * @see [ToggleOption.ToggleIconItem]
 *
 */
@JvmName("ToggleWithIcon")
@Composable
fun Toggle(
    toggleOptions: List<ToggleIconItem.Icon>,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    fluidState: Boolean = false,
    onSelect: (Int) -> Unit
){

    val style = ToggleProps.style()

    ToggleLayout(
        modifier = modifier,
        fluidState = fluidState,
        optionsSize = toggleOptions.size
    ) {
        ToggleContent(
            toggleOptions = toggleOptions,
            selectedIndex = selectedIndex,
            onSelect = onSelect
        ) { item ->
            val tint by style.contentColor(enabled = item.enabled)

            Icon(
                painter = painterResource(id = item.iconId),
                contentDescription = item.contentDescription,
                tint = tint,
            )
        }
    }
}

@Composable
private fun <T : ToggleIconItem> ToggleContent(
    toggleOptions: List<T>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    content: @Composable (T) -> Unit,
) {

    // Border colour depends on both enabled and selected state, so it is resolved for each item.
    val style = ToggleProps.style()

    // The remembered interaction source is tied to the loop position, not the item, so reordering
    // options keeps focus state at the same index.
    toggleOptions.forEachIndexed { index, toggleItem ->
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused = interactionSource.collectIsFocusedAsState()
        // A selectedIndex outside the list leaves every item unselected.
        val selected = index == selectedIndex

        // Position picks the border shape: Start, Mid or End.
        val position = getTogglePosition(toggleOptions, index)

        val borderColor by style.borderColor(
            enabled = toggleItem.enabled,
            isSelected = selected,
        )

        // Items overlap by the stroke width, so the z-index from selection and focus decides whose
        // border is drawn on a shared edge.
        val iconModifier = Modifier
            .minimumTouchTargetSize()
            .semantics { role = Role.Button }
            .border(
                width = SkapaThickness.thicknessThin,
                color = borderColor,
                shape = ToggleProps.borderShape(position = position)
            )
            .defaultMinSize(
                minWidth = ToggleProps.minWidthToggleIcon,
                minHeight = 30.dp
            )
            .zIndex(ToggleProps.zIndex(isSelected = selected, isFocused = isFocused.value))
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = toggleItem.enabled,
                onClick = { onSelect(index) }
            )
            .focusableWithBorder(
                isFocused = isFocused,
                enabled = toggleItem.enabled,
                shape = ToggleProps.focusedBorderShape(position = position),
            )
            .padding(
                horizontal = Spacing.space75,
            )
            .semantics {
                // The column index matches the item's place in the list, so accessibility services
                // can report "item i of n" together with the CollectionInfo set on the layout.
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = index,
                    columnSpan = 1,
                )
            }

        Box(
            modifier = iconModifier,
            contentAlignment = Alignment.Center,
        ) {
            content(toggleItem)
        }
    }
}

private fun <T : ToggleIconItem> getTogglePosition(toggleOptions: List<T>, index: Int): TogglePosition =
    when (index) {
        // Index 0 is checked before lastIndex, so a single option gets Start rather than End.
        0 -> {
            TogglePosition.Start
        }
        toggleOptions.lastIndex -> {
            TogglePosition.End
        }
        else -> TogglePosition.Mid
    }

@Composable
private fun ToggleLayout(
    modifier: Modifier = Modifier,
    fluidState: Boolean = false,
    optionsSize: Int = 2,
    content: @Composable () -> Unit
) {
    // Without fillMaxWidth the row only takes the width its items need. fluidState splits the full
    // width between items instead.
    val mainModifier = if (fluidState) Modifier.fillMaxWidth() else Modifier

    // Converted once outside the measure block, so layout and placement use the same whole-pixel
    // stroke.
    val strokePx = LocalDensity.current.run { SkapaThickness.thicknessThin.roundToPx() }
    Layout(
        content = content,
        modifier = modifier
            .semantics {
                // Every option is one column of a single row.
                collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = optionsSize
                )
            }
            .then(mainModifier)
    ) { measurables, constraints ->
        val childConstraints = calculateConstraints(
            measurables = measurables,
            constraints = constraints,
            fluidState = fluidState
        )
        val placeables = measurables.map { measurable ->
            measurable.measure(childConstraints)
        }

        // Neighbouring items overlap by the border stroke
        val overlap = strokePx * (placeables.lastIndex)

        val width = placeables.sumOf { it.width }
        // Expects at least one option, since maxOf has nothing to return for an empty list.
        val height = placeables.maxOf { it.height }

        // The overlapped total is clamped to the incoming constraints, so a fluid row is always
        // exactly maxWidth and a compact row at least minWidth.
        layout((width - overlap).coerceIn(constraints.minWidth, constraints.maxWidth), height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var position = 0
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(position - (index * strokePx), 0)
                position += placeable.width
            }
        }
    }
}

// Splits the width evenly in fluid state and gives all items
// the minimum height of the tallest one when their heights differ.
private fun calculateConstraints(
    measurables: List<Measurable>,
    constraints: Constraints,
    fluidState: Boolean,
): Constraints {
    // Fluid mode gives every item the same fixed width by integer division, so 301px over 3 items
    // yields 100px each and the leftover pixel is dropped. An empty list cannot take this path,
    // because the division needs at least one item.
    val maxWidthConstraints =
        if (fluidState) constraints.copy(minWidth = constraints.maxWidth / measurables.size, maxWidth = constraints.maxWidth / measurables.size)
        else constraints

    // Heights are asked at the width each item will get, so wrapped labels in fluid mode report
    // their real height.
    val heights = measurables
        .map { it.minIntrinsicHeight(maxWidthConstraints.maxWidth) }

    // The fallback is used only when there are no items.
    val minHeight = heights.minOrNull() ?: maxWidthConstraints.minHeight

    val maxHeight = heights.maxOrNull() ?: maxWidthConstraints.maxHeight

    // When items differ in height, all are stretched to the tallest so the shared borders line up;
    // when they match, the constraints pass through unchanged.
    return if (minHeight != maxHeight) {
        maxWidthConstraints.copy(minHeight = maxHeight)
    } else {
        maxWidthConstraints
    }
}

@PreviewThemes
@Composable
fun ToggleLabelPreview() {
    SkapaTheme(isSystemInDarkTheme()) {
        // Every provided case is drawn in one preview, so all variants can be compared side by
        // side.
        ToggleLabelPreviewParameterProvider().values.forEach {
            Toggle(
                toggleOptions = it.toggleItems,
                selectedIndex = it.selectedIndex,
                fluidState = it.fluidState,
                onSelect = {}
            )
        }
    }
}

@PreviewThemes
@Composable
fun ToggleIconPreview() {
    SkapaTheme {
        ToggleIconPreviewParameterProvider().values.forEach {
            Toggle(
                toggleOptions = it.toggleIconItems,
                selectedIndex = it.selectedIndex,
                fluidState = it.fluidState,
                onSelect = {}
            )
        }
    }
}
