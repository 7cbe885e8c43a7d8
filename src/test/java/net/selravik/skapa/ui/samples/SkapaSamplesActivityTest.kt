package net.selravik.skapa.ui.samples

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the example screen and checks that every sample is on it with its texts.
 */
@RunWith(RobolectricTestRunner::class)
class SkapaSamplesActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun everySampleIsShownUnderItsName() {
        Robolectric.buildActivity(SkapaSamplesActivity::class.java).setup()
        skapaSamples.forEach { (name, _) -> compose.onNodeWithText(name).assertExists() }
        compose.onNodeWithText("Label that is longer so it requires a line break").assertExists()
        compose.onNodeWithText("Private mode").assertExists()
        compose.onAllNodesWithText("Option 1").assertCountEquals(2)
    }
}
