/*
 * Opens the feedback sheet from the profile tab, answers the survey step by step and reads the
 * answers back from the replacement server's feedback store. At each step the overlap and squeeze
 * checks are confined to the sheet's frame, so the dialog's window behind it is ignored. The
 * question, reaction and option texts are the server's, not app resources.
 */
package com.selravik.tortalio.ksa.view.profile.view.feedback;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/**
 * Job 44, app feedback: from the profile tab's feedback entry the sheet shows the server's
 * question and reactions; a reaction, an option, continue, a comment and done complete
 * the survey on the server, and the sheet thanks the user with the server's two-part title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The sheet's frame (the dialog's window behind it takes an outside touch). */
    private static final int SHEET = R.id.design_bottom_sheet;

    @Test
    public void theAnswersReachTheServerAndTheSheetSaysThanks() throws Exception {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.feedback));
        assertTrue(user.texts().toString(), user.waitFor("How do you feel about the app?", "Very satisfied",
                "Satisfied", "Neutral", "Dissatisfied", "Very dissatisfied"));
        assertEquals(List.of(), user.overlaps(SHEET));
        assertEquals(List.of(), user.squeezed(SHEET));
        // Each reaction's label within its fifth of the row.
        android.view.ViewGroup reactions = (android.view.ViewGroup) user.await(R.id.rv_feedback_reactions);
        // The second child of each cell, its label, must lie inside that cell's fifth of the row's
        // width. The label's left is relative to its cell, so the cell's left is added. For a
        // 1000-pixel row, cell 2's label must start at 400 or later and end by 600, using integer
        // division.
        for (int i = 0; i < reactions.getChildCount(); i++) {
            android.view.View cell = reactions.getChildAt(i);
            android.view.View label = ((android.view.ViewGroup) cell).getChildAt(1);
            int left = cell.getLeft() + label.getLeft();
            assertTrue(left + " " + label.getWidth(), left >= i * reactions.getWidth() / 5
                    && left + label.getWidth() <= (i + 1) * reactions.getWidth() / 5);
        }

        // The store's feedback map is taken before any answer and read only once the sheet thanks
        // the user.
        Map<String, JsonObject> feedback = AppHost.server().store().feedback;
        user.tapText("Satisfied");
        assertTrue(user.texts().toString(), user.waitFor("What can we do better?", "Checkout"));
        assertEquals(List.of(), user.overlaps(SHEET));
        assertEquals(List.of(), user.squeezed(SHEET));
        user.tapText("Checkout");
        user.tapText(text(R.string.continue_text));
        assertTrue(user.texts().toString(), user.waitFor("Tell us more"));
        assertEquals(List.of(), user.overlaps(SHEET));
        assertEquals(List.of(), user.squeezed(SHEET));
        user.typeIntoField("Faster delivery, please");
        user.tapText(text(R.string.done));

        assertTrue(user.texts().toString(), user.waitFor("Thank you for your feedback! It helps us make the app better."));
        assertEquals(List.of(), user.overlaps(SHEET));
        assertEquals(List.of(), user.squeezed(SHEET));
        // Takes the last value the map yields when iterated as the saved survey; get() throws if
        // nothing was saved.
        JsonObject saved = feedback.values().stream().reduce((a, b) -> b).get();
        assertEquals("Complete", saved.get("status").getAsString());
        JsonObject answers = saved.getAsJsonObject("questionsSurvey");
        // The option question's answer holds exactly one option id, the single option tapped. The
        // comment question's value holds the typed text. Both are keyed by the server's question
        // ids.
        assertEquals(1, answers.getAsJsonObject("274").getAsJsonArray("optionIds").size());
        assertEquals("Faster delivery, please", answers.getAsJsonObject("231").get("value").getAsString());
    }
}
