/*
 * Previews a region picker built from a Subtle radio button group and a full-width Continue
 * button, themed to follow the system dark mode setting. Two remembered state values drive it: the
 * selected item's key, which the group's callback writes and the group reads back on
 * recomposition, and a loading flag that the button flips on every click.
 */
package net.selravik.skapa.ui.samples

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.IconPosition
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.RadioButtonGroup
import net.selravik.skapa.ui.components.RadioButtonVariant
import net.selravik.skapa.ui.components.RadioGroupItem

@Composable
@Preview
internal fun RadioButtonGroupSample() {
  // Starts as null so no region is chosen until the first pick; it holds a RadioGroupItem key such
  // as "c", not its label.
  var selected by remember { mutableStateOf<String?>(null) }
  // Kept separate from the selection, so choosing a region never changes the button's loading
  // look.
  var loadingState by remember { mutableStateOf(false) }
  val items =
    listOf(
      RadioGroupItem(key = "a", label = "Africa"),
      RadioGroupItem(key = "b", label = "Asia"),
      RadioGroupItem(key = "c", label = "European Union"),
      RadioGroupItem(key = "d", label = "North America"),
      RadioGroupItem(key = "e", label = "South America"),
      RadioGroupItem(key = "f", label = "United Kingdom"),
    )

  // Passing isSystemInDarkTheme() makes the preview recompose in the matching theme when the
  // device setting changes.
  SkapaTheme(isSystemInDarkTheme()) {
    Column(
      modifier = Modifier.padding(Spacing.space125).fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(Spacing.space100),
      horizontalAlignment = Alignment.Start,
    ) {
      // Selection flows in one loop: the group shows the item whose key equals selected, and
      // picking "Asia" stores "b", which recomposes the group with that item chosen.
      RadioButtonGroup(
        items = items,
        selected = selected,
        modifier = Modifier.fillMaxWidth(),
        groupName = "Please select your region",
        variant = RadioButtonVariant.Subtle,
        onItemSelected = { selected = it.key },
      )

      // Toggles the loading state of the button on each click
      Button(
        label = "Continue",
        modifier = Modifier.fillMaxWidth(),
        loading = loadingState,
        iconId = R.drawable.continueIcon,
        iconPosition = IconPosition.Horizontal.TRAILING,
        onClick = { loadingState = !loadingState },
      )
    }
  }
}
