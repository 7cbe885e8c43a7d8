/*
 * Gives the seeded user a second saved card with an expiry already past, signs in, and opens saved
 * payment cards from the profile tab to check each card's label and expiry text. It then removes
 * the first card through its bin button and confirmation, and checks both the screen and the
 * server's store afterwards.
 */
package com.selravik.tortalio.ksa.view.profile.view.card;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.DataStore;

/**
 * Job 40, saved payment cards: from the profile tab a signed-in user sees each saved card with
 * its expiry (a card past its month as expired), removes one with its bin button, and is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPaymentCardsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theCardsShowTheirExpiryAndOneIsRemoved() throws Exception {
        DataStore.User stored = AppHost.server().store().userById(OrdersTestHost.USER_ID); // its card 411111******1111, 12/29
        // This card is not the default and its expiry is already past, so the screen should label
        // it expired instead of giving a date.
        stored.cards.add(new DataStore.SavedCard("card-2", "555555******4444", "Sara Ali", "01/20", false));
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.profile_saved_payment_cards));
        String visa = text(R.string.card_ending_with, text(R.string.visa), "1111");
        String master = text(R.string.card_ending_with, text(R.string.master_card), "4444");
        assertTrue(user.texts().toString(), user.waitFor(visa, text(R.string.expires_date, "12/29"), master,
                text(R.string.expired)));

        // The first view described as "Payment Icon" is the first card's bin button; the next tap
        // confirms the removal.
        user.tapDescription("Payment Icon", 0);
        user.tapText(text(R.string.yes_remove));

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.payment_card_delete_successful_msg), master));
        assertFalse(user.texts().toString(), user.texts().contains(visa));
        // The server's own list is checked, not just the screen: one card is left and it has been
        // made the default.
        assertEquals(1, stored.cards.size());
        assertTrue("the remaining card becomes the default", stored.cards.get(0).isDefault);
    }
}
