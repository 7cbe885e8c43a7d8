package com.selravik.tortalio.ksa.view.wishlist.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the wish-list tab opens the three-step onboarding the first time. Each continue shows the
 * next step, under its picture and above the button; the last one returns to the wish-list tab;
 * skip returns at any step, and the tab does not show the onboarding again. No server call.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingScreenActivityTest {

    /** The wish-list tab in the shell's tab bar (KSAWelcomeActivity.setupBottomTabs). */
    private static final int WISHLIST_TAB = 3;

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static String text(AppUser user, int id) {
        return user.screen().getString(id);
    }

    private static AppUser openWishlistTab() {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, WISHLIST_TAB);
        assertTrue(user.screen().toString(), user.screen() instanceof OnBoardingScreenActivity);
        return user;
    }

    @Test
    public void continueWalksThroughTheThreeStepsBackToTheWishlistTab() {
        AppUser user = openWishlistTab();
        String next = text(user, R.string.wl_continue);
        assertTrue(user.texts().toString(), user.waitFor(text(user, R.string.add_your_fav), text(user, R.string.action_skip), next));
        // The step's text sits between its picture and the button, not over them.
        View picture = user.await(R.id.imageView);
        View words = user.await(R.id.subtitleText);
        View button = user.await(R.id.cl_sticky_bottom_button);
        assertTrue(picture.getBottom() + " " + words.getTop(), picture.getBottom() <= words.getTop());
        assertTrue(words.getBottom() + " " + button.getTop(), words.getBottom() <= button.getTop());

        user.tapText(next);
        assertTrue(user.texts().toString(), user.waitFor(text(user, R.string.swipe_right_msg), next));
        user.tapText(next);
        // The last step has no skip, and its button proceeds.
        String proceed = text(user, R.string.proceed);
        assertTrue(user.texts().toString(), user.waitFor(text(user, R.string.swipe_left_msg), proceed));
        assertFalse(user.texts().toString(), user.texts().contains(text(user, R.string.action_skip)));

        user.tapText(proceed);

        assertTrue(user.screen().toString(), user.screen() instanceof KSAWelcomeActivity);
        assertTrue(user.texts().toString(), user.waitFor(text(user, R.string.save_your_favorites)));
    }

    @Test
    public void skipReturnsToTheWishlistTabWhichDoesNotShowItAgain() {
        AppUser user = openWishlistTab();

        user.tapText(text(user, R.string.action_skip));

        assertTrue(user.screen().toString(), user.screen() instanceof KSAWelcomeActivity);
        assertTrue(user.texts().toString(), user.waitFor(text(user, R.string.save_your_favorites)));
        user.tapTab(R.id.bottom_navigation, 0);
        user.tapTab(R.id.bottom_navigation, WISHLIST_TAB);
        assertTrue(user.screen().toString(), user.screen() instanceof KSAWelcomeActivity);
    }
}
