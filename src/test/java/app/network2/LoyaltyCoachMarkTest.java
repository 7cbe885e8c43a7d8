package app.network2;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.coachmark.CoachMarkSharedPrefs;
import com.selravik.tortalio.ksa.ShellHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5, coach marks: the loyalty coach mark shows its texts over the screen under the view it
 * points at; a tap on the overlay takes it away and marks it seen; one on a hidden view never shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCoachMarkTest {

    private static final String KEY = "key_loyalty_coachmark_seen";

    @Test
    public void showsUnderItsViewAndATapMarksItSeen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        LoyaltyCoachMark coachMark = new LoyaltyCoachMark(activity);

        coachMark.init(anchor, "Your points", "Tap your profile to see them", KEY, true);
        AppHost.idle(400);

        assertTrue(coachMark.isVisible());
        assertEquals("Your points", ((TextView) activity.findViewById(R.id.coachmark_heading)).getText().toString());
        assertEquals("Tap your profile to see them",
                ((TextView) activity.findViewById(R.id.coachmark_description)).getText().toString());

        activity.findViewById(R.id.overlay_full).performClick();
        AppHost.idle(1500);

        assertNull(activity.findViewById(R.id.root_loyalty_coach_util));
        assertFalse(coachMark.isVisible());
        assertTrue(CoachMarkSharedPrefs.getInstance(activity).getBool(KEY, false));
    }

    @Test
    public void aHiddenViewGetsNoCoachMark() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        anchor.setVisibility(View.GONE);
        activity.setContentView(anchor);
        LoyaltyCoachMark coachMark = new LoyaltyCoachMark(activity);

        coachMark.init(anchor, "Your points", "Tap your profile", KEY, false);

        assertFalse(coachMark.isVisible());
        assertNull(activity.findViewById(R.id.root_loyalty_coach_util));
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
