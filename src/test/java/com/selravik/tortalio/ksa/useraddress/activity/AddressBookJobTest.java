package com.selravik.tortalio.ksa.useraddress.activity;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 39, address book: from the profile tab a signed-in user adds an address through the form
 * (city and district picked from the server's places), which the book then lists as the default
 * one; a listed address opens for editing, is saved changed, and is removed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the book the first test fills is the second's
public class AddressBookJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static AppUser addressBook() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.address_book));
        return user;
    }

    /** Adds the address through the form that the book's add button opens (the default one when asked). */
    private static void add(AppUser user, String addButton, String city, String district, String street,
            boolean asDefault) {
        user.tapText(addButton);
        assertTrue(user.where(text(R.string.city)) + " under " + barBottom(user), // the whole City field below the bar
                user.where(text(R.string.city)).top >= barBottom(user));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(text(R.string.choose_option)); // the city
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText(city);
        user.tapText(text(R.string.choose_option)); // the district
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tapText(district);
        user.typeFields(street, "Sara", "Ali", "0501234567", "test@example.com");
        if (asDefault) {
            user.tapText(text(R.string.profile_make_default_address));
        }
        user.tapText(text(R.string.save_address_ckout));
    }

    /** The bottom of the book's app bar (the toolbar's bar) in the window. */
    private static int barBottom(AppUser user) {
        return AppUser.where((android.view.View) user.await(R.id.toolbar).getParent()).bottom;
    }

    @Test
    public void anAddressIsAddedThroughTheFormAndListedAsTheDefault() throws Exception {
        AppUser user = addressBook();
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.profile_no_address)));
        // The heading below the app bar, whose title reads on it.
        assertTrue(user.where(text(R.string.profile_no_address)) + " under " + barBottom(user),
                user.where(text(R.string.profile_no_address)).top >= barBottom(user));
        assertEquals(List.of(), user.faint(R.id.toolbar));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        add(user, text(R.string.profile_add_an_address), "Riyadh", "Al Olaya", "Olaya Street 12", true);

        assertTrue(user.texts().toString(), user.waitFor("Sara Ali", "Riyadh, Al Olaya, Olaya Street 12",
                text(R.string.default_address), text(R.string.profile_add_new_address)));
        List<JsonObject> saved = AppHost.server().store().addresses(OrdersTestHost.USER_ID);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).get("isPreferredAddressShipping").getAsBoolean());
    }

    @Test
    public void theListedAddressesAreEditedAndRemoved() throws Exception {
        AppUser user = addressBook(); // holding the first test's address
        add(user, text(R.string.profile_add_new_address), "Jeddah", "Al Rawdah", "Tahlia Street 3", false);
        assertTrue(user.texts().toString(), user.waitFor("Riyadh, Al Olaya, Olaya Street 12",
                "Jeddah, Al Rawdah, Tahlia Street 3"));

        user.tapText("Jeddah, Al Rawdah, Tahlia Street 3");
        user.typeFields("Tahlia Street 30");
        user.tapText(text(R.string.save_info));
        assertTrue(user.texts().toString(), user.waitFor("Jeddah, Al Rawdah, Tahlia Street 30"));

        user.tapText("Riyadh, Al Olaya, Olaya Street 12");
        user.tapText(text(R.string.remove_address));
        user.tapText(text(R.string.yes_delete_address));
        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().addresses(OrdersTestHost.USER_ID).size() == 1, 15000));
        user.idle(1000);
        assertFalse(user.texts().toString(), user.texts().contains("Riyadh, Al Olaya, Olaya Street 12"));
        assertTrue(user.texts().toString(), user.texts().contains("Jeddah, Al Rawdah, Tahlia Street 30"));
    }

    /** The server failing to save an address says so; OK leaves the form as typed, which then saves. */
    @Test
    public void theServerFailingToSaveAnAddressIsSaidAndTheFormStays() throws Exception {
        List<JsonObject> book = AppHost.server().store().addresses(OrdersTestHost.USER_ID);
        AppHost.server().store().addresses.put(OrdersTestHost.USER_ID, List.of()); // takes no address: the save fails
        try {
            AppUser user = addressBook(); // listing the second test's address
            add(user, text(R.string.profile_add_new_address), "Riyadh", "Al Olaya", "King Fahd Road 5", false);
            user.idle(2000);
            String error = text(R.string.app_checkout_error_ErrorDescription);
            assertTrue(user.texts().toString(), user.texts().contains(error));
            user.tapText(text(R.string.app_checkout_ok_CTA));
            AppHost.server().store().addresses.put(OrdersTestHost.USER_ID, book);
            user.tapText(text(R.string.save_address_ckout)); // the form as typed
            assertTrue(user.texts().toString(), user.waitFor("Riyadh, Al Olaya, King Fahd Road 5"));
        } finally {
            AppHost.server().store().addresses.put(OrdersTestHost.USER_ID, book);
        }
    }
}
