/*
 * Builds the sample screen: onCreate sets its content to SkapaSamples, which walks the ordered
 * skapaSamples list and, for each entry, draws the name as a small heading and then calls the
 * sample composable beneath it. The list is internal so the activity test can read the same names
 * and look each one up on screen. The map placeholder and the two self-scrolling samples are
 * wrapped in boxes of fixed height so they fit inside the one scrolling column.
 */
package net.selravik.skapa.ui.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaAnimationSample
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaTokenSample
import net.selravik.skapa.foundation.SkapaTypesetsSample
import net.selravik.skapa.foundation.SkapaTypographySample
import net.selravik.skapa.foundation.Spacing

/**
 * The design system's example: one screen that shows every sample of the library, each under its
 * name, in one scrolling column inside SkapaTheme. Run by SkapaSamplesActivityTest under
 * Robolectric.
 */
class SkapaSamplesActivity : ComponentActivity() {
    /**
     * No theme wrapper is needed here, since SkapaSamples applies SkapaTheme itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SkapaSamples() }
    }
}

/** The samples by their function names, in the order the screen shows them. */
internal val skapaSamples: List<Pair<String, @Composable () -> Unit>> = listOf(
    "SkapaTokenSample" to { SkapaTokenSample() },
    "SkapaTypographySample" to { SkapaTypographySample() },
    "SkapaTypesetsSample" to { SkapaTypesetsSample() },
    "SkapaAnimationSample" to { SkapaAnimationSample() },
    "ButtonSample" to { ButtonSample() },
    "ButtonDemoSample" to { ButtonDemoSample() },
    "IconButtonSample" to { IconButtonSample() },
    "DualButtonSample" to { DualButtonSample() },
    "GoogleMapsPlaceholder" to { Box(Modifier.height(Spacing.space1000)) { GoogleMapsPlaceholder() } },
    "CheckboxSample" to { CheckboxSample() },
    "TriStateCheckboxSample" to { TriStateCheckboxSample() },
    "CheckboxGroupSample" to { CheckboxGroupSample() },
    "SwitchSample" to { SwitchSample() },
    "SwitchSampleWithLabel" to { SwitchSampleWithLabel() },
    "RadioButtonSample" to { RadioButtonSample() },
    "RadioButtonGroupSample" to { RadioButtonGroupSample() },
    "HelperTextSample" to { HelperTextSample() },
    "HyperlinkSample" to { HyperlinkSample() },
    "HyperlinkStyleSample" to { HyperlinkStyleSample() },
    "AccordionSample" to { AccordionSample() },
    "AccordionLeadingContentSample" to { AccordionLeadingContentSample() },
    "ExpanderSample" to { ExpanderSample() },
    "InlineMessageSample" to { InlineMessageSample() },
    "ToggleLabelSample" to { ToggleLabelSample() },
    "ToggleIconSample" to { ToggleIconSample() },
    "SlideshowSample" to { SlideshowSample() },
    "CounterSample" to { CounterSample() },
    "TheatreSample" to { TheatreSample() },
    "OverflowSample" to { OverflowSample() },
    "CarouselFocusSample" to { CarouselFocusSample() },
    // These two scroll by themselves, so they get a fixed height inside the scrolling screen.
    "CardSample" to { Box(Modifier.height(SAMPLE_HEIGHT)) { CardSample() } },
    "ListViewItemSample" to { Box(Modifier.height(SAMPLE_HEIGHT)) { ListViewItemSample() } },
)

/**
 * Fixed height for the boxes of the self-scrolling samples, giving their own scrolling a bounded
 * viewport inside the outer vertical scroll.
 */
private val SAMPLE_HEIGHT = 1200.dp

@Composable
internal fun SkapaSamples() {
    // The theme encloses the Surface so that SkapaTheme.colors and SkapaTheme.typesets read below
    // resolve to this theme.
    SkapaTheme {
        Surface(color = SkapaTheme.colors.palette.background) {
            // verticalScroll comes before padding in the chain, so the padding belongs to the
            // scrolled content and moves with it.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(Spacing.space100)) {
                // Each Pair is split into its name and its composable, and entries are drawn in
                // list order.
                skapaSamples.forEach { (name, sample) ->
                    Text(
                        text = name,
                        style = SkapaTheme.typesets.heading.headingXS,
                        modifier = Modifier.padding(top = Spacing.space150, bottom = Spacing.space50),
                    )
                    // Called right after its heading within the same Column, so each sample sits
                    // directly under its name.
                    sample()
                }
            }
        }
    }
}
