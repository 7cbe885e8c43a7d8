/*
 * Draws a progress card in Compose from five mutable boxes supplied by the caller, reading each
 * box's current element whenever invoke runs. The card stacks a heading, then a message whose form
 * depends on whether the bold part is empty, then a progress bar whose content is a centred
 * icon-and-text row. The boxes are plain fields, not Compose state. New values written to them
 * appear only on a later invocation or recomposition.
 */
package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import kotlin.jvm.internal.Ref

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons

// Progress card: a title, a message (optionally with a bold part) and a progress bar labelled with the progress text.
internal class SetContentLambda(
    private val title: Ref.ObjectRef<String>,
    private val boldMessage: Ref.ObjectRef<String>,
    private val message: Ref.ObjectRef<String>,
    private val percentage: Ref.FloatRef,
    private val progressText: Ref.ObjectRef<String>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(Spacing.space125)) {
            GetTextComponentWithStyle(
                title.element,
                textModifier = Modifier,
                textStyle = SkapaTheme.typesets.heading.headingM
            )
            // An empty boldMessage picks the plain-text branch. For example, "" shows message
            // unstyled, while "3 items" sends message with a one-entry style list naming that
            // substring as BOLD in textAndIcon1.
            if (boldMessage.element.isNotEmpty()) {
                ChangeStringStyle(
                    message.element,
                    Modifier.padding(vertical = Spacing.space50),
                    textStyle = SkapaTheme.typesets.body.bodyS,
                    styleStringList = arrayListOf(
                        SpannableTextStyle(
                            boldMessage.element,
                            TextStyle.BOLD,
                            SkapaTheme.colors.textAndIcon1
                        )
                    )
                )
            } else {
                GetTextComponentWithStyle(
                    message.element,
                    textModifier = Modifier.padding(vertical = Spacing.space50),
                    textStyle = SkapaTheme.typesets.body.bodyS
                )
            }
            // percentage.element is passed unchanged as the first argument. One colour is parsed
            // from a hex literal on every composition and the other comes from the theme. The
            // trailing lambda supplies the bar's content.
            SetProgressBar(
                percentage.element,
                Color(android.graphics.Color.parseColor("#9DD099")),
                SkapaTheme.colors.semanticPositive,
                Modifier.padding(bottom = Spacing.space50)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted white whatever its drawable's colours, matching the
                    // staticWhite label beside it. End padding separates the two.
                    Image(
                        painter = painterResource(SkapaIcons.DeliveryTruck.drawableId),
                        contentDescription = "Delivery Truck",
                        modifier = Modifier.padding(end = Spacing.space50),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    GetTextComponentWithStyle(
                        progressText.element,
                        textModifier = Modifier.padding(vertical = Spacing.space75),
                        // not clickable: this overload draws a plain Text
                        textColor = SkapaTheme.colors.staticWhite,
                        textStyle = SkapaTheme.typesets.body.bodyM
                    )
                }
            }
        }
    }
}
