/*
 * Builds a scrollable preview of ListViewItem variants, with one section per size, inside
 * SkapaTheme set to follow the system dark-mode setting. Each section has a bold heading with the
 * size name, then a divider, then a fixed run of items: plain, selected, with description, with
 * icon, with image (not for Small), and two payment-logo rows that differ in suffix and selection
 * control. Every onClick is an empty lambda, so the items only show how they look.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.IconContent
import net.selravik.skapa.ui.components.ListViewItem
import net.selravik.skapa.ui.components.ListViewItemSize
import net.selravik.skapa.ui.components.SelectionControl
import com.selravik.ksa.tortalio.R

@Composable
fun ListViewItemSample() {

    // The order of this list sets the order of the sections from top to bottom: Small, then
    // Medium, then Large.
    val sizes = listOf(
        ListViewItemSize.Small,
        ListViewItemSize.Medium,
        ListViewItemSize.Large
    )
    val title = "Title"
    val description = "Description here"

    // isSystemInDarkTheme() is read on each recomposition, so changing the system theme recolours
    // the whole sample.
    SkapaTheme(darkTheme = isSystemInDarkTheme()) {
        Surface {
            // verticalScroll lets the column grow past the visible height, so all three sections
            // can be reached by scrolling.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // map is used only for the UI it emits, and the resulting list is discarded. Each
                // pass emits a heading, a divider and its items: six items for Small and seven for
                // Medium and Large.
                sizes.map { size ->
                    Text(
                        text = size.name,
                        modifier = Modifier.padding(vertical = 10.dp),
                        fontWeight = FontWeight.Bold
                    )
                    Divider()
                    ListViewItem(title = title, onClick = {}, size = size)
                    ListViewItem(title = title, onClick = {}, size = size, selected = true)
                    ListViewItem(
                        title = title, description = description, onClick = {}, size = size
                    )
                    ListViewItem(
                        title = title,
                        description = description,
                        onClick = {},
                        size = size,
                        icon = IconContent.Icon(R.drawable.sample_logo, null),
                    )
                    // The ImageView icon variant appears only in the Medium and Large sections.
                    if (size != ListViewItemSize.Small) {
                        ListViewItem(
                            title = "$title Image",
                            description = description,
                            onClick = {},
                            size = size,
                            icon = IconContent.ImageView(painter = painterResource(R.drawable.sample_image), contentDescription = null),
                        )
                    }
                    // This row pairs a "(30)" suffix with a selected radio button, while the next
                    // row has the same logo with SelectionControl.Hidden and no suffix, so the two
                    // can be compared.
                    ListViewItem(
                        title = "$title PaymentLogo",
                        description = description,
                        onClick = {},
                        size = size,
                        icon = IconContent.PaymentLogo(painter = painterResource(R.drawable.sample_logo), contentDescription = null),
                        suffix = "(30)",
                        selectionControl = SelectionControl.RadioButton(selected = true)
                    )
                    ListViewItem(
                        title = "$title PaymentLogo",
                        description = description,
                        onClick = {},
                        size = size,
                        icon = IconContent.PaymentLogo(painter = painterResource(R.drawable.sample_logo), contentDescription = null),
                        selectionControl = SelectionControl.Hidden
                    )
                }
            }
        }
    }
}
