/*
 * Shows two Accordion samples, one with a leading icon and one without. Each keeps its open flag
 * in remembered state that its click callback overwrites. A singleton object separately stores two
 * identical content lambdas, each a brand-blue bar, a spacer and placeholder text, and returns
 * them through getter functions.
 */
package net.selravik.skapa.ui.samples

import com.selravik.ksa.tortalio.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.selravik.skapa.ui.components.Accordion
import net.selravik.skapa.ui.components.AccordionSize
import net.selravik.skapa.ui.components.IconContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

// ----- Sample Usages ----
@Composable
internal fun AccordionLeadingContentSample() {
  // Starts as true, so the accordion first renders open. remember keeps the value across
  // recompositions, and only onClick writes it.
  var isOpen by remember { mutableStateOf(true) }
  // onClick receives a Boolean and stores it straight back, so the open state stays hoisted here.
  // The trailing body lambda passed is empty.
  Accordion(
    title = "Title",
    leadingImage = IconContent.Icon(
      R.drawable.leadingIcon,
      "",
      Alignment.CenterVertically,
      Color.Unspecified
    ),
    caption = "Caption",
    open = isOpen,
    size = AccordionSize.Medium,
    showDivider = true,
    horizontalPadding = 0.dp,
    onClick = { isOpen = it }
  ) {
  }
}

@Composable
internal fun AccordionSample() {
  // Uses the same state pattern as the leading-content sample, without the leadingImage argument.
  var isOpen by remember { mutableStateOf(true) }
  Accordion(
    title = "Title",
    caption = "Caption",
    open = isOpen,
    size = AccordionSize.Medium,
    showDivider = true,
    horizontalPadding = 0.dp,
    onClick = { isOpen = it }
  ) {
  }
}

internal object `ComposableSingletons$AccordionSampleKt` {
    @JvmField
    val `AccordionSampleKt$lambda_1`: @Composable () -> Unit = {
        Column {
            Box(
                Modifier
                    .background(SkapaTheme.colors.staticIKEABrandBlue)
                    .fillMaxWidth()
                    .height(Spacing.space1000)
            )
            Spacer(Modifier.height(Spacing.space200))
            Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
        }
    }

    @JvmField
    val `AccordionSampleKt$lambda_2`: @Composable () -> Unit = {
        Column {
            Box(
                Modifier
                    .background(SkapaTheme.colors.staticIKEABrandBlue)
                    .fillMaxWidth()
                    .height(Spacing.space1000)
            )
            Spacer(Modifier.height(Spacing.space200))
            Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
        }
    }

    /**
     * Each getter returns its stored lambda, so repeated calls yield the same instance.
     */
    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `AccordionSampleKt$lambda_1`
    }

    internal fun `getLambda-2`(): @Composable () -> Unit {
        return `AccordionSampleKt$lambda_2`
    }
}
