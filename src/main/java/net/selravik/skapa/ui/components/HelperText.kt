/*
 * Renders a label in small body text with an optional leading status icon chosen by
 * HelperTextState. HelperText looks up the text color for the state from HelperTextProps, then
 * places HelperIndicator and the label in a top-aligned Row, so the icon lines up with the label's
 * first line when it wraps. HelperIndicator draws nothing for Regular and a drawable resource for
 * Success or Error. The preview renders all three states under light and dark themes.
 */
package net.selravik.skapa.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import com.selravik.ksa.tortalio.R

@Composable
fun HelperText(
    label: String,
    state: HelperTextState,
    modifier: Modifier = Modifier,
) {
    // The same state drives both this text color and the icon choice in HelperIndicator, so the
    // two always match.
    val color = HelperTextProps.contentColor(state)

    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // The indicator comes first so it sits at the start of the row; for Regular it emits
        // nothing and the label starts at the row's edge.
        HelperIndicator(state = state)
        // heightIn sets only a minimum height, so long labels can still grow taller and wrap.
        Text(
            text = label,
            style = SkapaTheme.typesets.body.bodyS,
            color = color,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .heightIn(HelperTextProps.height)
        )
    }
}

@Composable
private fun HelperIndicator(state: HelperTextState) {
    when (state) {
        HelperTextState.Regular -> Unit
        HelperTextState.Success,
        HelperTextState.Error,
        -> {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it; with a null
            // contentDescription, screen readers get no label, though the role still marks it as
            // an image.
            Icon(
                painter = painterResource(
                    id = if (state == HelperTextState.Error) {
                        R.drawable.ic_exclamation_circle_24
                    } else {
                        R.drawable.ic_check_circle_solid_24
                    },
                ),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .padding(
                        top = HelperTextProps.iconTopPadding,
                        end = HelperTextProps.iconSpacing,
                    )
                    .size(HelperTextProps.iconSize)
                    .semantics { role = Role.Image },
            )
        }
    }
}

@Composable
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun HelperTextPreview() {
    // The theme follows isSystemInDarkTheme, which is why the Dark preview sets UI_MODE_NIGHT_YES.
    SkapaTheme(isSystemInDarkTheme()) {
        Column(
            verticalArrangement = spacedBy(10.dp),
        ) {
            HelperText(
                label = "This is updated helper text",
                state = HelperTextState.Regular,
            )
            HelperText(
                label = "This is updated helper text",
                state = HelperTextState.Success,
            )
            HelperText(
                label = "This is updated helper text",
                state = HelperTextState.Error,
            )
        }
    }
}
