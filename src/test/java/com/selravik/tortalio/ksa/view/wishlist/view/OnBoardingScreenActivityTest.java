package com.selravik.tortalio.ksa.view.wishlist.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ShellHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the three-step wish-list onboarding. Each proceed shows the next step, the last one
 * closes the screen; skip closes it at any step. No server call.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingScreenActivityTest {

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(OnBoardingScreenActivity activity) {
        AppHost.idle(100);
        return ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString();
    }

    @Test
    public void proceedWalksThroughTheThreeStepsAndCloses() {
        OnBoardingScreenActivity activity = Robolectric.setupActivity(OnBoardingScreenActivity.class);
        Button proceed = button(activity.getWindow().getDecorView());

        assertEquals(activity.getString(R.string.add_your_fav), text(activity));
        assertEquals(activity.getString(R.string.wl_continue), proceed.getText().toString());
        proceed.performClick();
        assertEquals(activity.getString(R.string.swipe_right_msg), text(activity));
        proceed.performClick();
        assertEquals(activity.getString(R.string.swipe_left_msg), text(activity));
        assertEquals(activity.getString(R.string.proceed), proceed.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.titleText).getVisibility());
        assertFalse(activity.isFinishing());

        proceed.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipClosesAtTheFirstStep() {
        OnBoardingScreenActivity activity = Robolectric.setupActivity(OnBoardingScreenActivity.class);
        AppHost.idle(100);

        activity.findViewById(R.id.titleText).performClick();

        assertTrue(activity.isFinishing());
    }
}
