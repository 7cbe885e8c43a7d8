package com.selravik.tortalio.stores;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 18: the store locator lists the country's stores that the server sends; a store picked in
 * the list shows its details card with its address and opening hours; a card's button makes its
 * store the preferred one, which the card then says.
 *
 * <p>No screen of the app a user reaches posts the locator's event (ShoppingListRefreshEvent, see
 * README): the locator is started from the welcome screen with the extras its handler
 * (KSAWelcomeActivity.handleStoreLocator) puts in, and the rest goes through the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1200dp")
public class StoreLocatorJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theListNamesTheStoresAndEachCardShowsItsOpeningHours() throws Exception {
        AppUser user = AppUser.startApp();
        user.screen().startActivity(new Intent(user.screen(), StoreLocatorActivity.class)
                .putExtra("FROM_SETTINGS", false).putExtra("FROM_SL", false).putExtra("FROM_WELCOME", false));
        user.idle(3000);
        assertTrue(user.screen().toString(), user.screen() instanceof StoreLocatorActivity);

        // The title bar's stores button opens the list, by name without a known location.
        user.tap(R.id.stores);
        assertEquals(List.of("Dammam", "Jeddah", "Riyadh"), user.rows(R.id.store_list));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        // Dammam, first, shows at once: closed on Fridays. Picking Riyadh brings its card up.
        assertTrue(user.texts().toString(), user.waitFor(CartStoresHost.storeName(user, "Dammam"), "King Saud Street\n32241 Dammam",
                days(user, R.string.monday, R.string.thursday), days(user, R.string.saturday, R.string.sunday),
                "10:00 AM - 10:00 PM"));
        // Its button makes Dammam the preferred store, which its card then says.
        assertFalse(user.texts().contains(user.screen().getString(R.string.profile_preferred_store)));
        user.tapText(user.screen().getString(R.string.select_your_preferred_store));
        assertTrue(user.texts().toString(), user.waitFor(CartStoresHost.storeName(user, "Dammam"),
                user.screen().getString(R.string.profile_preferred_store)));
        user.tapText("Riyadh");
        assertTrue(user.texts().toString(), user.waitFor(CartStoresHost.storeName(user, "Riyadh"), "King Fahd Road\n11564 Riyadh",
                days(user, R.string.monday, R.string.sunday), "10:00 AM - 11:00 PM"));
        // Riyadh gives its phone line: a contact row under its hours.
        assertTrue(user.texts().toString(), user.waitFor("Customer service", "011 000 0401"));
    }

    /** A card's row of days, from one to the other. */
    private static String days(AppUser user, int from, int to) {
        return user.screen().getString(from) + " - " + user.screen().getString(to);
    }
}
