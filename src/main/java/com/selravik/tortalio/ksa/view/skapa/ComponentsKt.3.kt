package com.selravik.tortalio.ksa.view.skapa

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selravik.tortalio.util.UiUtil
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider

/**
 * Full-width profile row: optional leading icon, label, trailing icon, and a one-dp divider
 * beneath.
 */
@Composable
fun GetProfileItemComponent(
    itemLabel: String,
    @DrawableRes itemLeadingIcon: Int? = null,
    @DrawableRes itemTrailingIcon: Int? = null,
    onClick: () -> Unit = {},
    arIconRotation: Float = 180f
) {
    // Kept across recompositions and paired with a null indication, so a tap anywhere in the
    // column, divider included, runs onClick without a ripple.
    val clickSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = clickSource, indication = null, onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.space150, top = space0, end = Spacing.space100, bottom = space0),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (itemLeadingIcon != null) {
                Image(
                    painter = painterResource(id = itemLeadingIcon),
                    contentDescription = "",
                    modifier = Modifier.width(Spacing.space150).height(Spacing.space150)
                )
                // weight(1f) lets the label take all free width, which pushes the trailing icon to
                // the row's end.
                GetTextComponentWithStyle(
                    itemLabel,
                    modifier = Modifier
                        .padding(
                            start = Spacing.space125,
                            top = Spacing.space200,
                            end = Spacing.space150,
                            bottom = Spacing.space200
                        )
                        .weight(1f),
                    color = SkapaTheme.colors.textAndIcon2,
                    style = SkapaTheme.typesets.body.bodyM
                )
            } else {
                // With no leading icon the label's own start padding is zero, so only the row's
                // space150 start padding separates it from the edge.
                GetTextComponentWithStyle(
                    itemLabel,
                    modifier = Modifier
                        .padding(
                            start = space0,
                            top = Spacing.space200,
                            end = Spacing.space150,
                            bottom = Spacing.space200
                        )
                        .weight(1f),
                    color = SkapaTheme.colors.textAndIcon2,
                    style = SkapaTheme.typesets.body.bodyM
                )
            }
            // Without a trailing icon, a chevron is shown
            val trailingPainter = if (itemTrailingIcon != null) {
                painterResource(id = itemTrailingIcon)
            } else {
                painterResource(id = SkapaIcons.ChevronRightSmall.drawableId)
            }
            // In right-to-left layouts the trailing icon is turned by arIconRotation, 180 degrees
            // by default, so the chevron points toward the row's end; pass 0f to keep it unturned.
            Image(
                painter = trailingPainter,
                contentDescription = "",
                modifier = Modifier
                    .width(Spacing.space150)
                    .height(Spacing.space150)
                    .rotate(if (UiUtil.isLanguageRTLSupported()) arIconRotation else 0f)
            )
        }
        Divider(
            modifier = Modifier
                .padding(start = Spacing.space150, top = space0, end = Spacing.space150, bottom = space0)
                .height(1.dp)
        )
    }
}
