/*
 * Holds an input field's label text and enabled flag. When invoked inside a composition, it draws
 * the text at full width in the bodyM typeset, using the disabled interactive colour instead of
 * textAndIcon2 when the field is not enabled.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.SkapaTheme

/**
 * The label provided to [BaseInputField].
 */
internal class BaseInputFieldLabel(private val enabled: Boolean, private val label: String) {
    @Composable
    operator fun invoke() {
        val typographyStyle = SkapaTheme.typesets.body.bodyM
        val color = if (enabled) {
            SkapaTheme.colors.textAndIcon2
        } else {
            SkapaTheme.colors.interactiveDisabled1
        }
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            style = typographyStyle
        )
    }
}
