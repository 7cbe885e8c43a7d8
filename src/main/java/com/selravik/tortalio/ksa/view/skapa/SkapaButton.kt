package com.selravik.tortalio.ksa.view.skapa

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.ButtonSize

/**
 * The design system's button with the app's names for its look, state and place: a disabled
 * button takes no clicks, a loading one shows its progress instead of the label.
 */
@Composable
fun SkapaButton(
    @DrawableRes icon: Int?,
    label: String,
    type: ButtonType,
    size: ButtonSize,
    state: ButtonState,
    alignment: ButtonAlignment,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val contentAlignment = when (alignment) {
        ButtonAlignment.Left -> Alignment.CenterStart
        ButtonAlignment.Center -> Alignment.Center
        ButtonAlignment.Right -> Alignment.CenterEnd
    }
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        Button(
            label = label,
            enabled = state != ButtonState.Disabled,
            variant = type.variant,
            size = size,
            loading = state == ButtonState.Loading,
            iconId = icon,
            onClick = onClick
        )
    }
}
