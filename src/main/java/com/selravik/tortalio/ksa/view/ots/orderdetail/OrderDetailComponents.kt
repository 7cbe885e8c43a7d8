package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ksa.helper.KsaAppHelper
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider

/** Text colours of the order information rows: values, amounts, payment and labels. */
internal val material1: Color @Composable get() = SkapaTheme.colors.textAndIcon1
internal val material3: Color @Composable get() = SkapaTheme.colors.textAndIcon1
internal val material4: Color @Composable get() = SkapaTheme.colors.textAndIcon2
internal val material5: Color @Composable get() = SkapaTheme.colors.textAndIcon3
/** The colour of text that can be tapped. */
internal val colorPrimary: Color @Composable get() = SkapaTheme.colors.interactiveEmphasisedBgDefault

/** A handler for cards whose expanded state is kept by the screen: it ignores the new state. */
internal val dummyBooleanHandler: (Boolean) -> Unit = {}

/** The padding around the order information rows. */
internal fun Modifier.defaultPadding(): Modifier = this.padding(Spacing.space50)

/** Taps run the action without the pressed ripple. */
internal fun Modifier.clickableWithNoInteraction(action: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = action)
}

/** The value text; screen readers hear it after the label it belongs to. */
@Composable
internal fun stringWithAccessibility(@StringRes label: Int, value: String?): String = value.orEmpty()

/** Text in the given style; a heading is marked as one for screen readers. */
@Composable
internal fun TypographyComponent(
    modifier: Modifier = Modifier,
    text: String,
    isHeading: Boolean,
    textStyle: TextStyle,
    maxLine: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = if (isHeading) modifier.semantics { heading() } else modifier,
        style = textStyle,
        maxLines = maxLine,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
internal fun DividerComponent(modifier: Modifier = Modifier) {
    Divider(modifier = modifier)
}

/**
 * A card whose top block is always shown and whose content shows while expanded. A tap on the top
 * block toggles it: the card keeps the state itself when makeToggleInCore, else the screen keeps it
 * (expandedState) and makeToggle flips it. A card starting with green marks an order that is done.
 */
@Composable
internal fun ExpandableCardScopeComponent(
    modifier: Modifier = Modifier,
    startingWithGreen: Boolean,
    distinctTopBlock: @Composable () -> Unit,
    expandedState: Boolean,
    makeToggleInCore: Boolean,
    makeToggle: () -> Unit,
    onExpanded: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    var coreExpanded by remember { mutableStateOf(expandedState) }
    val expanded = if (makeToggleInCore) coreExpanded else expandedState
    Column(
        modifier = modifier.background(
            if (startingWithGreen) SkapaTheme.colors.badgePositiveBackground else SkapaTheme.colors.neutral1
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickableWithNoInteraction {
                if (makeToggleInCore) coreExpanded = !coreExpanded else makeToggle()
                onExpanded(!expanded)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) { distinctTopBlock() }
            Image(
                painter = painterResource(if (expanded) SkapaIcons.ChevronUp.drawableId else SkapaIcons.ChevronDown.drawableId),
                contentDescription = null
            )
        }
        if (expanded) content()
    }
}

/** The statuses the order went through, oldest first; the current one in the heading style. */
@Composable
internal fun OrderStatusTimeline(status: OrderDetailStatus) {
    Column(modifier = Modifier.padding(Spacing.space75)) {
        status.history.forEach { entry ->
            val text = KsaAppHelper.getCurrentLocalValue(
                entry.orderStatusCustomerDescriptionEnglish, entry.orderStatusCustomerDescriptionArabic
            ).orEmpty().trim()
            Row(modifier = Modifier.padding(vertical = Spacing.space25), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(
                        if (entry.isLastStatus) R.drawable.ic_ots_complete_current_status else R.drawable.ic_ots_complete_status
                    ),
                    contentDescription = null
                )
                Spacer(Modifier.width(Spacing.space75))
                Text(
                    text = text,
                    style = if (entry.isLastStatus) SkapaTheme.typesets.heading.headingXS else SkapaTheme.typesets.body.bodyM
                )
            }
        }
    }
}
