package com.selravik.tortalio.ksa.view.profile.view.feedback;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import app.feedback.adapter.FeedbackReactionAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 44, app feedback: the sheet shows the server's reactions, and a chosen one is saved there. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void theReactionsLoadAndAChosenOneIsSaved() throws Exception {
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
        assertEquals("Partial", feedback.values().stream().reduce((a, b) -> b).get().get("status").getAsString());
    }
}
