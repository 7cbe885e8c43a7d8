/*
 * Renders the library's button, checkbox, switch, radio group, input field and bottom-sheet
 * preview inside SkapaTheme on a Robolectric activity, then finds them by text or content
 * description through the compose rule and checks their semantics and callbacks. Each test calls
 * show before any query, because the rule starts no host of its own. State that a test changes
 * after rendering sits in snapshot state, so the change recomposes before the next query.
 */
package net.selravik.skapa.ui.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import net.selravik.skapa.foundation.SkapaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The components' own rules and states, driven the way the samples use them: clicks on enabled,
 * disabled and loading buttons, checkbox, switch and radio selection, text input, and a sheet that
 * opens and closes.
 */
@RunWith(RobolectricTestRunner::class)
class SkapaComponentsTest {
    /**
     * createEmptyComposeRule launches no activity itself and only watches the composition that
     * show starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Builds and fully starts a new plain ComponentActivity on each call, then sets content
     * wrapped in SkapaTheme so the components read that theme's values.
     */
    private fun show(content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SkapaTheme { content() } }
    }

    @Test
    fun buttonClicksOnlyWhenEnabledAndNotLoading() {
        var clicks = 0
        // Held in mutableStateOf rather than a plain var, so setting it after rendering recomposes
        // the Busy button into its loading form.
        var loading by mutableStateOf(false)
        show {
            Column {
                Button(label = "Enabled", onClick = { clicks++ })
                Button(label = "Disabled", enabled = false, onClick = { clicks += 100 })
                Button(label = "Busy", loading = loading, onClick = { clicks += 10 })
            }
        }
        compose.onNodeWithText("Enabled").performClick()
        compose.onNodeWithText("Disabled").performClick()
        compose.onNodeWithText("Busy").performClick()
        // 11 is 1 from Enabled plus 10 from Busy while it was not loading; a click reaching
        // Disabled would have added 100.
        assertEquals(11, clicks)

        // While loading, the button reports indeterminate progress, is named by its label and
        // takes no clicks.
        loading = true
        compose.onNodeWithContentDescription("Busy")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
            .performClick()
        assertEquals(11, clicks)
    }

    @Test
    fun checkboxTogglesThroughItsLabelUnlessDisabled() {
        show {
            Column {
                var checked by remember { mutableStateOf(false) }
                Checkbox(label = "Subscribe", checked = checked, onCheckedChange = { checked = it })
                // The callback throws, so a disabled checkbox that passed the click on would fail
                // the test, not merely leave its state unchanged.
                Checkbox(label = "Locked", checked = false, enabled = false, onCheckedChange = { error("disabled") })
                var state by remember { mutableStateOf(ToggleableState.Indeterminate) }
                TriStateCheckbox("Some", state, onStateChange = { state = it })
            }
        }
        // The click lands on the node found by the label text, and the toggle assertions read that
        // same node, so label and box act as one control.
        compose.onNodeWithText("Subscribe").assertIsOff().performClick()
        compose.onNodeWithText("Subscribe").assertIsOn().performClick()
        compose.onNodeWithText("Subscribe").assertIsOff()
        compose.onNodeWithText("Locked").performClick().assertIsOff()
        // Indeterminate goes to checked, then to unchecked.
        compose.onNodeWithText("Some").performClick().assertIsOn().performClick().assertIsOff()
    }

    @Test
    fun switchFollowsItsCheckedState() {
        show {
            Column {
                // Starts checked, so the first click below turns it off.
                var checked by remember { mutableStateOf(true) }
                Switch(label = "Private mode", checked = checked, onCheckedChange = { checked = it })
                // As with the locked checkbox, a throwing callback turns any click that gets
                // through into a failure.
                Switch(label = "Frozen", checked = true, enabled = false, onCheckedChange = { error("disabled") })
            }
        }
        compose.onNodeWithText("Private mode").assertIsOn().performClick()
        compose.onNodeWithText("Private mode").assertIsOff()
        compose.onNodeWithText("Frozen").performClick().assertIsOn()
    }

    @Test
    fun radioGroupSelectsOneItem() {
        // The keys a and b come back through it.key in onItemSelected, while the texts are what
        // the test looks up.
        val items = listOf(RadioGroupItem("a", "Africa"), RadioGroupItem("b", "Asia"))
        show {
            // Starts at key a, so Africa is selected before any click.
            var selected by remember { mutableStateOf<String?>("a") }
            RadioButtonGroup(items = items, selected = selected, groupName = "Region", onItemSelected = { selected = it.key })
        }
        compose.onNodeWithText("Africa").assertIsSelected()
        compose.onNodeWithText("Asia").assertIsNotSelected().performClick()
        compose.onNodeWithText("Asia").assertIsSelected()
        // Africa is checked again to show the group keeps a single selection.
        compose.onNodeWithText("Africa").assertIsNotSelected()
    }

    @Test
    fun inputFieldTakesTypedText() {
        // Plain var written from onChange, so the test sees the raw value the field reports, apart
        // from what it renders.
        var typed = ""
        show {
            var text by remember { mutableStateOf("") }
            InputField(
                value = text,
                onChange = { text = it; typed = it },
                label = "Email address",
                helperText = "We never share it",
                accessibilityCharacterLimitMessage = null,
            )
        }
        // Searched in the unmerged tree, where the helper text stands as its own node rather than
        // inside the field's merged semantics.
        compose.onNodeWithText("We never share it", useUnmergedTree = true).assertExists()
        // The text goes to the node labelled Email address, the editable field itself.
        compose.onNodeWithText("Email address").performTextInput("ada@example.com")
        compose.onNodeWithText("ada@example.com").assertExists()
        assertEquals("ada@example.com", typed)
    }

    @Test
    fun bottomSheetOpensAndCloses() {
        // The preview's Show sheet button opens a sheet whose text contains Lorem.
        show { BottomSheetPreview() }
        // Substring match because Lorem is only part of the sheet's text; before the click none of
        // it is in the tree.
        compose.onNodeWithText("Lorem", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Show sheet").performClick()
        compose.onNodeWithText("Lorem", substring = true).assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        // Lets pending recomposition and animation settle, so the closed sheet has left the tree
        // before the last check.
        compose.waitForIdle()
        compose.onNodeWithText("Lorem", substring = true).assertDoesNotExist()
    }
}
