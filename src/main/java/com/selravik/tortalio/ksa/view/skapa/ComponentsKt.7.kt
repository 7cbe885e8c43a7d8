package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.selravik.base.AppConfigManager
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ProductAvailabilityDataManager
import com.selravik.shared.user.service.UserService

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import ui.fonts.NotoIkeaArabicFonts
import app.font.NotoIkeaFonts

@Composable
fun SetSkapaTheme(composeMethod: @Composable () -> Unit) {
    // Right-to-left languages get the Arabic font family, and all others get the Latin one.
    SkapaTheme(fontFamily = if (UiUtil.isLanguageRTLSupported()) NotoIkeaArabicFonts.getNotoIkeaArabic() else NotoIkeaFonts.getNotoIkeaLatin()) {
        composeMethod()
    }
}

/**
 * The default texts are resolved from string resources at composition time, so callers may omit
 * them.
 */
@Composable
fun ShowRetryView(
    message: String = stringResource(id = R.string.ots_order_list_error),
    retry: String = stringResource(id = R.string.retry),
    retryClickListener: () -> Unit = {}
) {
    // The message is centred in the full area and the button is pinned to the bottom. Both sit in
    // one Box, so they can overlap on short screens.
    Box(modifier = Modifier.fillMaxSize()) {
        GetTextComponentWithStyle(
            text = message,
            textStyle = SkapaTheme.typesets.body.bodyM,
            textColor = SkapaTheme.colors.textAndIcon2,
            modifier = Modifier
                .padding(Spacing.space300)
                .fillMaxWidth()
                .align(Alignment.Center),
        )
        GetButtonComponent(
            text = retry,
            modifier = Modifier
                .padding(
                    start = Spacing.space150,
                    end = Spacing.space150,
                    bottom = Spacing.space150
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            hasFullWidth = true
        ) { retryClickListener() }
    }
}

/**
 * Applies one extra attribute on top of the given span. Underline and strikethrough replace the
 * span's text decoration rather than combining with it. NORMAL and any other value leave the span
 * as it is.
 */
private fun AnnotatedString.Builder.appendStyledText(text: String, spanStyle: SpanStyle, style: TextStyle = TextStyle.NORMAL) {
    val newSpanStyle = when (style) {
        TextStyle.BOLD -> spanStyle.copy(fontWeight = FontWeight.Bold)
        TextStyle.ITALIC -> spanStyle.copy(fontStyle = FontStyle.Italic)
        TextStyle.UNDERLINE -> spanStyle.copy(textDecoration = TextDecoration.Underline)
        TextStyle.STRIKETHROUGH -> spanStyle.copy(textDecoration = TextDecoration.LineThrough)
        else -> spanStyle
    }
    withStyle(style = newSpanStyle) {
        append(text)
    }
}

fun setContent(composeView: ComposeView, totalPrice: Float) {
    composeView.setContent {
        ProductAvailabilityDataManager.getInstance()
        // Nothing is drawn while the total is under the minimum amount. Both thresholds are read
        // from the config on each composition.
        if (totalPrice >= AppConfigManager.getInstance().freeDeliveryMinAmount) {
            var message = ""
            var percentageText = ""
            var percentage = ""
            var details = ""
            var progress = 100f
            // Empty when no user is logged in, so the greeting is formatted without a name.
            val name =
                if (UserService.getInstance().user.isLoggedIn) UiUtil.capitalizeFirstLetter(
                    UserService.getInstance().user?.firstName
                ) else ""
            if (totalPrice >= AppConfigManager.getInstance().freeDeliveryEligibilityAmount) {
                // free delivery unlocked
                message =
                    stringResource(R.string.congratulations_user_name, *arrayOf(name))
                percentageText =
                    stringResource(
                        R.string.you_have_reached_sr,
                        *arrayOf(
                            UiUtil.getFractionDigitsFormattedPrice(
                                AppConfigManager.getInstance().freeDeliveryEligibilityAmount
                            )
                        )
                    )
                details =
                    stringResource(R.string.free_delivery_unlocked)
            } else if (totalPrice >= AppConfigManager.getInstance().freeDeliveryMinAmount) {
                // below free delivery amount
                message =
                    stringResource(R.string.hej_user_name, *arrayOf(name))

                percentageText =
                    stringResource(
                        R.string.you_are_close_to_free_delivery,
                        UiUtil.getFractionDigitsFormattedPrice(
                            AppConfigManager.getInstance().freeDeliveryEligibilityAmount
                        )
                    )
                percentage = stringResource(R.string.free_delivery_bold)
                // The remaining amount is the eligibility amount minus the total. For example, 200
                // − 150 shows 50.
                details =
                    stringResource(
                        R.string.sr_left_to_unlock_free_delivery,
                        UiUtil.getFractionDigitsFormattedPrice(
                            AppConfigManager.getInstance().freeDeliveryEligibilityAmount - totalPrice
                        )
                    )
                // Only set while the total is below the eligibility amount, so this stays under
                // 100. For example, 150 of 200 gives 75.
                progress = totalPrice / AppConfigManager.getInstance().freeDeliveryEligibilityAmount * 100
            } else {
            }
            Card(
                modifier = Modifier
                    .padding(Spacing.space125),
                content = {
                    Column(
                        modifier = Modifier
                            .padding(Spacing.space125)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                appendStyledText(message, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), TextStyle.BOLD)
                            },
                            color = SkapaTheme.colors.textAndIcon2
                        )
                        // Only the "close to free delivery" branch fills both values, so this line
                        // is hidden once delivery is unlocked.
                        if (!percentage.isNullOrEmpty() && !percentageText.isNullOrEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    // The bold prefix and the normal text are joined with no
                                    // separator, so any spacing must come from the string
                                    // resources.
                                    appendStyledText(percentage, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), TextStyle.BOLD)
                                    appendStyledText(percentageText, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), TextStyle.NORMAL)
                                },
                                modifier = Modifier.padding(top = Spacing.space50),
                                color = SkapaTheme.colors.textAndIcon2
                            )
                        }
                        // Semantics are cleared so screen readers skip the bar. The details text
                        // below carries the same information.
                        LinearProgressIndicator(
                            modifier = Modifier
                                .clearAndSetSemantics { }
                                .padding(vertical = Spacing.space100)
                                .fillMaxWidth()
                                .height(8.dp)
                                .clip(RoundedCornerShape(3.dp)),
                            backgroundColor = SkapaTheme.colors.fillPrimary,
                            color = SkapaTheme.colors.fillAccent1,
                            progress = progress.toInt() / 100f
                        )

                        Text(
                            text = details,
                            style = SkapaTheme.typesets.body.bodyXxs,
                            color = SkapaTheme.colors.textAndIcon2,
                        )
                    }
                })
        }
    }
}
