/*
 * Renders an inline message card made of a coloured stripe, an icon, an optional heading, a body,
 * optional action buttons and an optional close button. The two public overloads build the body
 * slot and pass it to a private overload. That overload resolves the style from the variant and
 * decides whether to wrap the card in an expand/shrink animation. InlineMessageContainer draws the
 * elevated background unless subtle is set, and InlineMessageContent lays out the stripe, the icon
 * and text row, and the close button inside that Box. The stripe's height is state that the row's
 * onSizeChanged writes, so it follows the row after every layout pass.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaShapes
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.alignComponentToFirstLineLabel
import net.selravik.skapa.ui.components.InlineMessageProps.InlineMessageStyle
import net.selravik.skapa.ui.components.InlineMessageVariant.Negative
import net.selravik.skapa.ui.components.InlineMessageVariant.Informative
import net.selravik.skapa.ui.components.InlineMessageVariant.Positive
import net.selravik.skapa.ui.components.InlineMessageVariant.Cautionary
import net.selravik.skapa.ui.util.skapaShadow

/**
 * Overload with actions. It always passes hasActions = true and has no subtle parameter, so the
 * private overload's default of false applies: the card is elevated, shows the stripe, and shows
 * the heading whenever the title is non-blank.
 */
@Composable
fun InlineMessage(
    body: String,
    actions: ActionsType,
    modifier: Modifier = Modifier,
    title: String? = null,
    variant: InlineMessageVariant = Informative,
    iconId: Int? = R.drawable.ic_informative,
    dismissible: DismissParams? = null,
) {
    InlineMessage(
        modifier = modifier,
        title = title,
        variant = variant,
        iconId = iconId,
        dismissible = dismissible,
        hasActions = true,
    ) {
        // When dismissible is non-null, space75 is reserved at the end so the text does not run
        // under the close button, which is anchored TopEnd in the same Box.
        Text(
            text = body,
            style = SkapaTheme.typesets.body.bodyM.copy(
                color = SkapaTheme.colors.textAndIcon2,
            ),
            modifier = Modifier.padding(
                end = dismissible?.let { Spacing.space75 } ?: 0.dp,
            ),
        )
        // The buttons wrap and sit at the end edge. With actions.second null there is one
        // right-aligned button; otherwise a space25 spacer separates the two.
        FlowRow(
            Modifier.fillMaxWidth(),
            Alignment.End,
        ) {
            Button(
                label = actions.first.label,
                variant = ButtonVariant.Tertiary,
                size = ButtonSize.Small,
                onClick = { actions.first.onClick() },
            )
            actions.second?.let {
                Spacer(Modifier.width(Spacing.space25))
                Button(
                    label = it.label,
                    variant = ButtonVariant.Tertiary,
                    size = ButtonSize.Small,
                    onClick = { it.onClick() },
                )
            }
        }
    }
}

/**
 * Overload without actions, which leaves hasActions false. It is the only public entry that
 * exposes subtle. With subtle = true, the shadow, background, stripe and heading are all dropped,
 * leaving icon, body and optional close button.
 */
@Composable
fun InlineMessage(
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    variant: InlineMessageVariant = Informative,
    iconId: Int? = R.drawable.ic_informative,
    subtle: Boolean = false,
    dismissible: DismissParams? = null,
) {
    InlineMessage(
        modifier = modifier,
        title = title,
        variant = variant,
        iconId = iconId,
        subtle = subtle,
        dismissible = dismissible,
    ) {
        Text(
            text = body,
            style = SkapaTheme.typesets.body.bodyM.copy(
                color = SkapaTheme.colors.textAndIcon2,
            ),
            modifier = Modifier.padding(
                end = dismissible?.let { Spacing.space75 } ?: 0.dp,
            ),
        )
    }
}

/**
 * Both branches render the identical container with the same style, so the only difference a
 * DismissParams makes is the visibility animation.
 */
@Composable
private fun InlineMessage(
    modifier: Modifier = Modifier,
    title: String? = null,
    variant: InlineMessageVariant = Informative,
    iconId: Int? = R.drawable.ic_informative,
    subtle: Boolean = false,
    dismissible: DismissParams? = null,
    hasActions: Boolean = false,
    body: @Composable () -> Unit,
) {
    val style = InlineMessageProps.style(variant, subtle, hasDismissButton = hasActions)
    // Without dismissible there is no AnimatedVisibility, so the message is always shown. With it,
    // a null visible is read as true. onDismissClicked only runs the caller's callback, so hiding
    // the card is up to the caller setting visible to false.
    if (dismissible == null) {
        InlineMessageContainer(modifier, subtle, variant, iconId, title, body, dismissible, style)
    } else {
        // Dismissible messages expand and collapse vertically when their visibility changes
        androidx.compose.animation.AnimatedVisibility(
            dismissible.visible ?: true,
            enter = expandVertically(
                tween(
                    300,
                    easing = EasingCurves.easeEasy,
                ),
                Alignment.Top,
            ),
            exit = shrinkVertically(
                tween(
                    300,
                    easing = EasingCurves.easeEasy,
                ),
                Alignment.Top,
            ),
        ) {
            InlineMessageContainer(modifier, subtle, variant, iconId, title, body, dismissible, style)
        }
    }
}

/**
 * The caller's modifier is applied first. Shadow and the radiusS background come next, only when
 * not subtle. fillMaxWidth stretches the card across its parent.
 */
@Composable
private fun InlineMessageContainer(
    modifier: Modifier,
    subtle: Boolean,
    variant: InlineMessageVariant,
    iconId: Int?,
    title: String?,
    body: @Composable () -> Unit,
    dismissible: DismissParams?,
    style: InlineMessageStyle,
) {
    Box(
        modifier = modifier
            .then(
                if (!subtle) Modifier
                    .skapaShadow(InlineMessageProps.shadowRadius)
                    .background(
                        color = SkapaTheme.colors.elevation1,
                        shape = SkapaShapes.radiusS,
                    )
                else Modifier,
            )
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
            },
    ) {
        InlineMessageContent(style, variant, iconId, subtle, title, body, dismissible)
    }
}

/**
 * Declared on BoxScope so the stripe can align CenterStart and the close button TopEnd, both
 * overlaying the Row.
 */
@Composable
private fun BoxScope.InlineMessageContent(
    style: InlineMessageStyle,
    variant: InlineMessageVariant,
    iconId: Int?,
    subtle: Boolean,
    title: String?,
    body: @Composable () -> Unit,
    dismissible: DismissParams? = null,
) {
    // The color indicator follows the measured height of the content row
    var indicatorHeight by remember { mutableStateOf(InlineMessageProps.defaultHeight) }
    // Used to turn the measured pixel height into Dp, for example 96 px at density 2.0 becomes
    // 48.dp.
    val density = LocalDensity.current
    // Subtle messages get no stripe. Non-subtle ones show defaultHeight until the first size
    // report arrives.
    if (!subtle) {
        ColorIndicator(style, indicatorHeight)
    }

    // onSizeChanged comes before padding in the chain, so the reported height includes the padding
    // and the stripe spans the full padded row.
    Row(
        modifier = Modifier
            .onSizeChanged {
                indicatorHeight = density.run { it.height.toDp() }
            }
            .padding(style.paddingValues),
        horizontalArrangement = Arrangement.spacedBy(Spacing.space75),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon grows with the user's font scale. For example, an iconSize of 20.dp at
        // fontScale 1.5 gives 30.dp.
        val iconSize = InlineMessageProps.iconSize * LocalDensity.current.fontScale
        // The headingXS font size in pixels feeds the icon's alignment line even when no heading
        // is drawn.
        val fontHeightPx = with(LocalDensity.current) {
            SkapaTheme.typesets.heading.headingXS.fontSize.toPx()
        }
        // Only Informative uses the caller's iconId. Every other variant takes style.icon and
        // ignores iconId. When the resolved icon is null, no Icon is emitted and the Column starts
        // at the padding edge.
        val icon = if (variant == Informative) iconId else style.icon

        icon?.let {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    // Keeps the icon aligned with the first line of the heading text
                    .alignBy { alignComponentToFirstLineLabel(it.measuredHeight, fontHeightPx) },
                tint = style.color,
            )
        }

        // alignByBaseline lines the Column's first baseline up with the icon's custom alignBy
        // line, so both children share one alignment line in the Row.
        Column(
            modifier = Modifier.alignByBaseline(),
            verticalArrangement = Arrangement.spacedBy(Spacing.space25),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null, empty or all-space title is skipped. When dismissible is non-null, space50
            // at the end keeps the heading clear of the close button.
            if (!subtle && title?.isNotBlank() == true) {
                Text(
                    text = title,
                    style = SkapaTheme.typesets.heading.headingXS.copy(
                        color = SkapaTheme.colors.textAndIcon1,
                    ),
                    modifier = Modifier.padding(end = dismissible?.let { Spacing.space50 } ?: 0.dp),
                )
            }
            // The slot holds the body text, plus the action row when it comes from the actions
            // overload.
            body()
        }
    }
    // The close button is drawn in the Box over the Row's top-end corner, not inside the Row. A
    // null content description becomes an empty string. In subtle mode the button is shifted
    // vertically by subtleDismissButtonVerticalOffset.
    dismissible?.let {
        IconButton(
            iconResource = R.drawable.ic_close,
            contentDescription = dismissible.dismissButtonContentDescription.orEmpty(),
            onClick = { dismissible.onDismissClicked() },
            variant = IconButtonVariant.Tertiary,
            size = IconButtonSize.XSmall,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .then(
                    if (subtle) Modifier.offset(y = InlineMessageProps.subtleDismissButtonVerticalOffset) else Modifier,
                ),
        )
    }
}

/**
 * The stripe is space25 wide, and requiredWidth keeps that width regardless of incoming
 * constraints. Its start corners use radiusS to match the card background, and its end corners are
 * square.
 */
@Composable
private fun BoxScope.ColorIndicator(
    style: InlineMessageStyle,
    indicatorHeight: Dp,
) {
    Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .background(
                color = style.color,
                shape = SkapaShapes.radiusS.copy(
                    topEnd = CornerSize(0.dp),
                    bottomEnd = CornerSize(0.dp),
                ),
            )
            .height(indicatorHeight)
            .requiredWidth(Spacing.space25),
    )
}

/**
 * Previews three dismissible variants, two Negative messages with one and two actions, then all
 * four variants in the plain form. iconId = null removes the icon only in the Informative cases,
 * because the other variants take style.icon. Every dismissible preview has visible = true and an
 * empty callback, so it stays shown.
 */
@ExcludeFromKoverReport
@PreviewThemes()
@Composable
fun InlineMessagePreview() {
    SkapaTheme(isSystemInDarkTheme()) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.space75),
            modifier = Modifier.padding(Spacing.space100),
        ) {
            // Informative with iconId null renders no icon, and the Column begins at the row's
            // start padding.
            InlineMessage(
                title = "Enhet är förberedd för installation!",
                body = "Produkterna har fått automatiska IP-adresser tilldelade. " +
                    "Du kan kontrollera systemets integritet och mata ut installationen genom " +
                    "att använda en IP-skanningsapp på din mobila enhet.",
                variant = Informative,
                iconId = null,
                dismissible = DismissParams(
                    dismissButtonContentDescription = "Close",
                    onDismissClicked = {
                    },
                    visible = true,
                ),
            )
            InlineMessage(
                title = "Enhet är förberedd för installation!",
                body = "Produkterna har fått automatiska IP-adresser tilldelade. " +
                    "Du kan kontrollera systemets integritet och mata ut installationen genom " +
                    "att använda en IP-skanningsapp på din mobila enhet.",
                variant = Positive,
                iconId = null,
                dismissible = DismissParams(
                    dismissButtonContentDescription = "Close",
                    onDismissClicked = {
                    },
                    visible = true,
                ),
            )
            InlineMessage(
                title = "Enhet är förberedd för installation!",
                body = "Produkterna har fått automatiska IP-adresser tilldelade. " +
                    "Du kan kontrollera systemets integritet och mata ut installationen genom " +
                    "att använda en IP-skanningsapp på din mobila enhet.",
                variant = Cautionary,
                iconId = null,
                dismissible = DismissParams(
                    dismissButtonContentDescription = "Close",
                    onDismissClicked = {
                    },
                    visible = true,
                ),
            )
            // Negative message with a single action and no dismissible. It skips
            // AnimatedVisibility, and the body text gets no end padding.
            InlineMessage(
                title = "PIM-installation misslyckades",
                body = "Produktinformationsmoduler (PIM) kunde inte installeras, " +
                    "kontrollera att datapennan är ansluten innan du försöker igen.",
                variant = Negative,
                actions = ActionsType(
                    first = Action(
                        label = "Secondary",
                    ) { },
                    second = null,
                ),
                iconId = null,
                dismissible = null,
            )
            // Two actions produce two tertiary buttons separated by space25. The dismissible
            // params add the close button and reserve space at the end of the body and heading.
            InlineMessage(
                title = "PIM-installation misslyckades",
                body = "Produktinformationsmoduler (PIM) kunde inte installeras, " +
                    "kontrollera att datapennan är ansluten innan du försöker igen.",
                variant = Negative,
                actions = ActionsType(
                    first = Action(
                        label = "Secondary",
                    ) { },
                    second = Action(
                        label = "Secondary",
                    ) { },
                ),
                iconId = null,
                dismissible = DismissParams(
                    dismissButtonContentDescription = "Close",
                    onDismissClicked = {
                    },
                    visible = true,
                ),
            )
            // Plain overload with the default subtle = false, so each of these four still gets the
            // shadow, background and stripe but has no heading because no title is given.
            InlineMessage(
                body = "Vänligen verifiera informationen till höger.",
                variant = Informative,
                iconId = null,
            )
            InlineMessage(
                body = "Vänligen verifiera informationen till höger.",
                variant = Positive,
                iconId = null,
            )
            InlineMessage(
                body = "Vänligen verifiera informationen till höger.",
                variant = Cautionary,
                iconId = null,
            )
            InlineMessage(
                body = "Vänligen verifiera informationen till höger.",
                variant = Negative,
                iconId = null,
            )
        }
    }
}
