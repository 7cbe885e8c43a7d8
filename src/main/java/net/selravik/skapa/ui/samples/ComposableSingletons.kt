package net.selravik.skapa.ui.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.JumboButton

object `ComposableSingletons$JumboButtonSampleKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 1451066720,
        tracked = false,
        block = @Composable {
            // rememberSaveable keeps the loading flag across activity recreation. Nothing in this
            // block sets it back to false, so after the first click the button stays loading.
            val loadingState = rememberSaveable {
                mutableStateOf(false)
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = Spacing.space125,
                    vertical = Spacing.space75,
                ),
                verticalArrangement = Arrangement.spacedBy(
                    space = Spacing.space100,
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Wish list summary",
                    style = SkapaTheme.typesets.heading.headingS,
                )
                // The prices are fixed display strings. 239 + 60 = 299 matches the regular price
                // row, but nothing here computes it, so edit all three together.
                PriceDetailRow(
                    title = "Price excluding VAT",
                    value = "239 :-",
                )
                PriceDetailRow(
                    title = "VAT",
                    value = "60 :-",
                )
                // The divider separates the breakdown from the bold total row below it.
                Divider()
                PriceDetailRow(
                    title = "Regular price",
                    value = "299 :-",
                    isBold = true,
                )
                JumboButton(
                    label = "Add all items to Shopping Bag",
                    isDisabled = false,
                    isLoading = loadingState.value,
                    onClick = { loadingState.value = true },
                )
            }
        },
    ) as @Composable () -> Unit
}
