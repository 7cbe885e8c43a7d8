package com.selravik.tortalio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.SearchBarBinding;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the launcher on a phone of 360 by 740 dp, each step a finger on the
 * screen: the five tabs of the first screen (home, browse, profile, wish list, bag); from home
 * its search, a word typed, and its clear button; from browse the list of all ranges, a
 * category's product list and, from a row's heart, the guest's log-in prompt; from the profile
 * the find-your-order form (a finger on its button) and, back, the log-in screen; the wish
 * list's welcome and, past it, the guest's wish list. Each finger reaches the control it is put
 * on, and on each screen no control that shows is 0 px, off the screen or under a bar.
 * (With -Dwalk.shots=DIR, a picture of each screen is saved there.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private final List<String> faults = new ArrayList<>();
    private int step;

    /** Looks at the top window of the screen reached: its controls out of reach are faults of the screen. */
    private void look(AppUser user, String screen, String... texts) throws Exception {
        assertTrue(screen + ": " + user.texts(), user.waitFor(texts));
        user.idle(1000); // as a user looks at it, till it settles
        for (String fault : user.outOfReach()) {
            faults.add(screen + ": " + fault);
        }
        if (System.getProperty("walk.shots") != null) {
            android.view.View root = user.topWindow();
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(picture));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(
                    new java.io.File(System.getProperty("walk.shots"), String.format("%02d-%s.png", ++step, screen)))) {
                picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void everyWayInReachesItsScreenWithEachControlInSight() throws Exception {
        try {
            walk(AppUser.startApp());
        } catch (AssertionError stopped) {
            faults.add("the walk stopped: " + stopped.getMessage());
        }
        assertEquals(String.join("\n", faults), List.of(), faults);
    }

    private void walk(AppUser user) throws Exception {
        look(user, "home");
        user.fingerTap(R.id.iv_search);
        user.type(R.id.find_product_view, "sofa");
        look(user, "search", "Three-seat sofa");
        // the clear icon lies on its button, the search bar's touch area for onSearchClose
        user.fingerTap(DataBindingUtil.<SearchBarBinding>findBinding(user.await(R.id.close_search)).rootContainer);
        assertEquals("search: the clear button", "", ((TextView) user.await(R.id.find_product_view)).getText().toString());

        user.fingerTapTab(R.id.bottom_navigation, 1);
        look(user, "browse", "Products", "Rooms");
        user.fingerTapText("All categories");
        look(user, "all-ranges", "Furniture", "Kitchenware", "Lights");
        user.fingerTapText("Furniture");
        user.fingerTapText("Living room");
        look(user, "product-list", "Showing 3 of 3");
        user.fingerTap(R.id.iv_wishlist);
        look(user, "log-in-prompt", user.screen().getString(R.string.save_your_favorites));
        user.fingerTap(R.id.close_text);

        user.fingerTapTab(R.id.bottom_navigation, 2);
        look(user, "profile", user.screen().getString(R.string.log_in));
        user.fingerTapText(user.screen().getString(R.string.find_your_order));
        look(user, "find-order", user.screen().getString(R.string.locate_user_guest), user.screen().getString(R.string.find_my_order));
        user.fingerTapText(user.screen().getString(R.string.find_my_order)); // its fields empty, the button does nothing
        user.fingerTap(R.id.imageView);
        user.fingerTapText(user.screen().getString(R.string.log_in));
        look(user, "sign-in", user.screen().getString(R.string.profile_create_an_account));

        user.fingerTapTab(R.id.bottom_navigation, 3);
        look(user, "wish-list-welcome", user.screen().getString(R.string.add_your_fav));
        user.fingerTapText(user.screen().getString(R.string.action_skip));
        look(user, "wish-list", user.screen().getString(R.string.save_your_favorites));

        user.fingerTapTab(R.id.bottom_navigation, 4);
        look(user, "bag", user.screen().getString(R.string.empty_shopping_bag));
    }
}
