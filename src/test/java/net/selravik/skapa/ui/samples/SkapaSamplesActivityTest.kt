package net.selravik.skapa.ui.samples

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onFirst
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
        // Texts of the samples themselves, one or more per sample.
        listOf(
            "Sample", "Description goes here", "Skapa type scale 200, with short line high 26.sp",
            "Skapa heading M", "Skapa body M", "Email address", "Forgot password?", "Log in", "Sign up",
            "Pretend this is a map", "Label that is longer so it requires a line break", "Helper text",
            "Private mode", "Africa", "United Kingdom", "Submit", "Clear",
            "I have read the terms and conditions", "Caption", "Paragraph Expander", "Read less",
            "Upload Image", "The importance of ergonomic furniture", "Read more", "Description here", "(30)",
            "Shuffle", "section  1", "Next focusable element",
        ).forEach { compose.onAllNodesWithText(it).onFirst().assertExists() }
        // The helper text sample hides its text from semantics and describes the group instead.
        compose.onNodeWithContentDescription("Select an item").assertExists()
        compose.onAllNodesWithText("Option 1").assertCountEquals(2)
        compose.onAllNodesWithText("Please select your region").assertCountEquals(2)
    }
}
