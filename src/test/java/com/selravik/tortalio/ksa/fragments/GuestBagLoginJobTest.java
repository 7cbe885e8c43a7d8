package com.selravik.tortalio.ksa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 23 and 26 for a guest, from the launcher: the guest puts a product in the bag on its page
 * and taps the bag's checkout button; the app asks for a login first; once the user has logged in
 * on that screen the guest's bag has joined the user's saved bag, and checkout opens on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h2000dp")
public class GuestBagLoginJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aGuestsCheckoutAsksForALoginAndGoesOnWithTheBagsJoined() throws Exception {
        DataStore.Bag saved = AppHost.server().store().cartOf("1001");
        saved.items.put("10000001", 2);
        AppUser user = AppUser.startApp();

        CartStoresHost.openProduct(user, "Living room", "Coffee table");
        user.tap(R.id.btn_add_to_cart);
        user.tapTab(R.id.bottom_navigation, 4);
        assertTrue(user.texts().toString(), user.waitFor("Coffee table"));
        user.tap(R.id.btn_addtocart);

        // The login screen comes first.
        user.typeFields("test@example.com", "Passw0rd!");
        // Its back arrow and title on a line of their own, above the form.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(user.screen().getString(R.string.log_in));
        // Checkout opens by itself once the login sync has joined the guest's coffee table to the
        // user's saved sofas: 2 x 1,299 + 249.
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.home_delivery_text),
                user.screen().getString(R.string.pick_up), "SAR 2,847.00"));
        assertEquals(Integer.valueOf(2), saved.items.get("10000001"));
        assertEquals(Integer.valueOf(1), saved.items.get("10000002"));
    }
}
