/*
 * Builds a vertically scrolling preview of list view item variants, with one section for each
 * entry in sizes, in list order. Each section shows the size's name in bold and a divider, then a
 * stack of ListViewItem calls. Every item uses the given title, and most also use the description.
 * The items differ only in read-only state, leading content, badge and trailing text. Each item's
 * onButtonClick is its own empty top-level lambda, so it gets the same function instance on every
 * recomposition.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R

/** Preview content that shows the list view item variants for every given size. */
internal class ListViewItemPreviewContent(
    private val sizes: List<ListViewItemSize>,
    private val title: String,
    private val description: String,
) {

    /**
     * Because this is an invoke operator, a caller emits the content by calling the instance like
     * a function, which must happen inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        // rememberScrollState keeps the scroll position across recompositions, so the column can
        // grow taller than the viewport without jumping back.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            // An empty sizes list renders an empty column, and a repeated size repeats its whole
            // section.
            sizes.map { size ->
                val boldStyle = FontWeight.Bold

                Text(
                    text = size.name,
                    modifier = Modifier.padding(vertical = 10.dp),
                    fontWeight = boldStyle,
                )
                Divider()

                // This is the baseline variant, with only a heading, size and click handler; all
                // other parameters keep their defaults.
                ListViewItem(
                    heading = title,
                    size = size,
                    onButtonClick = listViewItemPreviewNoOp1,
                )

                // This matches the baseline except that readOnly is true.
                ListViewItem(
                    heading = title,
                    size = size,
                    readOnly = true,
                    onButtonClick = listViewItemPreviewNoOp2,
                )

                // Adding subHeading gives a second line of text.
                ListViewItem(
                    heading = title,
                    subHeading = description,
                    size = size,
                    onButtonClick = listViewItemPreviewNoOp3,
                )

                // Icon receives the drawable id directly, whereas Image and PaymentLogo below
                // receive a Painter built with painterResource.
                ListViewItem(
                    heading = title,
                    subHeading = description,
                    leadingContent = ListViewItemLeading.Icon(R.drawable.sampleLogo, null),
                    size = size,
                    onButtonClick = listViewItemPreviewNoOp4,
                )

                // For example, with sizes Small and Large, Small gets six items and Large gets
                // seven.
                if (size != ListViewItemSize.Small) {
                    ListViewItem(
                        heading = "$title Image",
                        subHeading = description,
                        leadingContent = ListViewItemLeading.Image(
                            painterResource(R.drawable.sampleImage),
                            null,
                        ),
                        size = size,
                        onButtonClick = listViewItemPreviewNoOp5,
                    )
                }
                // The heading is passed by position here. This is the only item that combines a
                // toggled-on badge with the trailing text "(30)".
                ListViewItem(
                    "$title PaymentLogo",
                    subHeading = description,
                    leadingContent = ListViewItemLeading.PaymentLogo(
                        painterResource(R.drawable.sampleLogo),
                        null,
                    ),
                    badge = ListViewItemBadge.Toggle(true),
                    trailingContent = "(30)",
                    size = size,
                    onButtonClick = listViewItemPreviewNoOp6,
                )

                // This is the same PaymentLogo variant, but with the default badge and no trailing
                // text.
                ListViewItem(
                    heading = "$title PaymentLogo",
                    subHeading = description,
                    leadingContent = ListViewItemLeading.PaymentLogo(
                        painterResource(R.drawable.sampleLogo),
                        null,
                    ),
                    badge = ListViewItemBadge.Default,
                    size = size,
                    onButtonClick = listViewItemPreviewNoOp7,
                )
            }
        }
    }
}
