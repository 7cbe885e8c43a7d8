package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

// The text-body component that places a text label followed by a tappable hyperlink
// in one row, with padding and style defaults.
// Without a componentModifier the row gets the given padding, and fills the width when isFullWidth is set.
@Composable
fun GetTextBodyWithHyperlinkComponent(
    textLabel: String,
    linkLabel: String,
    componentModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    onClick: () -> Unit,
) {
    var rowModifier =
        if (componentModifier == null) {
            if (isFullWidth) {
                // fillMaxWidth comes before padding, so the padding sits inside the full width
                // rather than adding to it.
                Modifier.fillMaxWidth().padding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            } else {
                // Without isFullWidth the row only wraps its label and link.
                Modifier.padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        } else {
            // A supplied componentModifier replaces the whole default, so the padding values and
            // isFullWidth are then ignored.
            componentModifier
        }
    Row(modifier = rowModifier) {
        GetTextComponentWithStyle(
            textLabel,
            componentModifier = Modifier.padding(
                space0,
                space0,
                space0,
                space0
            ),
            textStyle = textStyle,
        )
        // The link alone gets Spacing.space25 start padding, which keeps it apart from the label.
        GetHyperlinkComponent(
            linkLabel,
            Modifier.padding(
                Spacing.space25,
                space0,
                space0,
                space0
            ),
            textStyle = textStyle,
            onClick = onClick,
        )
    }
}
