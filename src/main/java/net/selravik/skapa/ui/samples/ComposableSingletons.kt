/*
 * Holds composable sample content as lambda instances. One sample shows a wish-list price summary
 * that ends in a large button, and the button switches into a loading state when tapped. A nested
 * object holds three toggle samples in fields and exposes them through getter functions. Each
 * sample is built with composableLambdaInstance under a fixed key with tracking off. The third
 * toggle sample reads and writes its two remembered selection indexes only through two small
 * helpers, so every toggle bound to the same state shows the same index.
 */
package net.selravik.skapa.ui.samples

import com.selravik.ksa.tortalio.R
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import net.selravik.skapa.ui.components.ToggleOption
import net.selravik.skapa.ui.components.ToggleWithIcon

object `ComposableSingletons$JumboButtonSampleKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 1451066720,
        tracked = false,
        block = @Composable {
            // rememberSaveable keeps the flag across activity recreation, so a button already
            // loading stays loading after rotation; the only write here sets it to true, so once
            // tapped it stays loading.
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
                // The rows add up: 239 excluding VAT plus 60 VAT gives the 299 shown as the bold
                // regular price; all three are fixed text, so changing one figure means editing
                // the others by hand.
                PriceDetailRow(
                    title = "Price excluding VAT",
                    value = "239 :-",
                )
                PriceDetailRow(
                    title = "VAT",
                    value = "60 :-",
                )
                Divider()
                PriceDetailRow(
                    title = "Regular price",
                    value = "299 :-",
                    isBold = true,
                )
                // Reading loadingState.value here subscribes this content to the flag, so the
                // click's write recomposes the button with isLoading true.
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

/**
 * Sample variations covered in this file:
 * - Toggle with 2 items
 * - Toggle with 3 items
 * - Toggle with 2 items, with error set
 * - Toggle with 3 items, with error set
 */
object ComposableSingletons {
  /**
   * The sampleLambda fields are mutable JVM fields, and each getLambda function returns whatever
   * its field holds at the moment it is called.
   */
  object ToggleSampleKt {
    /* ktlint-disable */
    @JvmField
    var sampleLambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        1921224170,
        false,
        ToggleSampleLambda1
    ) as (Composer, Int) -> Unit
    
    @JvmField
    var sampleLambda2: (Composer, Int) -> Unit = composableLambdaInstance(
        -847780186,
        false,
        ToggleSampleLambda2
    ) as (Composer, Int) -> Unit
    
    @JvmField
    var sampleLambda3: (Composer, Int) -> Unit = composableLambdaInstance(
        -1049827911,
        false,
        @Composable {
            // The two-option toggles share one state and the three-option toggles share another,
            // so choosing an option moves the selection in every toggle of the same size.
            Column {
                // Plain remember, not rememberSaveable, so both indexes restart at 0, the first
                // option, whenever this content leaves the composition or the activity is
                // recreated.
                val selected = remember { mutableStateOf(0) }
                val selected1 = remember { mutableStateOf(0) }
                // items has two entries and items1 three, matching the toggles that share selected
                // and selected1 respectively.
                val items = listOf(
                    ToggleOption.ToggleIconItem(
                        R.drawable.sampleIcon,
                        "Content Description",
                        true
                    ),
                    ToggleOption.ToggleIconItem(
                        R.drawable.sampleIcon,
                        "Content Description",
                        true
                    )
                )
    
                val items1 = listOf(
                    ToggleOption.ToggleIconItem(
                        R.drawable.sampleIcon,
                        "Content Description",
                        true
                    ),
                    ToggleOption.ToggleIconItem(
                        R.drawable.sampleIcon,
                        "Content Description",
                        true
                    ),
                    ToggleOption.ToggleIconItem(
                        R.drawable.sampleIcon,
                        "Content Description",
                        true
                    )
                )
    
                // Reading through selectedValue during composition subscribes this Column to the
                // state, so picking index 1 in this toggle also moves the error-styled two-option
                // toggle to 1.
                val currentItem = selectedValue(selected)
                ToggleWithIcon(
                    options = items,
                    selectedIndex = currentItem,
                    onSelectItem = { setSelected(selected, it) }
                )
    
                val currentItem1 = selectedValue(selected1)
    
                ToggleWithIcon(
                    options = items1,
                    selectedIndex = currentItem1,
                    onSelectItem = { setSelected(selected1, it) }
                )
    
                // Same options and state as the first toggle, differing only in error = true, so
                // both styles show the same selection.
                val currentItem2 = selectedValue(selected)
                ToggleWithIcon(
                    options = items,
                    selectedIndex = currentItem2,
                    error = true,
                    onSelectItem = { setSelected(selected, it) }
                )
    
                val currentItem3 = selectedValue(selected1)
                ToggleWithIcon(
                    options = items1,
                    selectedIndex = currentItem3,
                    error = true,
                    onSelectItem = { setSelected(selected1, it) }
                )
            }
        }
    ) as (Composer, Int) -> Unit
    
    /**
     * Returns the stored index unchanged; each state is shared only by toggles with the same
     * option count, so an index chosen in one is valid in the other.
     */
    private fun selectedValue(state: MutableState<Int>): Int {
        return state.value
    }
    
    /**
     * Writing value notifies every composition that read this state, which keeps paired toggles in
     * step.
     */
    private fun setSelected(state: MutableState<Int>, selectedItem: Int) {
        state.value = selectedItem
    }
    
    /* ktlint-disable */
    internal fun getLambda_1(): (Composer, Int) -> Unit = sampleLambda1
    internal fun getLambda_2(): (Composer, Int) -> Unit = sampleLambda2
    internal fun getLambda_3(): (Composer, Int) -> Unit = sampleLambda3
  }
}
