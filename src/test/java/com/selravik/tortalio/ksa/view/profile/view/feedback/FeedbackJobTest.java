package com.selravik.tortalio.ksa.view.profile.view.feedback;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import app.feedback.adapter.FeedbackReactionAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 44, app feedback: the sheet shows the server's reactions, and the answers given are saved there. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theReactionsLoadAndTheAnswersReachTheServer() throws Exception {
        AppHost.loadConfig();
        // As the profile menu's feedback entry shows it: on the main screen's fragment manager.
        androidx.fragment.app.FragmentActivity main = org.robolectric.Robolectric.buildActivity(
                com.selravik.tortalio.ksa.KSAWelcomeActivity.class).setup().get();
        FeedbackBottomSheetFragment sheet = new FeedbackBottomSheetFragment();
        sheet.show(main.getSupportFragmentManager(), sheet.getTag());
        AppHost.idleUntil(() -> sheet.getViewDataBinding() != null, 5000);
        RecyclerView reactions = sheet.getViewDataBinding().secondInclude.secondList;
        assertTrue(AppHost.idleUntil(() -> reactions.getAdapter() != null
                && reactions.getAdapter().getItemCount() == 5, 15000));

        Map<String, JsonObject> feedback = AppHost.server().store().feedback;
        int before = feedback.size();
        sheet.onReactionClick(((FeedbackReactionAdapter) reactions.getAdapter()).getCurrentList().get(1), 1);
        assertTrue(AppHost.idleUntil(() -> feedback.size() == before + 1, 15000));
        JsonObject saved = feedback.values().stream().reduce((a, b) -> b).get();
        assertEquals("Partial", saved.get("status").getAsString());

        // Then an option of the next question and the more-details text: the survey completes with them.
        RecyclerView options = sheet.getViewDataBinding().secondInclude.firstList;
        assertTrue(AppHost.idleUntil(() -> options.getAdapter().getItemCount() > 0, 10000));
        sheet.onOptionClick(null, 0);
        sheet.onContinue();
        assertTrue(AppHost.idleUntil(
                () -> sheet.getViewDataBinding().firstInclude.getRoot().getVisibility() == android.view.View.VISIBLE, 15000));
        sheet.getViewDataBinding().firstInclude.inputField.setText("Faster delivery, please");
        sheet.onContinue();
        assertTrue(AppHost.idleUntil(() -> "Complete".equals(saved.get("status").getAsString()), 15000));
        JsonObject answers = saved.getAsJsonObject("questionsSurvey");
        assertEquals(1, answers.getAsJsonObject("274").getAsJsonArray("optionIds").size());
        assertEquals("Faster delivery, please", answers.getAsJsonObject("231").get("value").getAsString());
    }
}
